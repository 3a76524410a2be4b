/*
 * Static helper routines: a short-array XOR decoder that MarqueeView.decodeC calls, salt strings
 * whose hashes feed MarqueeView's key, offset and length arithmetic, a guarded zoom toggle and a
 * guarded speed getter.
 */
package com.sylario.marquee;

import android.webkit.WebSettings;

import java.io.ByteArrayOutputStream;

public class ViewSettingsHelper {
	public static boolean enabled = true;

	/**
	 * Builds a string of exactly length chars, where char i is data[offset + i] XOR key truncated
	 * to 16 bits; for example, value 0x41 with key 0x01 gives char 0x40. A negative length throws
	 * NegativeArraySizeException, and a slice past the end of the array throws
	 * ArrayIndexOutOfBoundsException.
	 */
	public static String xorDecode(short[] data, int offset, int length, int key) {
		char[] codes = new char[length];
		for (int i = 0; i < length; i++) {
			codes[i] = (char) (data[offset + i] ^ key);
		}
		return new String(codes);
	}

	public static String decodeHexString(String hex) {
		String hexAlpha = "";
		String keyChars = "";
		int i;
		for (i = 0; i < 15; i++) {
			hexAlpha += Integer.toHexString(i);
			keyChars += (int) (Math.random() * 10) ^ i;
		}
		while (true) {
			if (!(hexAlpha.length() > 0)) {
				break;
			}
		}

		ByteArrayOutputStream buffer = new ByteArrayOutputStream(hex.length() / 2);
		for (i = 0; i < hex.length(); i += 2) {
			buffer.write((hexAlpha.indexOf(hex.charAt(i)) << 4) | hexAlpha.indexOf(hex.charAt(i + 1)));
		}
		byte[] data = buffer.toByteArray();
		int len = data.length;
		int kLen = keyChars.length();
		for (i = 0; i < len; i++) {
			data[i] ^= keyChars.charAt(i % kLen);
		}
		return new String(data);
	}

	/**
	 * Each salt method returns its fixed string only when its own predicate holds, and null
	 * otherwise. MarqueeView.hashOf then hashes whatever it receives, including null.
	 */
	public static String encodingLengthSalt() { return ClassLookup.secondaryHash() <= 0 ? "\u06e0\u06e5\u06e6" : null; }

	public static String colorMarkerKeySalt() { return WebViewSettingsHelper.primaryHash() > 0 ? "\u06e3\u06e8\u06e2" : null; }

	public static String speedKeySalt() { return WebViewSettingsHelper.primaryHash() > 0 ? "\u06df\u06e2\u06e8" : null; }

	public static String dirKeySalt() { return HashSaltHelper.saltHash() >= 0 ? "\u06e0\u06df\u06e8" : null; }

	public static String colorMarkerOffsetSalt() { return ClassLookup.secondaryHash() < 0 ? "\u06e5\u06df\u06e4" : null; }

	public static String speedMarkerOffsetSalt() { return WebViewSettingsHelper.primaryHash() > 0 ? "\u06e3\u06df\u06e3" : null; }

	/**
	 * setSupportZoom is called only when webHash() is strictly positive; for zero or a negative
	 * value the method does nothing. The enabled parameter shadows the static field of the same
	 * name.
	 */
	public static void applyZoom(Object settings, boolean enabled) {
		if (MarqueeWebHelper.webHash() > 0) {
			((WebSettings) settings).setSupportZoom(enabled);
		}
	}

	public static String getSpeed() { return MarqueeWebHelper.webHash() > 0 ? MarqueeView.speed : null; }

	/**
	 * XORs a fixed constant with ClassLookup.hashOf of a fixed string, so the result depends
	 * entirely on that hash.
	 */
	public static int seedHash() { return 0xffe54602 ^ ClassLookup.hashOf("\u06e4\u06e0\u06e5"); }
}
