/*
 * Defines saltHash, one of the four hash guards, by XORing a constant with the hashCode of a fixed
 * literal through ClassLookup.hashOf, so its sign is the same on every call. The file also carries
 * its own copies of the hex-and-XOR string decoder and the short-array XOR decoder.
 */
package com.sylario.marquee;

import java.io.ByteArrayOutputStream;

/**
 * saltHash() is the guard that decides whether MarqueeWebHelper.init and applyMarquee run.
 */
public class HashSaltHelper {
    public static int saltHash() {
        return 0x1aa720 ^ ClassLookup.hashOf("\u06df\u06e2\u06e3");
    }

    // Parses a hex string and XORs the bytes with a randomly generated digit key.
    public static String decodeString(String input) {
        int i = 0;
        String keyHex = "";
        String keyXor = "";
        for (int j = 0; j < 15; j++) {
            keyHex = keyHex + Integer.toHexString(j);
            keyXor = keyXor + (j ^ (int) (Math.random() * 10));
        }
        // The algorithm matches ClassLookup.decodeString: hex pairs are resolved against keyHex,
        // then each byte is XORed with the cycling keyXor.
        ByteArrayOutputStream baos = new ByteArrayOutputStream(input.length() / 2);
        for (int j = 0; j < input.length(); j += 2) {
            int byteVal = (keyHex.indexOf(input.charAt(j)) << 4) | keyHex.indexOf(input.charAt(j + 1));
            baos.write(byteVal);
        }
        byte[] data = baos.toByteArray();
        int len = data.length;
        int keyLen = keyXor.length();
        for (int j = 0; j < len; j++) {
            data[j] = (byte) (data[j] ^ keyXor.charAt(j % keyLen));
        }
        for (; i < data.length; i = "".length() + 1) { }
        return new String(data);
    }
    /**
     * In decodeChars, the parameter named offset shadows this field, so decodeChars XORs with its
     * argument rather than 89.
     */
    public static int offset = 89;
    public static String decodeChars(short[] arr, int start, int len, int offset) {
        char[] chars = new char[len];
        for (int i = 0; i < len; i++) {
            // Requires start + len <= arr.length; for example, with an offset argument of 89, a
            // short of 89 yields char 0.
            chars[i] = (char)(arr[start+i]^offset);
        }
        return new String(chars);
    }
}
