/*
 * Checks that the launcher intent opens the main screen with its five labelled, clickable buttons,
 * the ad slot and both images, then draws the whole window into a PNG under target.
 */
package com.torrano.AutoRingtoneChangerAD1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/** The launcher opens the main screen; its picture is written to target/main-screen.png. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartTest {

	@Test
	public void launcherOpensTheMainScreenWithItsButtonsAndImages() throws Exception {
		Host.reset();
		AutoRingtoneChangerADActivity1 main = Host.launch();

		assertEquals(AutoRingtoneChangerADActivity1.class, main.getClass());
		// Ids and labels are paired by index.
		int[] buttons = {R.id.button1, R.id.button2, R.id.button3, R.id.button4, R.id.button9};
		String[] labels = {"How to use", "Ringtone list", "Notification list", "Stop", "Rate App"};
		for (int i = 0; i < buttons.length; i++) {
			Button button = (Button) main.findViewById(buttons[i]);
			assertEquals(labels[i], button.getText().toString());
			assertTrue(button.isShown() && button.hasOnClickListeners());
		}
		assertTrue(main.findViewById(R.id.adlayout6) instanceof com.google.ads.AdView);
		for (int image : new int[] {R.id.imgpro, R.id.imgad}) {
			assertTrue(main.findViewById(image).isShown());
		}

		// The qualifiers give a 360 by 640 dp screen at xhdpi, twice mdpi, so 720 by 1280 pixels;
		// native graphics mode makes the draw produce real pixels.
		View screen = main.getWindow().getDecorView();
		Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(picture));
		// The target directory must already exist, or FileOutputStream throws
		// FileNotFoundException and the test fails.
		try (FileOutputStream out = new FileOutputStream(new File("target", "main-screen.png"))) {
			picture.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}
}
