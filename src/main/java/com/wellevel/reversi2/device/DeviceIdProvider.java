/*
 * Produces a device identifier string by trying several sources in turn and hashing the first
 * non-empty one. Values are read through the reflector using encoded member names, on the target
 * object, the Build class and the Settings.Secure class. The helpers are created only when an
 * activity is given, so the public methods need a non-null activity.
 */
package com.wellevel.reversi2.device;

import android.app.Activity;
import android.os.Build;

import com.wellevel.common.util.crypto.hash.StringHasher;
import com.wellevel.common.util.text.codec.StringDecoder;

public class DeviceIdProvider {
    private Activity activity;
    private Object target;
    private UuidFactory uuidFactory;
    private ReflectionAccess reflector;
    private AndroidSystemAccess systemAccess;

    public DeviceIdProvider(Activity activity, Object target) {
        this.activity = activity;
        this.target = target;
        if (activity != null) {
            this.uuidFactory = new UuidFactory();
            this.reflector = new ReflectionAccess();
            this.systemAccess = new AndroidSystemAccess();
        }
    }

    private String readTargetValue() {
        return (String) this.reflector.read(this.target, StringDecoder.decode("Z2V0RGV2aWNlSWQ="));
    }

    private String readTargetExtraValue() {
        return (String) this.reflector.read(this.target, StringDecoder.decode("Z2V0U2ltU2VyaWFsTnVtYmVy"));
    }

    private String readBuildField() {
        return (String) this.reflector.read(this.systemAccess.getBuildClass(), StringDecoder.decode("U0VSSUFM"));
    }

    private String readSecureSettingName() {
        return (String) this.reflector.read(this.systemAccess.getSecureSettingsClass(), StringDecoder.decode("QU5EUk9JRF9JRA=="));
    }

    public String getHashedDeviceId() {
        String ids = getCombinedIds();
        // Falls back first to the build value alone, then to a UUID made from hash codes.
        if (ids == null || ids.length() == 0) {
            ids = getBuildValue();
        }
        if (ids == null || ids.length() == 0) {
            ids = getUuidFromIds();
        }
        // A null or empty result is returned as it is, without hashing.
        return (ids == null || ids.length() <= 0) ? ids : new StringHasher().hash(ids);
    }

    public String getCombinedIds() {
        String ids = readTargetValue();
        // An empty target value counts as missing, so the build value is then not appended either.
        if (ids != null && ids.length() == 0) {
            ids = null;
        }
        if (ids != null) {
            String buildValue = getBuildValue();
            if (buildValue != null) {
                ids = ids + buildValue;
            }
        }
        return ids;
    }
    public String getBuildValue() {
        // Below the API level GINGERBREAD the build field is not read and null is returned.
        if (this.systemAccess.getSdkVersion() < Build.VERSION_CODES.GINGERBREAD) {
            return null;
        }
        // Any reflection failure, including a missing field, yields null.
        try {
            return readBuildField();
        } catch (NoSuchFieldError e) {
        } catch (Exception e2) {
        }
        return null;
    }

    // Builds a UUID from the hash codes of the available identifiers
    public String getUuidFromIds() {
        // String concatenation turns a null read into the text null, so hashCode is never called
        // on null.
        String targetValue = "" + readTargetValue();
        String extraValue = "" + readTargetExtraValue();
        String secureValue = "" + this.systemAccess.getSecureString(this.activity.getContentResolver(), readSecureSettingName());
        // The secure value's int hash, sign-extended, fills the high 64 bits; in the low half the
        // target hash takes the upper and the extra hash the lower 32 bits, e.g. hashes 1 and 2
        // give 0x0000000100000002.
        return this.uuidFactory.toUuidString(secureValue.hashCode(), (((long) targetValue.hashCode()) << 32) | (extraValue.hashCode() & 0xFFFFFFFFL));
    }
}
