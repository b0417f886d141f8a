package com.sellelia.nokatmaghribiya182016;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.AsyncTask;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The app's start, with Robolectric as its host (run by the README's start command, not by a plain
 * test run). It starts the manifest's launcher activity, prints the names the list shows and, given
 * -Dposition=N, taps row N, opens the screen that the app starts and prints its text. Each screen is
 * saved as a PNG under target/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

	@Test
	public void start() throws Exception {
		Activity list = launch();
		ListView listRecipes = list.findViewById(R.id.listRecipes);
		// The adapter can be null when the list got no rows, so it is checked on each pass.
		for (int i = 0; listRecipes.getAdapter() != null && i < listRecipes.getAdapter().getCount(); i++) {
			System.out.println(((TextView) listRecipes.getAdapter().getView(i, null, listRecipes)).getText());
		}
		screenshot(list, "list");

		String position = System.getProperty("position");
		if (position == null) {
			return;
		}
		// position is a row index from 0. A value that is not a number throws
		// NumberFormatException.
		int pos = Integer.parseInt(position);
		listRecipes.performItemClick(listRecipes.getChildAt(pos), pos, listRecipes.getItemIdAtPosition(pos));
		// The list starts the detail screen only after 1200 ms, so the clock is moved that far.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1200));
		// getNextStartedActivity only returns the recorded intent; open is what actually starts
		// the activity.
		Activity detail = open(shadowOf(list).getNextStartedActivity());
		System.out.println(((TextView) detail.findViewById(R.id.txtDirections)).getText());
		screenshot(detail, "detail");
	}

	/** Starts the manifest's launcher activity. */
	static Activity launch() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		return open(context.getPackageManager().getLaunchIntentForPackage(context.getPackageName()));
	}

	/** Starts the activity that the intent names, as Android would, and lets its loading finish. */
	static Activity open(Intent intent) throws Exception {
		// The intent must name an Activity subclass, or asSubclass throws ClassCastException.
		Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		Activity activity = Robolectric.buildActivity(type, intent).setup().get();
		awaitBackground();
		return activity;
	}

	/** Waits until the AsyncTasks queued so far have run, then runs what they posted back. */
	static void awaitBackground() throws InterruptedException {
		CountDownLatch done = new CountDownLatch(1);
		// SERIAL_EXECUTOR runs tasks one at a time in order, so this one runs only after every
		// task queued before it.
		AsyncTask.SERIAL_EXECUTOR.execute(done::countDown);
		// After 10 seconds this goes on without failing, even if earlier tasks are still running.
		done.await(10, TimeUnit.SECONDS);
		// onPostExecute work is posted to the main looper, and idling runs it.
		shadowOf(Looper.getMainLooper()).idle();
	}

	static void screenshot(Activity activity, String name) throws Exception {
		View view = activity.getWindow().getDecorView();
		Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(bitmap));
		// The path is relative to the working directory, and the target folder must already exist.
		try (OutputStream out = new FileOutputStream("target/" + name + ".png")) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}
}
