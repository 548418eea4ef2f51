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
	public void mainActivityShowsTheTabsOfTheEventType() {
		MainActivity main = openEventType(2, "World Cup 2018", 0);
		MainActivity.SectionsPagerAdapter tabs = main.mSectionsPagerAdapter;
		assertEquals("UPCOMING", tabs.getPageTitle(0));
		assertEquals("STAGES", tabs.getPageTitle(3));
	}
}
