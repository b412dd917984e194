/*
 * One test follows the launch through the Phone rule and checks what the splash leaves on the game
 * object before the menu appears.
 */
package com.renronor.swipe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.badlogic.gdx.scenes.scene2d.ui.TextButton.TextButtonStyle;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** README's start: AndroidLauncher's game shows the splash, loads everything, then the menu. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Rule
	public Phone phone = new Phone();

	@Test
	public void splashLoadsFontsSkinAndSoundsThenShowsTheMenu() {
		// The splash must still be showing on the first polled frame, or this wait times out.
		phone.awaitScreen(SplashScreen.class);
		MenuScreen menu = phone.awaitScreen(MenuScreen.class);
		SwipeGame game = phone.game;
		// The three labels are read together on the GL thread, as one string.
		String shown = phone.read(() -> menu.playButton.getText() + ", " + menu.leaderboardButton.getText() + ", "
				+ menu.soundButton.getText());

		assertEquals("Play, Leaderboard, Sounds: On", shown);
		assertNotNull(game.titleFont);
		assertNotNull(game.buttonFont);
		assertNotNull(game.skin.get("default", TextButtonStyle.class));
		assertNotNull(game.skin.get("pause_button", TextButtonStyle.class).up);
		// All 18 piano sounds, indices 0 to 17, must be loaded.
		for (int i = 0; i < 18; i++)
			assertNotNull("sound " + i, game.pianoSounds[i]);
		System.out.println("Swipe started: " + game.getScreen().getClass().getSimpleName() + " with " + shown);
	}
}
