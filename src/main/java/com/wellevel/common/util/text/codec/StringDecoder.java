// Stand-in: the texts handed to decode hide the project's own names and are not decoded here.
// It hands each text on unchanged; it decodes nothing.
package com.wellevel.common.util.text.codec;

public class StringDecoder {
    public static String decode(String text) {
        return text;
    }
}
