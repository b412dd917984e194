/*
 * Plays the menu through the Phone rule. The tests cover the sound toggle and what it does to a
 * later match, the scroll from Play into an Arcade round, and what Back does on a scrolled menu
 * and on a first menu. Game state is always read through phone.read, on the thread that renders.
 */
package com.renronor.swipe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {

	@Rule
	public Phone phone = new Phone();

	@Test
	public void soundsButtonFlipsTheSoundAndASilentMatchPlaysNoNote() {
		phone.awaitScreen(MenuScreen.class);
		// Each press flips the label, so the presses alternate their text. soundEnabled reads 0
		// after sound is turned off and 1 after it is turned on.
		phone.press("Sounds: On");
		assertEquals(0, (int) phone.read(() -> phone.game.soundEnabled));
		phone.press("Sounds: Off");
		assertEquals(1, (int) phone.read(() -> phone.game.soundEnabled));
		phone.press("Sounds: On");
		assertEquals(0, (int) phone.read(() -> phone.game.soundEnabled));

		GameScreen round = phone.play("Arcade");
		phone.match(round);
		// Sound ends up off, so the match must leave patternIndex at 0. With sound on, RoundTest
		// sees it reach 1.
		assertEquals(0, (int) phone.read(() -> round.patternIndex));
	}

	@Test
	public void playScrollsToTheModesAndArcadeOpensARoundInTheMenusColour() {
		MenuScreen menu = phone.awaitScreen(MenuScreen.class);
		GameScreen round = phone.play("Arcade");

		assertEquals("Arcade", round.mode);
		// assertSame: the round takes the menu's very Color object, not an equal copy.
		assertSame(menu.backgroundColor, round.background);
		assertTrue(phone.read(() -> menu.playButton.getX() < 140 && menu.soundButton.getX() < 140));
		assertTrue("the camera climbed", phone.read(() -> menu.camera.position.y >= 400 + 800));
		// Device answers glUseProgram on a deleted program with GL_INVALID_VALUE, so NO_ERROR
		// means the disposed menu used none of its programs.
		assertEquals("the menu drew nothing once disposed", GL20.GL_NO_ERROR, (int) phone.read(Gdx.gl::glGetError));
	}

	@Test
	public void backOnTheScrolledMenuBuildsAFreshMenuAndOnTheFirstMenuExits() {
		MenuScreen menu = phone.awaitScreen(MenuScreen.class);
		phone.press("Play");
		phone.back();
		// Identity is compared, so the check needs a new MenuScreen instance, not the old one
		// scrolled back.
		phone.await(() -> phone.game.getScreen() != menu);
		assertTrue(phone.read(phone.game::getScreen) instanceof MenuScreen);
		assertFalse(phone.launcher.isFinishing());

		phone.back();
		// On the fresh menu, Back finishes the activity. back() has already run the UI thread's
		// posts, so this can be read at once.
		assertTrue(phone.launcher.isFinishing());
	}
}
