/*
 * Digests texts with SHA-256 into 64 hex characters; the checked algorithm-lookup failure is
 * rethrown unchecked, so hash declares no exceptions.
 */
package com.wellevel.common.util.crypto.hash;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class StringHasher {
    /**
     * SHA-256 of the text's UTF-8 bytes, as lowercase hex.
     */
    public String hash(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                // A Byte is formatted unsigned and zero-padded: -1 gives ff, and 10 gives 0a.
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException(e);
        }
    }
}
