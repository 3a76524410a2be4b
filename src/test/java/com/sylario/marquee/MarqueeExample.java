package com.sylario.marquee;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/**
 * The library's example, run from the README: an app's Activity shows a MarqueeView, restyles it
 * with the values given as -Dmarquee.text, -Dmarquee.back, -Dmarquee.color, -Dmarquee.speed,
 * -Dmarquee.dir and -Dmarquee.size (each one not given keeps its current value), and prints the
 * page that the view loaded.
 */
@RunWith(RobolectricTestRunner.class)
public class MarqueeExample {
	@Test
	public void showMarquee() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		MarqueeView view = new MarqueeView(activity);
		activity.setContentView(view);

		// Each property that is not set falls back to the field's current value, so only the given
		// ones change.
		MarqueeView.setText(System.getProperty("marquee.text", MarqueeView.text));
		MarqueeView.setBack(System.getProperty("marquee.back", MarqueeView.back));
		MarqueeView.setColor(System.getProperty("marquee.color", MarqueeView.color));
		MarqueeView.setSpeed(System.getProperty("marquee.speed", MarqueeView.speed));
		MarqueeView.setDir(System.getProperty("marquee.dir", MarqueeView.dir));
		MarqueeView.setSize(System.getProperty("marquee.size", MarqueeView.size));
		// Called after all six setters so the loaded page carries every value.
		MarqueeView.load();

		// Prints the data of the last page this view loaded.
		System.out.println(Shadows.shadowOf(view).getLastLoadDataWithBaseURL().data);
	}
}
