/*
 * Renders a scrolling-text page in a WebView from string settings held in static fields shared
 * across the class. When the class loads, the defaults for most settings are XOR-decoded from
 * slices of one packed short table. Each slice's offset, length and key is a constant XORed with
 * the hash of a salt string taken from a helper class. The constructor configures the view's
 * WebSettings and stores the instance in mv before calling MarqueeWebHelper.init(). The static
 * setters can overwrite settings at any time, and load() later fills a template's markers with the
 * current values and passes the page to MarqueeWebHelper.applyMarquee.
 */
package com.sylario.marquee;

import android.content.Context;
import android.webkit.WebSettings;
import android.webkit.WebView;

public class MarqueeView extends WebView {
	/**
	 * Assigned by the constructor, so it holds the most recently constructed instance; because the
	 * field is static, a second construction replaces the first.
	 */
	public static MarqueeView mv;

	/**
	 * This is the single source for every decoded string in this class. getEncodedData returns
	 * this same array rather than a copy, so any write into it would change all later decodes.
	 */
	private static final short[] encodedData = { 3199, 3180, 3180, 3180, 3180, 3180, 3180, 2019, 1958, 1958, 1958, 1958,
			1958, 1958, 1992, 1994, 1684, 1693, 1694, 1676, 388, 387, 389, 2799, 2747, 2727, 2750, 2751, 2797, 2799,
			2737, 2748, 2743, 2730, 2803, 2720, 2727, 2730, 2751, 2742, 2798, 2804, 2724, 2746, 2743, 2727, 2747, 2793,
			2786, 2787, 2787, 2806, 2792, 2750, 2738, 2721, 2740, 2746, 2749, 2793, 2787, 2792, 2737, 2738, 2736, 2744,
			2740, 2721, 2748, 2726, 2749, 2743, 2814, 2736, 2748, 2751, 2748, 2721, 2793, 2737, 2738, 2736, 2744, 2721,
			2792, 2804, 2797, 2799, 2750, 2738, 2721, 2722, 2726, 2742, 2742, 2803, 2720, 2727, 2730, 2751, 2742, 2798,
			2804, 2724, 2746, 2743, 2727, 2747, 2793, 2786, 2787, 2787, 2806, 2792, 2750, 2738, 2721, 2740, 2746, 2749,
			2793, 2787, 2792, 2737, 2738, 2736, 2744, 2740, 2721, 2748, 2726, 2749, 2743, 2814, 2736, 2748, 2751, 2748,
			2721, 2793, 2737, 2738, 2736, 2744, 2721, 2792, 2741, 2748, 2749, 2727, 2814, 2720, 2746, 2729, 2742, 2793,
			2720, 2746, 2729, 2742, 2721, 2792, 2736, 2748, 2751, 2748, 2721, 2793, 2736, 2748, 2751, 2748, 2721, 2722,
			2804, 2803, 2720, 2736, 2721, 2748, 2751, 2751, 2738, 2750, 2748, 2726, 2749, 2727, 2798, 2720, 2723, 2742,
			2742, 2743, 2803, 2743, 2746, 2721, 2742, 2736, 2727, 2746, 2748, 2749, 2798, 2743, 2746, 2736, 2803, 2738,
			2751, 2746, 2740, 2749, 2798, 2750, 2746, 2743, 2743, 2751, 2742, 2797, 2736, 2748, 2749, 2799, 2812, 2750,
			2738, 2721, 2722, 2726, 2742, 2742, 2797, 2799, 2812, 2737, 2748, 2743, 2730, 2797, 2799, 2812, 2747, 2727,
			2750, 2751, 2797, 1795, 1794, 1808, 1883, 1870, 1161, 1171, 1152, 1183, 1160, 3318, 3317, 3319, 3327, 3302,
			2775, 2779, 2778, 1396, 1400, 1403, 1400, 1381, 1382, 1658, 1657, 1644, 1644, 1645, 2104, 2101, 2111, 2366,
			2351, 2354, 2366, 2405, 2338, 2366, 2343, 2342, 2338, 2339, 2353, 2426, 2415 };

