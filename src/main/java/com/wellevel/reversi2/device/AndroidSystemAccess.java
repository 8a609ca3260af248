/*
 * Thin wrapper over Android's Build and Settings.Secure, so callers get the build class, the
 * secure-settings class, secure strings and the SDK level through one object.
 */
package com.wellevel.reversi2.device;

import android.content.ContentResolver;
import android.os.Build;
import android.provider.Settings;

public class AndroidSystemAccess {
    public Class<?> getBuildClass() {
        return Build.class;
    }
    public Class<?> getSecureSettingsClass() {
        return Settings.Secure.class;
    }
    public String getSecureString(ContentResolver resolver, String name) {
        return Settings.Secure.getString(resolver, name);
    }
    public int getSdkVersion() {
        return Build.VERSION.SDK_INT;
    }
}
