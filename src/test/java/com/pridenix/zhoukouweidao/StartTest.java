/*
 * Starts MainActivity with location permission granted and checks the title text, the background
 * icons on both title buttons, the MainFragment in the body and the single location listener.
 * After drawing the window, it destroys the activity through the controller. It then checks that
 * the listener count falls back to zero, so location updates end with the screen.
 */
package com.pridenix.zhoukouweidao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.location.LocationManager;
import android.view.View;
import android.widget.TextView;

import com.pridenix.ServerTest;
import com.pridenix.zhoukouweidao.activity.MainActivity;
import com.pridenix.zhoukouweidao.fragment.MainFragment;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

/**
 * The app's start: its launcher, MainActivity, with the stub server running. Prints what the
 * screen shows and writes it to target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest extends ServerTest {

	@Test
	public void homeScreenStarts() throws Exception {
		// Granted before setup so the location request made during startup can register. The count
		// of 1 below depends on it.
		shadowOf((Application) app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		MainActivity activity = controller.get();
		settle();
		TextView title = activity.findViewById(R.id.title_view);
		View left = activity.findViewById(R.id.title_tv_left);
		View right = activity.findViewById(R.id.title_tv_right);
		assertEquals("周口味道", title.getText().toString());
		assertNotNull(left.getBackground());
		assertNotNull(right.getBackground());
		assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.view_mainBody) instanceof MainFragment);
		LocationManager locations = (LocationManager) app.getSystemService(android.content.Context.LOCATION_SERVICE);
		// Exactly one listener, the single GPS listener the stubbed LocationClient adds when it
		// starts.
		assertEquals(1, shadowOf(locations).getRequestLocationUpdateListeners().size());

		View screen = activity.getWindow().getDecorView();
		// The bitmap takes the decor view's size, so the picture covers the whole window, title
		// bar included.
		Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(bitmap));
		File png = new File("target/start.png");
		FileOutputStream out = new FileOutputStream(png);
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		System.out.println("Screen: " + title.getText() + " | left button: personal centre icon "
				+ (left.isShown() ? "shown" : "hidden") + " | right button: scan icon "
				+ (right.isShown() ? "shown" : "hidden") + " | body: "
				+ ((TextView) activity.findViewById(R.id.main_content)).getText() + " | picture: " + png.getAbsolutePath());

		// The zero count afterwards shows that teardown removed the listener, as the stub's stop()
		// does.
		controller.destroy();
		assertEquals(0, shadowOf(locations).getRequestLocationUpdateListeners().size());
	}
}