	/**
	 * Field initializers and the static block run in textual order, so text is set from
	 * MarqueeWebHelper.defaultText() before the block below decodes the other defaults. The url
	 * field has no setter, so its decoded value stays unless it is assigned directly.
	 */
	public static String text = MarqueeWebHelper.defaultText();
	public static String back;
	public static String color;
	public static String speed;
	public static String dir;
	public static String size;
	public static String url;

	// Default values are decoded from the packed table
	static {
		// Each setting follows one pattern: key, offset and length are each a fixed constant XORed
		// with hashOf of a salt string, and the decode call reads length shorts starting at
		// offset. An offset or length outside the table throws during class initialization, which
		// leaves MarqueeView unusable.
		short[] data = getEncodedData();
		// A table value v decodes to the char (v ^ key), and the char cast keeps only the low 16
		// bits, so the upper bits of a key such as 0x1aa71e have no effect on the output.
		int backKey = 0x1aa71e ^ hashOf(MarqueeWebHelper.backKeySalt());
		back = decodeA(data, 0xdcd9 ^ hashOf(MarqueeWebHelper.backOffsetSalt()),
				0x1aab3a ^ hashOf(ClassLookup.backLengthSalt()), backKey);
		short[] data1 = getEncodedData();
		int colorKey = 0x1abde5 ^ hashOf(WebViewSettingsHelper.colorKeySalt());
		color = decodeC(data1, 0x1ab282 ^ hashOf(WebViewSettingsHelper.colorOffsetSalt()),
				0x1ab339 ^ hashOf(MarqueeWebHelper.colorLengthSalt()), colorKey);
		short[] data2 = getEncodedData();
		int speedKey = 0x1aa09f ^ hashOf(ViewSettingsHelper.speedKeySalt());
		speed = decodeC(data2, 0x1aae8b ^ hashOf(MarqueeWebHelper.speedOffsetSalt()),
				0x1abd8c ^ hashOf(WebViewSettingsHelper.speedLengthSalt()), speedKey);
		short[] data3 = getEncodedData();
		int dirKey = 0x1aac31 ^ hashOf(ViewSettingsHelper.dirKeySalt());
		dir = decodeB(data3, 0x1aba50 ^ hashOf(ClassLookup.dirOffsetSalt()),
				0xdd04 ^ hashOf(WebViewSettingsHelper.dirLengthSalt()), dirKey);
		short[] data4 = getEncodedData();
		int sizeKey = 0x1aaf51 ^ hashOf(WebViewSettingsHelper.sizeKeySalt());
		size = decodeD(data4, 0x1ac8ff ^ hashOf(MarqueeWebHelper.sizeOffsetSalt()),
				0x1aaea2 ^ hashOf(WebViewSettingsHelper.sizeLengthSalt()), sizeKey);
		short[] data5 = getEncodedData();
		int urlKey = 0x1aa18e ^ hashOf(WebViewSettingsHelper.urlKeySalt());
		url = decodeB(data5, 0x1aab52 ^ hashOf(MarqueeWebHelper.urlOffsetSalt()),
				0x1aa703 ^ hashOf(MarqueeWebHelper.urlLengthSalt()), urlKey);
	}

