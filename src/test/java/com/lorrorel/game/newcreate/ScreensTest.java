/*
 * Covers the screens around a run: the menu, options, tips with its ad counter, layouts per screen
 * size, and game over with score submission and the rate popup. Each screen is built straight from
 * an intent, and results are read from the shadow's record of started activities and from the
 * game's preferences file.
 */
package com.lorrorel.game.newcreate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.scoreloop.client.android.ui.ScoreManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

	private static <T extends Activity> T start(Class<T> type, Intent intent) {
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	private static String nextStarted(Activity activity) {
		// getNextStartedActivity pops the record, so each call sees the next start.
		return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
	}

	private static GameoverActivity gameover(int curScore) {
		Intent intent = new Intent().putExtra("gameStatus", 4).putExtra("curScore", curScore)
				.putExtra("highScore", 53000).putExtra("collectCoin", 7).putExtra("bestCoin", 59999);
		return start(GameoverActivity.class, intent);
	}

	@Test
	public void menuOpensTipsAndOptionsAndExitsOnlyOnConfirm() {
		MenuActivity menu = start(MenuActivity.class, null);
		menu.findViewById(R.id.btn_start).performClick();
		assertEquals(TipsActivity.class.getName(), nextStarted(menu));
		menu.findViewById(R.id.btn_options).performClick();
		assertEquals(Prefs.class.getName(), nextStarted(menu));

		KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
		menu.onKeyDown(KeyEvent.KEYCODE_BACK, back);
		// Back shows the exit dialog; Cancel keeps the menu open and OK finishes it.
		Waits.answerDialog(AlertDialog.BUTTON_NEGATIVE);
		assertFalse(menu.isFinishing());
		menu.onKeyDown(KeyEvent.KEYCODE_BACK, back);
		Waits.answerDialog(AlertDialog.BUTTON_POSITIVE);
		assertTrue(menu.isFinishing());
	}

	@Test
	public void optionsShowAndStoreTheSettingsAndBackCloses() {
		// isVibrate is stored false while isSound stays unset, so the boxes show false and the
		// default true.
		Waits.prefs().edit().putBoolean("isVibrate", false).commit();
		Prefs options = start(Prefs.class, null);
		CheckBox vibrate = options.findViewById(R.id.options_vibrate_checkbox);
		CheckBox sound = options.findViewById(R.id.options_sounds_checkbox);
		assertFalse(vibrate.isChecked());
		assertTrue(sound.isChecked());
		// Each click flips a box, and its listener commits the new value at once.
		vibrate.performClick();
		sound.performClick();
		assertTrue(Waits.prefs().getBoolean("isVibrate", false));
		assertFalse(Waits.prefs().getBoolean("isSound", true));
		options.findViewById(R.id.btn_back).performClick();
		assertTrue(options.isFinishing());
	}

	@Test
	public void tipsPageThroughThreePagesAndStartEachMode() {
		TipsActivity tips = start(TipsActivity.class, null);
		View prev = tips.findViewById(R.id.btn_prev), next = tips.findViewById(R.id.btn_next);
		// There are three pages: prev is hidden on the first and next on the last.
		assertEquals(View.GONE, prev.getVisibility());
		next.performClick();
		assertEquals(View.VISIBLE, prev.getVisibility());
		assertEquals(View.VISIBLE, next.getVisibility());
		next.performClick();
		assertEquals(View.GONE, next.getVisibility());
		prev.performClick();
		prev.performClick();
		assertEquals(View.GONE, prev.getVisibility());

		// Storing 1 first shows that classic overwrites the mode with 0 rather than leaving it.
		Waits.prefs().edit().putInt("playMode", 1).commit();
		tips.findViewById(R.id.btn_classic).performClick();
		assertEquals(0, Waits.prefs().getInt("playMode", -1));
		assertEquals(MainActivity.class.getName(), nextStarted(tips));
		assertTrue(tips.isFinishing());
		tips = start(TipsActivity.class, null);
		tips.findViewById(R.id.btn_advanced).performClick();
		assertEquals(1, Waits.prefs().getInt("playMode", -1));
		assertEquals(MainActivity.class.getName(), nextStarted(tips));
	}

	@Test
	public void everyThirdTipsVisitOpensAnAdThatClosesOnTapOrTimer() throws Exception {
		// The counter steps from 1 to 2, then wraps to 0, and only the visit that reaches 0 leads
		// to an ad.
		Waits.prefs().edit().putInt("gamead_notshow_counter", 1).commit();
		start(TipsActivity.class, null);
		assertEquals(2, Waits.prefs().getInt("gamead_notshow_counter", -1));
		start(TipsActivity.class, null);
		assertEquals(0, Waits.prefs().getInt("gamead_notshow_counter", -1));
		// AdTimerTask opens the ad from TipsActivity's timer thread, so the start is polled in
		// real time; the null check then shows that no second ad was started.
		Intent ad = Waits.startedActivity(3000);
		assertEquals(AdSplash.class.getName(), ad.getComponent().getClassName());
		assertNull(Waits.startedActivity(0));

		AdSplash tapped = start(AdSplash.class, ad);
		((ViewGroup) tapped.findViewById(android.R.id.content)).getChildAt(0).performClick();
		assertTrue(tapped.isFinishing());
		AdSplash timed = start(AdSplash.class, ad);
		// The untapped ad closes through its own timer, scheduled 3000 ms after creation, so up to
		// 6 s is allowed.
		Waits.until(timed::isFinishing, 6000);
		assertTrue(timed.isFinishing());
	}

	@Test
	public void adIsDueAtOnceForPlayersWithTwoPlays() {
		Waits.prefs().edit().putInt("playCounter", 2).commit();
		// Two earlier plays make the ad due at once, so the counter is 0; cancelling the timer
		// keeps the ad task from firing into later tests.
		start(TipsActivity.class, null).timer.cancel();
		assertEquals(0, Waits.prefs().getInt("gamead_notshow_counter", -1));
		// With one play and no stored counter, the visit stores 1.
		Waits.prefs().edit().putInt("playCounter", 1).remove("gamead_notshow_counter").commit();
		start(TipsActivity.class, null);
		assertEquals(1, Waits.prefs().getInt("gamead_notshow_counter", -1));
	}

	@Test
	public void layoutsFollowTheScreenWidth() {
		// {qualifiers, tips image height, game-over image height}
		String[][] cases = { { "w800dp-h480dp", "240", "60" }, { "w480dp-h320dp", "200", "60" }, { "w320dp-h480dp", "160", "40" } };
		// For each qualifier set, the tips image and game-over image heights are compared as text;
		// the timer is cancelled so no ad starts.
		for (String[] c : cases) {
			RuntimeEnvironment.setQualifiers(c[0]);
			TipsActivity tips = start(TipsActivity.class, null);
			tips.timer.cancel();
			assertEquals(c[1], "" + tips.findViewById(R.id.image_tips).getLayoutParams().height);
			assertEquals(c[2], "" + gameover(0).findViewById(R.id.img_gameover).getLayoutParams().height);
		}
	}

	@Test
	public void gameoverShowsTheFiguresSubmitsBothScoresAndTriesAgain() {
		// The score list behind ScoreManager.get() persists between calls, so it is cleared first.
		ScoreManager.get().scores.clear();
		GameoverActivity over = gameover(1200);
		// Distances are shown with a leading space and an M, and coin counts with a space on both
		// sides.
		assertEquals(" 1200M", ((TextView) over.findViewById(R.id.tv_cur_score)).getText().toString());
		assertEquals(" 53000M", ((TextView) over.findViewById(R.id.tv_high_score)).getText().toString());
		assertEquals(" 7 ", ((TextView) over.findViewById(R.id.tv_kill_enemys)).getText().toString());
		assertEquals(" 59999 ", ((TextView) over.findViewById(R.id.tv_best_coin)).getText().toString());
		assertNotNull(over.findViewById(R.id.img_gameover).getBackground());

		// Submit records two score entries, each compared exactly as a pair of values.
		over.findViewById(R.id.btn_submit).performClick();
		assertEquals(2, ScoreManager.get().scores.size());
		assertEquals("[1.0, 0.0]", java.util.Arrays.toString(ScoreManager.get().scores.get(0)));
		assertEquals("[59999.0, 1.0]", java.util.Arrays.toString(ScoreManager.get().scores.get(1)));

		over.findViewById(R.id.btn_tryagain).performClick();
		assertEquals(TipsActivity.class.getName(), nextStarted(over));
		assertTrue(over.isFinishing());
	}

	@Test
	public void quitClosesOrShowsTheRatePopupOnTheFirstAndFourthLongRun() {
		GameoverActivity over = gameover(1299);
		// 1299 is just under the popup threshold, so quit finishes at once.
		over.findViewById(R.id.btn_quit).performClick();
		assertTrue(over.isFinishing());
		assertNull(over.rateDialog);

		// At 1300 the first quit shows the rate popup instead of finishing; cancel hides it
		// without storing isRate, and a second quit then finishes.
		over = gameover(1300);
		over.findViewById(R.id.btn_quit).performClick();
		assertTrue(over.rateDialog.isShowing());
		assertFalse(over.isFinishing());
		over.rateDialog.getContentView().findViewById(R.id.btn_cancel).performClick();
		assertFalse(over.rateDialog.isShowing());
		assertFalse(Waits.prefs().getBoolean("isRate", false));
		over.findViewById(R.id.btn_quit).performClick();
		assertTrue(over.isFinishing());

		// The next long run shows no popup; with not_rate_counter preset to 3, the following run
		// shows it again.
		over = gameover(1300);
		over.findViewById(R.id.btn_quit).performClick();
		assertNull(over.rateDialog);
		Waits.prefs().edit().putInt("not_rate_counter", 3).commit();
		over = gameover(1300);
		over.findViewById(R.id.btn_quit).performClick();
		// Rate stores isRate, starts an intent with the store address as its data and hides the
		// popup.
		over.rateDialog.getContentView().findViewById(R.id.btn_rate).performClick();
		assertTrue(Waits.prefs().getBoolean("isRate", false));
		Intent store = shadowOf(over).getNextStartedActivity();
		assertEquals("http://store.examplecom.lorrorel.game.newcreate", store.getDataString());
		assertFalse(over.rateDialog.isShowing());
	}
}
