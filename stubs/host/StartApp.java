// Stand-in for the Android device that hosts the app: starts the web-service stand-in, then
// launches the app's launcher activity under Robolectric, as a device's launcher does, waits
// until the event types grid is filled, prints its labels and saves the screen to target/screen.png.
// Run it with: mvn -B test -Dtest=StartApp
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.pelravik.wc2018.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import cr.aiosoccer.EventType;
import sportsservice.SportsService;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

	@Test
	public void start() throws Exception {
		SportsService.start(SportsService.defaultData());
		Context context = RuntimeEnvironment.getApplication();
		Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
		Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();

		GridView grid = activity.findViewById(R.id.gridViewRoot);
		// the app's tasks run on background threads; their results arrive through the main looper
		long deadline = System.currentTimeMillis() + 30000;
		while (!iconsShown(grid) && System.currentTimeMillis() < deadline) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(50);
		}
		shadowOf(Looper.getMainLooper()).idle();
		for (int i = 0; i < grid.getAdapter().getCount(); i++) {
			View item = grid.getAdapter().getView(i, null, grid);
			System.out.println("event type: " + ((TextView) item.findViewById(R.id.grid_item_label)).getText());
		}

		View screen = activity.getWindow().getDecorView();
		Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(bitmap));
		try (OutputStream out = new FileOutputStream("target/screen.png")) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("screen saved to target/screen.png");
	}

	/** True once the grid holds the event types and every icon has been downloaded. */
	private static boolean iconsShown(GridView grid) {
		if (grid.getAdapter() == null || grid.getAdapter().getCount() == 0) return false;
		for (int i = 0; i < grid.getAdapter().getCount(); i++) {
			if (!new File(grid.getContext().getFilesDir(), ((EventType) grid.getAdapter().getItem(i)).iconFile).exists()) {
				return false;
			}
		}
		return true;
	}
}