	public MarqueeView(Context context) {
		super(context);
		// The settings object is fetched once for the text-encoding call. Each of the three zoom
		// calls below fetches it again through getSettings(this), and all three pass false.
		WebSettings settings = MarqueeWebHelper.getSettings(this);
		short[] data = getEncodedData();
		int key = 0x1aac2d ^ hashOf(MarqueeWebHelper.settingKeySalt());
		WebViewSettingsHelper.applyTextEncoding(settings,
				decodeB(data, 0x1ac2d1 ^ hashOf(MarqueeWebHelper.settingOffsetSalt()),
						0x1abe43 ^ hashOf(ClassLookup.settingLengthSalt()), key));
		WebViewSettingsHelper.applyBuiltInZoom(MarqueeWebHelper.getSettings(this), false);
		ViewSettingsHelper.applyZoom(MarqueeWebHelper.getSettings(this), false);
		WebViewSettingsHelper.applyDisplayZoom(MarqueeWebHelper.getSettings(this), false);

		// The assignment follows all settings calls, so the instance is already stored in mv when
		// MarqueeWebHelper.init() runs.
		mv = this;
		MarqueeWebHelper.init();
	}

	/**
	 * Setters only assign the shared static field and do no validation, so a null or malformed
	 * value is stored as given and takes effect at the next load().
	 */
	public static void setText(String newText) {
		text = newText;
	}

	public static void setBack(String newBack) {
		back = newBack;
	}

	public static void setColor(String newColor) {
		color = newColor;
	}

	public static void setSpeed(String newSpeed) {
		speed = newSpeed;
	}

	public static void setDir(String newDir) {
		dir = newDir;
	}

	public static void setSize(String newSize) {
		size = newSize;
	}

	/**
	 * Builds the page through six chained replacements, each taking the previous result as input.
	 * Order matters: text inserted early could be matched by a later marker search.
	 */
	public static void load() {
		// Each decoded marker in the template is replaced by its current value
		String template = ClassLookup.baseTemplate();
		short[] data = getEncodedData();
		int key = 0x1aaa7e ^ hashOf(ClassLookup.sizeMarkerKeySalt());
		// Values come from getter methods on the helper classes rather than from the fields. For
		// example, ViewSettingsHelper.getSpeed returns MarqueeView.speed only when
		// MarqueeWebHelper.webHash() is positive, and null otherwise.
		String html1 = MarqueeWebHelper.replace(template,
				decodeB(data, 0x1ac5f1 ^ hashOf(WebViewSettingsHelper.sizeMarkerOffsetSalt()),
						0x1aa784 ^ hashOf(MarqueeWebHelper.sizeMarkerLengthSalt()), key),
				MarqueeWebHelper.getSize());
		short[] data1 = getEncodedData();
		int key1 = 0x1aba33 ^ hashOf(WebViewSettingsHelper.backMarkerKeySalt());
		String html2 = MarqueeWebHelper.replace(html1,
				decodeA(data1, 0x1aaa79 ^ hashOf(WebViewSettingsHelper.backMarkerOffsetSalt()),
						0x1ab359 ^ hashOf(ClassLookup.backMarkerLengthSalt()), key1),
				WebViewSettingsHelper.getBack());
		short[] data2 = getEncodedData();
		int key2 = 0x1abc72 ^ hashOf(WebViewSettingsHelper.textMarkerKeySalt());
		String html3 = MarqueeWebHelper.replace(html2,
				decodeC(data2, 0x1ab78a ^ hashOf(MarqueeWebHelper.textMarkerOffsetSalt()),
						0x1ab664 ^ hashOf(ClassLookup.textMarkerLengthSalt()), key2),
				ClassLookup.getText());
		short[] data3 = getEncodedData();
		int key3 = 0x1ab20a ^ hashOf(ViewSettingsHelper.colorMarkerKeySalt());
		String html4 = MarqueeWebHelper.replace(html3,
				decodeC(data3, 0x1abc81 ^ hashOf(ViewSettingsHelper.colorMarkerOffsetSalt()),
						0x1ab9ee ^ hashOf(MarqueeWebHelper.colorMarkerLengthSalt()), key3),
				MarqueeWebHelper.getColor());
		short[] data4 = getEncodedData();
		int key4 = 0x1abce9 ^ hashOf(WebViewSettingsHelper.speedMarkerKeySalt());
		String html5 = MarqueeWebHelper.replace(html4,
				decodeA(data4, 0x1ab716 ^ hashOf(ViewSettingsHelper.speedMarkerOffsetSalt()),
						0x1ab307 ^ hashOf(MarqueeWebHelper.speedMarkerLengthSalt()), key4),
				ViewSettingsHelper.getSpeed());
		short[] data5 = getEncodedData();
		int key5 = 0x1ac99a ^ hashOf(ClassLookup.dirMarkerKeySalt());
		String html6 = MarqueeWebHelper.replace(html5,
				decodeB(data5, 0x1ab7d3 ^ hashOf(MarqueeWebHelper.dirMarkerOffsetSalt()),
						0x1aaea3 ^ hashOf(MarqueeWebHelper.dirMarkerLengthSalt()), key5),
				WebViewSettingsHelper.getDir());
		// The target view comes from ClassLookup.getView() rather than from mv. Both baseUrl and
		// the final applyMarquee argument are passed as null, and the MIME type and encoding
		// strings are decoded just before the call.
		MarqueeView view = ClassLookup.getView();
		String baseUrl = null;
		short[] data6 = getEncodedData();
		int key6 = 0x1ac800 ^ hashOf(WebViewSettingsHelper.mimeKeySalt());
		String mimeType = decodeD(data6, 0x7fc ^ hashOf(ClassLookup.mimeOffsetSalt()),
				0x1abdc2 ^ hashOf(WebViewSettingsHelper.mimeLengthSalt()), key6);
		short[] data7 = getEncodedData();
		int key7 = 0x1abe53 ^ hashOf(ClassLookup.encodingKeySalt());
		MarqueeWebHelper.applyMarquee(view, baseUrl, html6, mimeType,
				decodeD(data7, 0x1ab79c ^ hashOf(MarqueeWebHelper.encodingOffsetSalt()),
						0x1aab84 ^ hashOf(ViewSettingsHelper.encodingLengthSalt()), key7),
				null);
	}

