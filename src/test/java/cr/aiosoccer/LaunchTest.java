package cr.aiosoccer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.GridView;

import com.pelravik.wc2018.R;

import org.junit.Test;

public class LaunchTest extends AppTestBase {

	@Test
	public void launcherStartsRootActivityWithTheGrid() throws Exception {
		RootActivity root = launchApp();
		assertTrue(root.findViewById(R.id.gridViewRoot) instanceof GridView);
	}

	@Test
	public void mainActivityShowsTheTabsOfItsEventType() {
		MainActivity main = openEventType(PREMIER_LEAGUE, "Premier League 2017/18");
		MainActivity.SectionsPagerAdapter tabs = main.mSectionsPagerAdapter;
		assertEquals(4, tabs.getCount());
		assertEquals("UPCOMING", tabs.getPageTitle(0));
		assertEquals("RESULTS", tabs.getPageTitle(1));
		assertEquals("TEAMS", tabs.getPageTitle(2));
		assertEquals("TOP SCORER", tabs.getPageTitle(3));
	}
}
