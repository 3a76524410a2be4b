/*
 * Hands out MarqueeView's static url, text and mv fields and a set of short fixed strings, each
 * gated by the sign of one of four hash guards: secondaryHash here, and primaryHash, webHash and
 * saltHash in the sibling helpers. Each guard XORs a constant with String.hashCode of a fixed
 * literal, so it returns the same int on every call. As a result, a given getter either returns
 * its value on every call or returns null on every call. Alongside sit a hex-and-XOR string
 * decoder, two short-array XOR decoders and a Class.forName wrapper.
 */
package com.sylario.marquee;

import java.io.ByteArrayOutputStream;

public class ClassLookup {
    public static int secondaryHash() {
        // String.hashCode depends only on the literal's characters, so this value is constant, and
        // callers test only its sign.
        return 0xffff23c7 ^ hashOf("\u06e1\u06e1");
    }

    /**
     * Delegates to value.hashCode(), so a null argument throws NullPointerException.
     */
    public static int hashOf(Object value) {
        return value.hashCode();
    }

    public static String baseTemplate() {
        // The same secondaryHash() < 0 test gates textMarkerLengthSalt and encodingKeySalt, so
        // these three getters always agree on returning a value or null.
        if (secondaryHash() < 0) {
            return MarqueeView.url;
        }
        return null;
    }

    public static String getText() {
        if (WebViewSettingsHelper.primaryHash() > 0) {
            return MarqueeView.text;
        }
        return null;
    }

    public static MarqueeView getView() {
        // The webHash() >= 0 test here is shared with backLengthSalt, sizeMarkerKeySalt,
        // dirMarkerKeySalt and dirOffsetSalt.
        if (MarqueeWebHelper.webHash() >= 0) {
            return MarqueeView.mv;
        }
        return null;
    }

    public static String backLengthSalt() {
        if (MarqueeWebHelper.webHash() >= 0) {
            return "\u06e0\u06e3\u06e0";
        }
        return null;
    }

    public static String backMarkerLengthSalt() {
        // This test uses > 0 rather than the >= 0 of its webHash neighbours, so the two outcomes
        // differ only when webHash is exactly zero.
        if (MarqueeWebHelper.webHash() > 0) {
            return "\u06e2\u06e8\u06e2";
        }
        return null;
    }

    public static String mimeOffsetSalt() {
        if (HashSaltHelper.saltHash() > 0) {
            return "\u06e5";
        }
        return null;
    }

    public static String textMarkerLengthSalt() {
        if (secondaryHash() < 0) {
            return "\u06e3\u06e2\u06e6";
        }
        return null;
    }

    public static String sizeMarkerKeySalt() {
        if (MarqueeWebHelper.webHash() >= 0) {
            return "\u06e1\u06df\u06e2";
        }
        return null;
    }

    public static String encodingKeySalt() {
        if (secondaryHash() < 0) {
            return "\u06e3\u06e7\u06e8";
        }
        return null;
    }

    public static String dirMarkerKeySalt() {
        if (MarqueeWebHelper.webHash() >= 0) {
            return "\u06e6\u06e3\u06e3";
        }
        return null;
    }

    public static String settingLengthSalt() {
        if (HashSaltHelper.saltHash() > 0) {
            return "\u06e5\u06e5\u06e6";
        }
        return null;
    }

    public static String dirOffsetSalt() {
        if (MarqueeWebHelper.webHash() >= 0) {
            return "\u06e4\u06e3\u06df";
        }
        return null;
    }

    // Parses a hex string and XORs the bytes with a randomly generated digit key.
    public static String decodeString(String input) {
        int i = 0;
        String keyHex = "";
        String keyXor = "";
        // keyHex becomes the 15 lowercase hex digits 0 through e. keyXor appends the decimal text
        // of j XOR a random digit 0 to 9, so one step can add two characters; for example, j = 12
        // with a random 3 appends "15". Because of this, keyLen is not fixed at 15.
        for (int j = 0; j < 15; j++) {
            keyHex = keyHex + Integer.toHexString(j);
            keyXor = keyXor + (j ^ (int) (Math.random() * 10));
        }
        ByteArrayOutputStream baos = new ByteArrayOutputStream(input.length() / 2);
        // Each pair of characters gives one byte, with the first character as the high nibble and
        // the second as the low nibble; for example, "4a" gives (4 << 4) | 10 = 74. An odd-length
        // input throws StringIndexOutOfBoundsException at charAt(j + 1).
        for (int j = 0; j < input.length(); j += 2) {
            int byteVal = (keyHex.indexOf(input.charAt(j)) << 4) | keyHex.indexOf(input.charAt(j + 1));
            baos.write(byteVal);
        }
        byte[] data = baos.toByteArray();
        int len = data.length;
        int keyLen = keyXor.length();
        // The key cycles through j % keyLen. keyXor holds only digit characters, so each byte is
        // XORed with a char code from 48 to 57.
        for (int j = 0; j < len; j++) {
            data[j] = (byte) (data[j] ^ keyXor.charAt(j % keyLen));
        }
        for (; i < data.length; i = "".length() + 1) { }
        // new String(byte[]) decodes the bytes with the platform default charset.
        return new String(data);
    }
    public static int seed = -96;
    /**
     * xorDecode and decodeCharsOther have identical bodies; both need start + len within arr.
     */
    public static String xorDecode(short[] arr, int start, int len, int offset) {
        // Each output char is the short XORed with offset and then cast to char; for example, 0x68
        // ^ 1 gives 0x69.
        char[] chars = new char[len];
        for (int i = 0; i < len; i++) {
            chars[i] = (char)(arr[start+i]^offset);
        }
        return new String(chars);
    }
    /**
     * Class.forName loads and initializes the class through the caller's class loader, and any
     * ClassNotFoundException propagates to the caller.
     */
    public static Class<?> forName(String className) throws ClassNotFoundException {
        return Class.forName(className);
    }
    public static String decodeCharsOther(short[] arr, int start, int len, int offset) {
        char[] chars = new char[len];
        for (int i = 0; i < len; i++) {
            chars[i] = (char)(arr[start+i]^offset);
        }
        return new String(chars);
    }
}