	/**
	 * Returns ClassLookup.hashOf(o) when ClassLookup.secondaryHash() is zero or negative, and 0
	 * otherwise. In the 0 case each caller's constant is used unchanged as its key, offset or
	 * length.
	 */
	public static int hashOf(Object o) {
		return ClassLookup.secondaryHash() <= 0 ? ClassLookup.hashOf(o) : 0;
	}

	/**
	 * decodeA through decodeD each forward to a different helper's xorDecode behind their own
	 * predicate and return null when that predicate fails. Each takes data as Object and casts it
	 * to short[], so passing a non-array throws ClassCastException.
	 */
	public static String decodeA(Object data, int offset, int length, int key) {
		return WebViewSettingsHelper.primaryHash() > 0 ? WebViewSettingsHelper.xorDecode((short[]) data, offset, length, key)
				: null;
	}

	public static String decodeB(Object data, int offset, int length, int key) {
		return MarqueeWebHelper.webHash() >= 0 ? MarqueeWebHelper.xorDecode((short[]) data, offset, length, key) : null;
	}

	/**
	 * Decodes only when secondaryHash() is negative, which is also a case in which hashOf
	 * delegates to ClassLookup.hashOf.
	 */
	public static String decodeC(Object data, int offset, int length, int key) {
		return ClassLookup.secondaryHash() < 0 ? ViewSettingsHelper.xorDecode((short[]) data, offset, length, key) : null;
	}

	public static String decodeD(Object data, int offset, int length, int key) {
		return MarqueeWebHelper.webHash() >= 0 ? ClassLookup.xorDecode((short[]) data, offset, length, key) : null;
	}

	/**
	 * Returns null when webHash() is negative. With the ViewSettingsHelper.xorDecode shown here, a
	 * null array throws NullPointerException on the first read whenever length is positive.
	 */
	public static short[] getEncodedData() {
		return MarqueeWebHelper.webHash() >= 0 ? encodedData : null;
	}
}
