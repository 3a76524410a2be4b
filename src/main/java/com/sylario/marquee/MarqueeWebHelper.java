/*
 * Lets callers drive a MarqueeView and its WebSettings through Object parameters that are cast
 * inside each method, with every action gated by a hash guard. init calls MarqueeView.load, and
 * applyMarquee forwards five strings to loadDataWithBaseURL; both run only when saltHash is
 * positive. getSettings returns null when secondaryHash is positive. The remaining methods return
 * MarqueeView's size and color, a String.replace result, or fixed short strings, each on every
 * call or on none depending on its guard's sign.
 */
package com.sylario.marquee;

import android.webkit.WebSettings;

import java.io.ByteArrayOutputStream;

public class MarqueeWebHelper {
    public static int webHash() {
        // Like the other guards, this is a constant XOR a fixed string's hashCode, so it is the
        // same on every call.
        return 0x1ac66f ^ ClassLookup.hashOf("\u06e7\u06e8\u06e1");
    }

    public static WebSettings getSettings(Object mv) {
        // A non-MarqueeView argument throws ClassCastException at the cast below, and a null
        // argument throws NullPointerException at getSettings().
        if (ClassLookup.secondaryHash() > 0) {
            return null;
        }
        return ((MarqueeView) mv).getSettings();
    }

    public static void init() {
        // When saltHash is not positive, load is skipped silently, with no exception or return
        // value to signal it.
        if (HashSaltHelper.saltHash() > 0) {
            MarqueeView.load();
        }
    }

    public static String urlLengthSalt() {
        if (webHash() > 0) {
            return "\u06df\u06e6\u06e8";
        }
        return null;
    }

    public static String backKeySalt() {
        if (ClassLookup.secondaryHash() <= 0) {
            return "\u06e0\u06e3\u06e5";
        }
        return null;
    }

    public static String settingOffsetSalt() {
        if (WebViewSettingsHelper.primaryHash() >= 0) {
            return "\u06e6\u06e6\u06e8";
        }
        return null;
    }

    public static void applyMarquee(Object mv, Object baseUrl, Object html, Object mimeType, Object encoding, Object historyUrl) {
        // The five arguments are cast to String, so a non-String throws ClassCastException, while
        // null values pass the cast unchanged.
        if (HashSaltHelper.saltHash() > 0) {
            ((MarqueeView) mv).loadDataWithBaseURL((String) baseUrl, (String) html, (String) mimeType, (String) encoding, (String) historyUrl);
        }
    }

    public static String sizeOffsetSalt() {
        if (HashSaltHelper.saltHash() > 0) {
            return "\u06e8\u06e0\u06e3";
        }
        return null;
    }

    public static String colorMarkerLengthSalt() {
        if (webHash() > 0) {
            return "\u06e4\u06e0\u06e4";
        }
        return null;
    }

    public static String dirMarkerOffsetSalt() {
        // Neighbouring getters mix >= 0 and > 0 on the same guard; the two forms give different
        // results only when the guard equals zero.
        if (HashSaltHelper.saltHash() >= 0) {
            return "\u06e3\u06e5\u06e7";
        }
        return null;
    }

    public static String dirMarkerLengthSalt() {
        if (WebViewSettingsHelper.primaryHash() > 0) {
            return "\u06e1\u06e0\u06df";
        }
        return null;
    }

    public static String backOffsetSalt() {
        if (WebViewSettingsHelper.primaryHash() >= 0) {
            return "\u06e7\u06e0";
        }
        return null;
    }

    public static String encodingOffsetSalt() {
        if (HashSaltHelper.saltHash() > 0) {
            return "\u06e3\u06e5\u06e0";
        }
        return null;
    }

    public static String sizeMarkerLengthSalt() {
        if (HashSaltHelper.saltHash() >= 0) {
            return "\u06df\u06e3\u06e5";
        }
        return null;
    }

    public static String speedMarkerLengthSalt() {
        if (HashSaltHelper.saltHash() > 0) {
            return "\u06e2\u06e5\u06e5";
        }
        return null;
    }

    public static String colorLengthSalt() {
        if (ClassLookup.secondaryHash() <= 0) {
            return "\u06e2\u06e7\u06e3";
        }
        return null;
    }

    public static String textMarkerOffsetSalt() {
        if (WebViewSettingsHelper.primaryHash() >= 0) {
            return "\u06e3\u06e3\u06e2";
        }
        return null;
    }

    public static String settingKeySalt() {
        if (ClassLookup.secondaryHash() <= 0) {
            return "\u06e0\u06e4\u06df";
        }
        return null;
    }

    public static String urlOffsetSalt() {
        if (ClassLookup.secondaryHash() <= 0) {
            return "\u06e0\u06e3\u06e8";
        }
        return null;
    }

    public static String speedOffsetSalt() {
        if (ClassLookup.secondaryHash() < 0) {
            return "\u06e1\u06df\u06e3";
        }
        return null;
    }

    public static String defaultText() {
        if (WebViewSettingsHelper.primaryHash() > 0) {
            // When the guard passes, this returns the empty string rather than null, so a caller
            // can tell the two outcomes apart.
            return "";
        }
        return null;
    }

    public static String getSize() {
        if (WebViewSettingsHelper.primaryHash() >= 0) {
            return MarqueeView.size;
        }
        return null;
    }

    public static String getColor() {
        if (HashSaltHelper.saltHash() >= 0) {
            return MarqueeView.color;
        }
        return null;
    }

    public static String replace(Object text, Object target, Object replacement) {
        if (WebViewSettingsHelper.primaryHash() >= 0) {
            // String.replace substitutes every literal occurrence of target without using regex;
            // for example, replace("a-a", "a", "b") gives "b-b".
            return ((String) text).replace((CharSequence) target, (CharSequence) replacement);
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
        // This is a copy of the same hex-pair decoding followed by the cycling XOR with keyXor
        // used in ClassLookup.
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
    public static boolean flag;
    public static String xorDecode(short[] arr, int start, int len, int offset) {
        // Requires start + len <= arr.length, and each char is arr[start + i] XOR offset.
        char[] chars = new char[len];
        for (int i = 0; i < len; i++) {
            chars[i] = (char)(arr[start+i]^offset);
        }
        return new String(chars);
    }
}
