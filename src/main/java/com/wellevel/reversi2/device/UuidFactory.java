/*
 * Formats two 64-bit halves as a standard hyphenated UUID string.
 */
package com.wellevel.reversi2.device;

import java.util.UUID;

public class UuidFactory {
    public String toUuidString(long mostSigBits, long leastSigBits) {
        return new UUID(mostSigBits, leastSigBits).toString();
    }
}
