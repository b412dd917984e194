/*
 * Drives AndroidLauncher's Android side through the Phone rule and the ads and Play Games classes
 * it uses, which record their state in fields the tests can read. The tests check the view layout
 * and window flags, interstitials after game overs, the leaderboard sign-in and boards, score
 * submission, and the banner and helper across activity lifecycle steps.
 */
package com.renronor.swipe.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.google.android.gms.games.Games;
import com.google.example.games.basegameutils.GameHelper;
import com.renronor.swipe.GameScreen;
import com.renronor.swipe.MenuScreen;
import com.renronor.swipe.Phone;

import java.util.Map;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LauncherTest {

	@Rule
	public Phone phone = new Phone();
	/**
	 * Field initializers run in order, so phone is built first. JUnit creates a fresh instance for
	 * each test, so each test gets its own launcher.
	 */
	AndroidLauncher launcher = phone.launcher;
	ShadowActivity activity = shadowOf(launcher);

	/** Leaderboard while signed out: the sign-in screen opens, and the player says OK. */
	void signIn() {
		phone.press("Leaderboard");
		// The Leaderboard press must have started the sign-in screen for a result. Its intent is
		// then answered with RESULT_OK through the launcher.
		IntentForResult signIn = activity.getNextStartedActivityForResult();
		assertEquals(GameHelper.SIGN_IN_REQUEST, signIn.requestCode);
		activity.receiveResult(signIn.intent, Activity.RESULT_OK, null);
	}

	String board(IntentForResult opened) {
		// Leaderboard screens are started with request code 100; the board's id travels as an
		// intent extra.
		assertEquals(100, opened.requestCode);
		return opened.intent.getStringExtra(Games.Leaderboards.EXTRA_LEADERBOARD_ID);
	}

	@Test
	public void launchLaysOutTheBannerBelowTheGameInAFullScreenWindow() {
		// The content view's first child is the launcher's layout. The banner is its first child
		// and the game view its second.
		ViewGroup layout = (ViewGroup) ((ViewGroup) launcher.findViewById(android.R.id.content)).getChildAt(0);
		assertSame(launcher.adView, layout.getChildAt(0));
		assertSame(launcher.gameView, layout.getChildAt(1));
		int[] banner = ((RelativeLayout.LayoutParams) launcher.adView.getLayoutParams()).getRules();
		int[] game = ((RelativeLayout.LayoutParams) launcher.gameView.getLayoutParams()).getRules();
		assertEquals(RelativeLayout.TRUE, banner[RelativeLayout.ALIGN_PARENT_BOTTOM]);
		// The game view is laid out above the banner, and the banner sits at the parent's bottom.
		assertEquals(launcher.adView.getId(), game[RelativeLayout.ABOVE]);
		assertTrue(launcher.adView.loaded);
		assertTrue((launcher.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
		assertFalse(launcher.interstitialAd.isLoaded());
		// Before any game over, no interstitial is loaded and the helper has not begun signing in.
		assertFalse(launcher.gamesHelper.isSignedIn() || launcher.gamesHelper.isConnecting());
	}

	@Test
	public void everyFourthGameOverShowsAnInterstitialOnceOneIsLoaded() {
		GameScreen round = phone.play("Arcade");
		for (int gameOver = 1; gameOver <= 8; gameOver++) {
			phone.miss(round);
			// An extra frame, so that the game-over handling the launcher does has finished before
			// the ad is checked.
			phone.frame();
			// Expected isLoaded by game over: 1 to 3 false, 4 to 7 true, then false after 8, when
			// the loaded ad has been shown and closed.
			assertEquals("loaded after game over " + gameOver, gameOver >= 4 && gameOver < 8, launcher.interstitialAd.isLoaded());
			if (gameOver < 8)
				round = phone.retry(round);
		}
		// Exactly two toasts over the eight game overs, one with each text.
		assertEquals(2, ShadowToast.shownToastCount());
		assertTrue(ShadowToast.showedToast("This Free Game is Supported by Ads"));
		assertTrue(ShadowToast.showedToast("Thank You"));
	}

	@Test
	public void leaderboardSignsInFirstThenEachModeOpensItsBoard() {
		phone.awaitScreen(MenuScreen.class);
		signIn();
		// Signing in from the menu does not scroll to the mode buttons: Arcade stays beyond the
		// 480-pixel width.
		assertTrue(phone.read(() -> phone.button("Arcade").getX() > 480));
		assertTrue(launcher.gamesHelper.isSignedIn());

		phone.press("Leaderboard");
		// Pressed while signed in, Leaderboard scrolls the mode buttons in, as Play does.
		phone.await(() -> phone.button("Arcade").getX() == 140 && phone.button("Not Afraid of Dark").getX() == 140);
		phone.press("Arcade");
		assertEquals("YOUR_ARCADE_LEADERBOARD_ID", board(activity.getNextStartedActivityForResult()));
		phone.press("Not Afraid of Dark");
		assertEquals("YOUR_DARK_LEADERBOARD_ID", board(activity.getNextStartedActivityForResult()));

		// Signed out again, a board's button starts the sign-in, unless one is under way.
		launcher.gamesHelper.onStop();
		phone.press("Arcade");
		assertEquals(GameHelper.SIGN_IN_REQUEST, activity.getNextStartedActivityForResult().requestCode);
		assertTrue(launcher.gamesHelper.isConnecting());
		phone.press("Not Afraid of Dark");
		// The helper is still connecting, so the second press starts no activity at all.
		assertNull(activity.getNextStartedActivityForResult());
	}

	@Test
	public void aRoundsScoreGoesToItsModesBoardOnlyWhenSignedIn() {
		// scores is static and outlives each test, so it is emptied first.
		Games.Leaderboards.scores.clear();
		phone.miss(phone.play("Arcade"));
		assertTrue(Games.Leaderboards.scores.isEmpty());

		phone.press("Main Menu");
		phone.awaitScreen(MenuScreen.class);
		signIn();
		GameScreen round = phone.play("DarkOut");
		phone.match(round);
		phone.miss(round);
		// Map.equals compares by content, so the dark board must hold exactly a 1 and the Arcade
		// board nothing.
		assertEquals(Map.of("YOUR_DARK_LEADERBOARD_ID", 1), Games.Leaderboards.scores);
	}

	@Test
	public void lifecyclePausesResumesAndDestroysTheBannerAndStopsTheHelper() {
		phone.awaitScreen(MenuScreen.class);
		signIn();
		phone.controller.pause();
		assertTrue(launcher.adView.paused);
		phone.controller.stop();
		// Stopping the activity stops the helper, which then reports signed out.
		assertFalse(launcher.gamesHelper.isSignedIn());
		phone.controller.restart();
		// restart runs onStart again, and the sign-in from before counts once more.
		assertTrue(launcher.gamesHelper.isSignedIn());
		phone.controller.resume();
		assertFalse(launcher.adView.paused);
		phone.controller.pause().stop().destroy();
		assertTrue(launcher.adView.destroyed);
	}
}
