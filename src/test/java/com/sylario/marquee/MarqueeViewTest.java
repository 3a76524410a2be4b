/*
 * Checks MarqueeView under Robolectric, whose shadow WebView records the last page passed to
 * loadDataWithBaseURL. The view's style lives in static fields shared by every view and test, set
 * by static setters and applied by the static load(). Each test builds a view on a fresh Activity,
 * reads the recorded page and looks for each value between the markup around it. Defaults are
 * captured before each test and written back after it, so one test's restyling does not reach the
 * next.
 */
package com.sylario.marquee;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebSettings;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class MarqueeViewTest {
	private Activity activity;
	private String[] defaults;

	@Before
	public void setUp() {
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		// Read before any test code runs, so these are the values the next test must start from.
		defaults = new String[] { MarqueeView.text, MarqueeView.back, MarqueeView.color, MarqueeView.speed,
				MarqueeView.dir, MarqueeView.size };
	}

	@After
	public void restoreDefaults() {
		restyle(defaults[0], defaults[1], defaults[2], defaults[3], defaults[4], defaults[5]);
	}

	@Test
	public void newViewSetsUpItsSettingsAndLoadsTheDefaultPage() {
		MarqueeView view = new MarqueeView(activity);

		WebSettings settings = view.getSettings();
		assertFalse(settings.supportZoom());
		assertFalse(settings.getBuiltInZoomControls());
		assertFalse(settings.getDisplayZoomControls());
		ShadowWebView.LoadDataWithBaseURL page = shadowOf(view).getLastLoadDataWithBaseURL();
		assertNull(page.baseUrl);
		assertNotNull(settings.getDefaultTextEncodingName());
		assertEquals(settings.getDefaultTextEncodingName(), page.encoding);
		assertEquals("", MarqueeView.text);
		// Index 0 is text, whose default is empty; the rest must be non-empty so the page checks
		// below match a real value.
		for (int i = 1; i < defaults.length; i++) {
			assertFalse(defaults[i].isEmpty());
		}
		assertPageHolds(page.data, "", MarqueeView.back, MarqueeView.color, MarqueeView.speed, MarqueeView.dir,
				MarqueeView.size);
	}

	@Test
	public void settersThenLoadPutEachValueInItsPlace() {
		MarqueeView view = new MarqueeView(activity);

		restyle("Breaking news", "#102030", "#a0b0c0", "7", "right", "42");
		MarqueeView.load();
		assertPageHolds(shadowOf(view).getLastLoadDataWithBaseURL().data, "Breaking news", "#102030", "#a0b0c0", "7",
				"right", "42");

		// An empty text must still appear as "></marquee>", which shows the later load replaced
		// the earlier page.
		restyle("", "navy", "yellow", "3", "up", "12");
		MarqueeView.load();
		assertPageHolds(shadowOf(view).getLastLoadDataWithBaseURL().data, "", "navy", "yellow", "3", "up", "12");
	}

	private static void restyle(String text, String back, String color, String speed, String dir, String size) {
		MarqueeView.setText(text);
		MarqueeView.setBack(back);
		MarqueeView.setColor(color);
		MarqueeView.setSpeed(speed);
		MarqueeView.setDir(dir);
		MarqueeView.setSize(size);
	}

	private static void assertPageHolds(String page, String text, String back, String color, String speed, String dir,
			String size) {
		// The page is the failure message, so a failed check prints the whole markup.
		assertTrue(page, page.contains(">" + text + "</marquee>"));
		assertTrue(page, page.contains("background-color:" + back + ";"));
		assertTrue(page, page.contains(";color:" + color + "'"));
		assertTrue(page, page.contains("scrollamount=" + speed + " "));
		assertTrue(page, page.contains("direction=" + dir + " "));
		assertTrue(page, page.contains("font-size:" + size + ";"));
	}
}
