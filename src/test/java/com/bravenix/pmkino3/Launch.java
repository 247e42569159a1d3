package com.bravenix.pmkino3;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.FileOutputStream;
import java.io.OutputStream;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app as Android does (the manifest's launcher activity) against the backend stand-in, follows the
 * activities it starts to the screen it settles on, prints what that screen shows and saves it as
 * target/screen.png. Not a test: run it with the README's start command.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch extends BackendTest {

	/**
	 * Follows the launch the way a user would see it and stops on the screen that starts nothing
	 * further.
	 */
	@Test
	public void launch() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		Activity screen = null;
		// Each pass builds the activity the previous one started. The loop ends once a screen
		// starts no further activity, so screen holds the last one.
		while (intent != null) {
			Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
			screen = Robolectric.buildActivity(type, intent).setup().visible().get();
			// This is a fixed three-second wait rather than a condition, because a screen may
			// still load or start its next activity after setup returns.
			long settle = System.currentTimeMillis() + 3000;
			await("the screen to settle", () -> System.currentTimeMillis() > settle);
			intent = shadowOf(screen).getNextStartedActivity();
		}
		// The decor view has no size until it is laid out here at 1080×1920. Bitmap.createBitmap
		// rejects a zero width or height.
		StartTest.layout(screen);
		System.out.println("Screen: " + screen.getClass().getName());
		// Empty texts are skipped so the printout lists only what can be read.
		for (String text : StartTest.texts(screen.getWindow().getDecorView()))
			if (!text.isEmpty())
				System.out.println("  " + text);
		View root = screen.getWindow().getDecorView();
		Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		// The path is relative to the working directory, and the target directory must already
		// exist.
		try (OutputStream out = new FileOutputStream("target/screen.png")) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Saved target/screen.png");
	}
}
