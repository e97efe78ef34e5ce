/*
 * Builds MainActivity from a launcher intent (ACTION_MAIN with CATEGORY_LAUNCHER) and runs it
 * through setup. It then draws the decor view into an ARGB bitmap the size of the window and
 * writes that bitmap as a PNG. Nothing is asserted: the test fails only if startup, drawing or the
 * file write throws.
 */
package rayan.break_.bricks;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * Starts the app under Robolectric as Android's launcher would, and saves a picture of the main
 * menu to target/main-menu.png. Run it with: mvn test -Dtest=Launcher
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launcher {
	@Test
	public void start() throws Exception {
		// Without a media-info provider MediaPlayer.create gives null.
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(100, 0));
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
				.setAction(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
		// setup() takes the activity through create, start, resume and visible, after which the
		// decor view has a size to draw at.
		MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();

		View screen = activity.getWindow().getDecorView();
		Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(picture));
		// The path is relative to the working directory. try-with-resources closes the stream even
		// if compress throws, and the quality of 100 has no effect on lossless PNG.
		try (FileOutputStream out = new FileOutputStream("target/main-menu.png")) {
			picture.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}
}
