/*
 * Runs each screen the way the app starts it, through StartApp.launch or StartApp.open, which
 * build the activity, wait for the AsyncTasks queued on the serial executor and then run what they
 * posted to the main looper. The assertions read the views, the intents that a screen started and
 * the lines that Tracker.send logs under the tag "Tracker". Timed steps are checked by moving the
 * main looper on by exact durations.
 */
package com.sellelia.nokatmaghribiya182016;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Looper;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

/** The app's screens, each started as its manifest declares it. */
@RunWith(RobolectricTestRunner.class)
public class AppTest {

	private final Application app = RuntimeEnvironment.getApplication();

	/** The events that the app sent: the analytics stand-in logs each under the tag "Tracker". */
	private static List<String> events() {
		// Each message is a hit map printed by toString; HitBuilders keeps the fields in a
		// LinkedHashMap in the order they were set, so each expected string assumes category, then
		// action, then label.
		List<String> events = new ArrayList<>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Tracker")) {
			events.add(item.msg);
		}
		return events;
	}

	private Activity startDetail(int id) throws Exception {
		// Copies recipes.db from assets first; it returns at once if the file is already there, so
		// calling it before every screen is harmless.
		new DBHelper(app).createDataBase();
		return StartApp.open(new Intent(app, RecipeDetail.class).putExtra("id_for_detail", id));
	}

	@Test
	public void startListsEveryEntryByName() throws Exception {
		ListView list = StartApp.launch().findViewById(R.id.listRecipes);
		assertEquals(View.VISIBLE, list.getVisibility());
		ListAdapter adapter = list.getAdapter();
		List<String> names = new ArrayList<>();
		for (int i = 0; i < adapter.getCount(); i++) {
			names.add(((TextView) adapter.getView(i, null, list)).getText().toString());
		}
		assertEquals(List.of("Mint Tea", "Lentil Soup", "Orange Salad"), names);
	}

	@Test
	public void listRecreatedBeforeTheOldLoadEndedStillLoads() throws Exception {
		CompletableFuture<Void> holdOldLoad = new CompletableFuture<>(), oldLoaded = new CompletableFuture<>(),
				holdNewLoad = new CompletableFuture<>();
		// The serial executor runs one task at a time, so this blocking task holds back whatever
		// the first activity queues on it during setup.
		AsyncTask.SERIAL_EXECUTOR.execute(holdOldLoad::join);
		ActivityController<RecipesList> controller = Robolectric.buildActivity(RecipesList.class).setup();
		// This task is queued after the first activity's work and before the recreated one's: it
		// signals that the old work has run, then blocks the new work until it is released.
		AsyncTask.SERIAL_EXECUTOR.execute(() -> { oldLoaded.complete(null); holdNewLoad.join(); });
		controller.recreate();
		holdOldLoad.complete(null);
		oldLoaded.join();
		// Runs what the old work posted while the new work is still held, so the old result
		// arrives after recreation and before the new one.
		shadowOf(Looper.getMainLooper()).idle();
		holdNewLoad.complete(null);
		StartApp.awaitBackground();
		assertEquals(View.VISIBLE, controller.get().findViewById(R.id.listRecipes).getVisibility());
	}

	@Test
	public void tapOnRowOpensItsDetailAfterTheDelay() throws Exception {
		Activity list = StartApp.launch();
		ListView listRecipes = list.findViewById(R.id.listRecipes);
		// Position 1 is the second row; the click's id argument is 1, yet the intent must carry 2,
		// that row's database id.
		listRecipes.performItemClick(listRecipes.getChildAt(1), 1, 1);
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		// 1199 ms is one short of the delay, so the dialog is up and nothing has started yet; the
		// next millisecond reaches 1200 ms.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1199));
		assertNull(shadowOf(list).getNextStartedActivity());

		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
		Intent started = shadowOf(list).getNextStartedActivity();
		assertEquals(RecipeDetail.class.getName(), started.getComponent().getClassName());
		assertEquals(2, started.getIntExtra("id_for_detail", 0));
		assertTrue(events().contains("{category=items, action=open, label=Lentil Soup}"));
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void detailShowsDirectionsThenTheInterstitial() throws Exception {
		Activity detail = startDetail(3);
		assertEquals(View.VISIBLE, detail.findViewById(R.id.sclDetail).getVisibility());
		String text = ((TextView) detail.findViewById(R.id.txtDirections)).getText().toString();
		// Requires real line breaks and no '<' left in the directions that are shown.
		assertTrue(text, text.contains("Slice peeled oranges into rounds.\nDust with cinnamon"));
		assertFalse(text, text.contains("<"));

		String shown = "{category=money_interstitial, action=open, label=Is Shown}";
		assertFalse(events().contains(shown));
		// The interstitial's event is absent at first and present once two seconds of main looper
		// time have passed.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		assertTrue(events().contains(shown));
	}

	@Test
	public void detailLeftWithinTwoSecondsShowsNoInterstitial() throws Exception {
		new DBHelper(app).createDataBase();
		Intent intent = new Intent(app, RecipeDetail.class).putExtra("id_for_detail", 3);
		ActivityController<RecipeDetail> controller = Robolectric.buildActivity(RecipeDetail.class, intent).setup();
		// Needed because setup was called directly rather than through StartApp.open; destroying
		// the screen before the two seconds pass must leave no interstitial event.
		StartApp.awaitBackground();
		controller.pause().stop().destroy();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		assertFalse(events().contains("{category=money_interstitial, action=open, label=Is Shown}"));
	}

	@Test
	public void topBarButtonsAndBannerOnBothScreens() throws Exception {
		Activity[] screens = { StartApp.launch(), startDetail(1) };
		String[] bannerLabels = { "List item", "Detail item" };
		// The Rate us link is the string resource followed by the package name.
		Object[][] buttons = {
				{ R.id.facebook, app.getString(R.string.Facebook), "Facebook" },
				{ R.id.Rateus, app.getString(R.string.Rate_us) + app.getPackageName(), "Rate_us" },
				{ R.id.moreapps, app.getString(R.string.More_apps), "More Apps" } };
		for (int s = 0; s < screens.length; s++) {
			for (Object[] button : buttons) {
				// Clears the log so that each click must produce exactly one top_bar event and
				// nothing else.
				ShadowLog.reset();
				screens[s].findViewById((Integer) button[0]).performClick();
				Intent started = shadowOf(screens[s]).getNextStartedActivity();
				assertEquals(Intent.ACTION_VIEW, started.getAction());
				assertEquals(button[1], started.getDataString());
				assertEquals(List.of("{category=top_bar, action=social_media, label=" + button[2] + "}"), events());
			}
			// A tap on AdView calls its listener's onAdOpened and onAdLeftApplication; each screen
			// must then log a money_banner click with its own label.
			screens[s].findViewById(R.id.adView).performClick();
			assertTrue(events().contains("{category=money_banner, action=click, label=" + bannerLabels[s] + "}"));
		}
	}
}
