/*
 * Plays rounds through the Phone rule and checks the round's rules. These are how a match moves
 * the arrows, speed and ripples; how a round ends by a wrong fling or by the lead arrow scrolling
 * off; per-mode best scores in preferences; what Retry carries into the next round; and how the
 * pause panel stops and restarts play.
 */
package com.renronor.swipe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RoundTest {

	/**
	 * Written into a finished round's background to show that Retry never passes black on.
	 */
	static final Color BLACK = new Color(0, 0, 0, 1);

	@Rule
	public Phone phone = new Phone();

	@Test
	public void aMatchScoresAndShiftsTheArrowsAndAnotherDirectionEndsTheRound() {
		GameScreen round = phone.play("Arcade");
		String[] before = phone.read(() -> round.directions.clone());
		phone.match(round);

		// A match shifts the arrows one place: the old second becomes the lead, and the old fourth
		// becomes third.
		assertEquals(before[1], phone.read(() -> round.directions[0]));
		assertEquals(before[3], phone.read(() -> round.directions[2]));
		// Neighbouring arrows sit 170 pixels apart after the shift.
		assertEquals(170f, phone.read(() -> round.arrows[3].getX() - round.arrows[2].getX()), 0.01f);
		assertEquals(1, (int) phone.read(() -> round.patternIndex));
		assertEquals(205f, phone.read(() -> round.scrollSpeed), 0f);
		assertEquals(1, (int) phone.read(() -> round.rippleColors.size));
		for (int i = 0; i < 4; i++) {
			Image arrow = round.arrows[i];
			// The local point (37.5, 37.5) must map to the arrow's position plus the same offset.
			// A rotation or scale about any other origin would move it, giving a nonzero drift.
			Vector2 drift = phone.read(() -> arrow.localToParentCoordinates(new Vector2(37.5f, 37.5f)).sub(arrow.getX() + 37.5f, arrow.getY() + 37.5f));
			assertEquals("arrow " + i + " turns about its centre", 0, drift.len(), 0.01f);
		}

		phone.miss(round);
		assertEquals(1, round.score);
	}

	@Test
	public void theLeadArrowPassingTheLeftEdgeEndsTheRound() {
		GameScreen round = phone.play("Arcade");
		phone.await(() -> round.gameOver);
		// With no input the lead arrow ends up at least one 170-pixel spacing left of x 0 when the
		// round ends, with nothing scored.
		assertTrue(phone.read(() -> round.arrows[0].getX() <= -170));
		assertEquals(0, round.score);
	}

	@Test
	public void gameOverKeepsTheBestScorePerModeAndTheMenuReadsItBack() {
		// Seeds a DarkOut best of 5 straight into the Android preferences file "swipe_game", which
		// the game's preferences read.
		phone.launcher.getSharedPreferences("swipe_game", Context.MODE_PRIVATE).edit().putInt("dark_hi_score", 5).commit();
		GameScreen round = phone.play("Arcade");
		phone.match(round);
		phone.miss(round);
		assertEquals(1, round.highScore);
		// The Arcade best of 1 goes to "hi_score", and the menu built afterwards reads it back.
		assertEquals(1, phone.game.preferences.getInteger("hi_score"));

		phone.press("Main Menu");
		MenuScreen menu = phone.awaitScreen(MenuScreen.class);
		assertEquals(1, menu.hiScore);

		GameScreen dark = phone.play("DarkOut");
		phone.miss(dark);
		// A DarkOut round lost at 0 keeps the seeded 5 and leaves the Arcade key at 1.
		assertEquals(5, dark.darkHighScore);
		assertEquals(5, phone.game.preferences.getInteger("dark_hi_score"));
		assertEquals(1, phone.game.preferences.getInteger("hi_score"));
	}

	@Test
	public void retryOpensANewRoundInTheSameModeWithTheRipplesFinalColour() {
		GameScreen round = phone.play("Arcade");
		phone.match(round);
		// A copy of the first ripple's colour, taken before the miss so that later changes to it
		// cannot alter the comparison.
		Color ripple = phone.read(() -> round.rippleColors.get(0).cpy());
		phone.miss(round);

		GameScreen next = phone.retry(round);
		assertEquals("Arcade", next.mode);
		assertEquals(ripple, next.background);
		assertEquals(0, next.score);
		// The new round starts at 0 but carries the best of 1 from the round before.
		assertEquals(1, next.highScore);
	}

	@Test
	public void retryAfterDarkOutNeverKeepsABlackBackground() {
		GameScreen round = phone.play("DarkOut");
		assertEquals("DarkOut", round.mode);
		phone.miss(round);
		// Forced on the GL thread after the round is over, so the retry must choose a colour other
		// than the one the old round holds.
		phone.read(() -> round.background.set(BLACK));

		GameScreen next = phone.retry(round);
		assertEquals("DarkOut", next.mode);
		assertNotEquals(BLACK, next.background);
	}

	@Test
	public void pauseOpensThePanelResumePlaysOnAndMainMenuLeaves() {
		GameScreen round = phone.play("Arcade");
		phone.controller.pause();
		phone.controller.resume();
		// One pause and resume of the activity opens the pause panel: pauseState "true" and
		// slideOffset above 800.
		phone.await(() -> round.pauseState.equals("true") && round.slideOffset > 800);
		phone.controller.pause();
		phone.controller.resume();
		// A second pause and resume, while the game is already paused, keeps the panel, and a
		// whole frame leaves the lead arrow where it was.
		phone.await(() -> round.slideOffset > 800);
		float x = phone.read(() -> round.arrows[0].getX());
		phone.frame();
		assertEquals(x, phone.read(() -> round.arrows[0].getX()), 0f);

		phone.press("Resume");
		phone.await(() -> round.pauseState.equals("none"));
		// After Resume the lead arrow moves left again.
		phone.await(() -> round.arrows[0].getX() < x);

		// The round's own pause button opens the same panel that the activity pause opened.
		phone.press(() -> round.pauseButton);
		phone.await(() -> round.pauseState.equals("true") && round.slideOffset > 800);
		phone.press("Main Menu");
		phone.awaitScreen(MenuScreen.class);
	}
}
