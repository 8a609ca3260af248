/*
 * Checks the device-id pieces: the fallback order of the hashed id, the SHA-256 hex, reflective
 * reads, UUID text from two longs, and one-time looper preparation per thread.
 */
package com.wellevel.reversi2.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.os.Looper;

import com.wellevel.common.util.crypto.hash.StringHasher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DeviceIdTest {
    /**
     * The digest the tests expect for the text abc.
     */
    private static final String ABC_SHA256 = "ba7816bf8f01cfea414140de5dae2223b00361a396177a9cb410ff61f20015ad";

    /**
     * Overrides all three id sources, so each case chooses exactly the inputs the fallback sees.
     */
    private static DeviceIdProvider provider(final String combined, final String build, final String uuid) {
        Activity activity = Robolectric.buildActivity(Activity.class).get();
        return new DeviceIdProvider(activity, new Object()) {
            @Override public String getCombinedIds() { return combined; }
            @Override public String getBuildValue() { return build; }
            @Override public String getUuidFromIds() { return uuid; }
        };
    }

    @Test
    public void hashedIdFallsBackInOrder() {
        // The order is combined ids, then build value, then UUID; a null or empty source is
        // skipped, and when none has text the empty string comes back unhashed.
        assertEquals(ABC_SHA256, provider("abc", "x", "y").getHashedDeviceId());
        assertEquals(ABC_SHA256, provider("", "abc", "y").getHashedDeviceId());
        assertEquals(ABC_SHA256, provider(null, null, "abc").getHashedDeviceId());
        assertEquals("", provider(null, "", "").getHashedDeviceId());
    }

    @Test
    public void hasherGivesSha256Hex() {
        assertEquals(ABC_SHA256, new StringHasher().hash("abc"));
    }

    @Test
    public void reflectionReadsStaticFieldsAndMethods() {
        ReflectionAccess access = new ReflectionAccess();
        // A Class target reads a static field; any other target reads an instance method, here
        // length, which gives 3.
        assertEquals(Integer.MAX_VALUE, access.read(Integer.class, "MAX_VALUE"));
        assertEquals(3, access.read("abc", "length"));
        assertNull(access.read("abc", "absent"));
        assertNull(access.read(null, "length"));
    }

    @Test
    public void uuidTextFromTwoLongs() {
        // Each long becomes 16 hex digits, split 8-4 and 4-12 into the five groups.
        assertEquals("00000000-0000-0001-0000-000000000002", new UuidFactory().toUuidString(1, 2));
    }

    @Test
    public void looperIsPreparedOncePerThreadUnlessMarked() throws Exception {
        final LooperPreparer preparer = new LooperPreparer();
        final Looper[] loopers = new Looper[2];
        Thread first = new Thread(() -> {
            preparer.prepareLooperOnce();
            // The repeat must not prepare again, because Looper.prepare throws on a thread that
            // already has a looper.
            preparer.prepareLooperOnce();
            loopers[0] = Looper.myLooper();
        });
        Thread second = new Thread(() -> {
            // Marking first makes the call skip, so this thread ends with no looper.
            preparer.markPrepared();
            preparer.prepareLooperOnce();
            loopers[1] = Looper.myLooper();
        });
        first.start();
        first.join();
        second.start();
        // join runs the threads one after the other and makes their writes to loopers visible
        // here.
        second.join();
        assertNotNull(loopers[0]);
        assertNull(loopers[1]);
    }
}
