/*
 * Applies three WebSettings options to an Object cast to WebSettings: built-in zoom controls,
 * on-screen zoom controls and the default text encoding. Each is gated by primaryHash, the guard
 * this class defines. The class also returns MarqueeView's dir and back fields when webHash is
 * positive, and fixed short strings under the various guards. It ends with copies of the decoders.
 */
package com.sylario.marquee;

import android.webkit.WebSettings;

import java.io.ByteArrayOutputStream;

public class WebViewSettingsHelper {
    public static String speedMarkerKeySalt() {
        if (primaryHash() >= 0) {
            return "\u06e4\u06e8\u06e4";
        }
        return null;
    }

    public static int primaryHash() {
        // The value is a constant XOR the hashCode of a fixed literal, so its sign never changes
        // between calls.
        return 0x1ab27c ^ ClassLookup.hashOf("\u06e2\u06df\u06e0");
    }

    public static void applyBuiltInZoom(Object settings, boolean enabled) {
        // applyBuiltInZoom runs when primaryHash() >= 0, but applyDisplayZoom needs > 0, so a
        // primaryHash of zero would enable only the first.
        if (primaryHash() >= 0) {
            ((WebSettings) settings).setBuiltInZoomControls(enabled);
        }
    }

    public static void applyDisplayZoom(Object settings, boolean enabled) {
        if (primaryHash() > 0) {
            ((WebSettings) settings).setDisplayZoomControls(enabled);
        }
    }

    public static String textMarkerKeySalt() {
        if (HashSaltHelper.saltHash() > 0) {
            return "\u06e3\u06e5\u06e8";
        }
        return null;
    }

    public static String getDir() {
        // getDir and getBack share the webHash() > 0 guard, so they return their MarqueeView
        // fields together or both return null.
        if (MarqueeWebHelper.webHash() > 0) {
            return MarqueeView.dir;
        }
        return null;
    }

    public static String getBack() {
        if (MarqueeWebHelper.webHash() > 0) {
            return MarqueeView.back;
        }
        return null;
    }

    public static void applyTextEncoding(Object settings, Object encoding) {
        // The encoding argument is cast to String, so a non-String throws ClassCastException, and
        // a null settings argument throws NullPointerException.
        if (primaryHash() > 0) {
            ((WebSettings) settings).setDefaultTextEncodingName((String) encoding);
        }
    }

    public static String backMarkerOffsetSalt() {
        if (primaryHash() >= 0) {
            return "\u06e0\u06e5\u06df";
        }
        return null;
    }

    public static String sizeLengthSalt() {
        if (primaryHash() > 0) {
            return "\u06e1\u06e0\u06e0";
        }
        return null;
    }

    public static String sizeKeySalt() {
        if (primaryHash() > 0) {
            return "\u06e1\u06e2\u06e5";
        }
        return null;
    }

    public static String backMarkerKeySalt() {
        if (primaryHash() >= 0) {
            return "\u06e3\u06e4\u06e8";
        }
        return null;
    }

    public static String mimeKeySalt() {
        // This shares the saltHash() >= 0 guard with mimeLengthSalt, whereas urlKeySalt below
        // requires saltHash() > 0.
        if (HashSaltHelper.saltHash() >= 0) {
            return "\u06e6\u06df\u06e3";
        }
        return null;
    }

    public static String speedLengthSalt() {
        if (MarqueeWebHelper.webHash() > 0) {
            return "\u06e5\u06df\u06e8";
        }
        return null;
    }

    public static String urlKeySalt() {
        if (HashSaltHelper.saltHash() > 0) {
            return "\u06e0\u06e4\u06e1";
        }
        return null;
    }

    public static String dirLengthSalt() {
        if (MarqueeWebHelper.webHash() >= 0) {
            return "\u06e8\u06e8";
        }
        return null;
    }

    public static String colorOffsetSalt() {
        if (MarqueeWebHelper.webHash() >= 0) {
            return "\u06e2\u06e1\u06e4";
        }
        return null;
    }

    public static String sizeMarkerOffsetSalt() {
        if (primaryHash() >= 0) {
            return "\u06e7\u06df\u06e7";
        }
        return null;
    }

    public static String mimeLengthSalt() {
        if (HashSaltHelper.saltHash() >= 0) {
            return "\u06e5\u06e1\u06e7";
        }
        return null;
    }

    public static String colorKeySalt() {
        if (ClassLookup.secondaryHash() <= 0) {
            return "\u06e4\u06e2\u06e3";
        }
        return null;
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
        // This is the same hex-pair decoding as ClassLookup, with an output buffer sized at half
        // the input length.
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
     * The xorDecode parameter named offset hides this field, so the field is not used there.
     */
    public static int offset = 23;
    /**
     * The parameter offset is used here, not the field; for example, arr {0x41} with start 0, len
     * 1 and offset 23 gives char 0x41 ^ 0x17 = 0x56.
     */
    public static String xorDecode(short[] arr, int start, int len, int offset) {
        char[] chars = new char[len];
        for (int i = 0; i < len; i++) {
            chars[i] = (char)(arr[start+i]^offset);
        }
        return new String(chars);
    }
}
