/*
 * Checks the World Cup's PAST EVENTS tab (position 4): finished events under date headers that
 * carry their weekday, each row with a hidden id, a time and a name. A tap on a row starts an
 * activity whose events extra holds that event, and share starts a chooser that wraps the send
 * intent.
 */
package cr.aiosoccer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.google.android.gms.ads.AdView;
import com.pelravik.wc2018.R;

import java.util.List;

import org.junit.Test;

public class PastEventsTest extends AppTestBase {

	@Test
	public void pastEventsListUnderDatesOpenTheirDetailsAndShare() {
		MainActivity main = openEventType(WORLD_CUP, "World Cup 2018");
		PastFragment past = tab(main, 4);
		assertEquals(List.of("2018-06-14 (Thu)", "101", "15:00", "France vs South Korea", "102", "18:00", "Germany vs Portugal",
				"2018-06-15 (Fri)", "103", "15:00", "England vs Italy", "104", "18:00", "Belgium vs Switzerland"),
				texts(past.tlDatesList));
		// Both the ad and the dates list are on screen, the list with a height above zero.
		assertEquals(View.VISIBLE, ((AdView) past.getView().findViewById(R.id.adView)).getVisibility());
		View list = past.getView().findViewById(R.id.datesScrollView);
		assertTrue(list.isShown() && list.getHeight() > 0);

		row(past.tlDatesList, "103").performClick();
		idle();
		// The events line starts with the event id, then the event type id (2, the World Cup),
		// then the name.
		assertTrue(shadowOf(main).getNextStartedActivity().getStringExtra("events").startsWith("103;2;England vs Italy;"));

		past.tvShare.performClick();
		// The chooser carries the send intent in EXTRA_INTENT, so the shared text is read from
		// that inner intent.
		Intent share = shadowOf(main).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("Hope you like it."));
	}
}
