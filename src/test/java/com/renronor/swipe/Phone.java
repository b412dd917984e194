/*
 * Boots AndroidLauncher under Robolectric as a JUnit rule and lets a test act as the player.
 * Device calls the renderer from its own thread, so every look at game state goes through read,
 * which posts to that thread and waits. Input goes in as swipes or key events from the test
 * thread, and frame follows so the game has handled it. await polls one frame at a time, and play,
 * match, miss and retry chain these. After each test the device is turned off.
 */
package com.renronor.swipe;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.KeyEvent;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.renronor.swipe.android.AndroidLauncher;
import com.renronor.swipe.device.Device;

import java.util.concurrent.Callable;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/**
 * AndroidLauncher started the way Android starts it, on the device stand-in; the test is the player.
 * As a test's rule, the device is turned off after the test.
 */
public class Phone extends ExternalResource {

	public final ActivityController<AndroidLauncher> controller;
	public final AndroidLauncher launcher;
	public final SwipeGame game;
	public final Device device;

	public Phone() {
		// setup() takes the activity through create, start and resume; the Device is built
		// afterwards, on the graphics that already exist.
		controller = Robolectric.buildActivity(AndroidLauncher.class).setup();
		launcher = controller.get();
		device = new Device(launcher);
		game = (SwipeGame) launcher.getApplicationListener();
	}

	/** Reads the game's state on the GL thread, before the next frame. */
	public <T> T read(Callable<T> reading) {
		CompletableFuture<T> result = new CompletableFuture<>();
		// postRunnable queues the call for the render thread; the future carries its value or its
		// exception back to this thread.
		launcher.postRunnable(() -> {
			try {
				result.complete(reading.call());
			} catch (Throwable t) {
				result.completeExceptionally(t);
			}
		});
		try {
			// A failure inside reading, or no frame within 10 seconds, becomes an AssertionError
			// that fails the test.
			return result.get(10, TimeUnit.SECONDS);
		} catch (Exception e) {
			throw new AssertionError(e);
		}
	}

	/** Lets a whole frame pass, so that input given before it has been handled, then runs the UI thread's posts. */
	public void frame() {
		// The first read returns at the start of some frame, before that frame handles input. The
		// second returns only at the start of the next frame, after the earlier one has handled
		// input and rendered.
		read(() -> null);
		read(() -> null);
		idle();
	}

	/** Waits, frame after frame, until the condition holds. */
	public void await(Callable<Boolean> condition) {
		// The deadline is 20 seconds. Each failed check already costs a frame, because read
		// blocks, so the loop needs no sleep.
		long end = System.currentTimeMillis() + 20000;
		while (!read(condition)) {
			idle();
			assertTrue("timed out", System.currentTimeMillis() < end);
		}
		// One more looper run, so that posts queued by the frame that met the condition have run
		// before the caller goes on.
		idle();
	}

	public <T extends Screen> T awaitScreen(Class<T> type) {
		await(() -> type.isInstance(game.getScreen()));
		return type.cast(read(game::getScreen));
	}

	/** The shown screen's button with this label; to be called on the GL thread. */
	public TextButton button(String label) {
		// Assumes the shown screen's input processor is an InputMultiplexer with its Stage first.
		// Only the stage's top-level actors are searched, and the label must match exactly.
		Stage stage = (Stage) ((InputMultiplexer) Gdx.input.getInputProcessor()).getProcessors().get(0);
		for (Actor actor : stage.getActors())
			if (actor instanceof TextButton && ((TextButton) actor).getText().toString().equals(label))
				return (TextButton) actor;
		throw new AssertionError("no button " + label);
	}

	public void press(String label) {
		press(() -> button(label));
	}

	/** Touches the middle of the actor. */
	public void press(Callable<Actor> actor) {
		Vector2 at = read(() -> {
			Actor a = actor.call();
			// The centre in screen pixels with y pointing down, which is what Device.swipe takes.
			return a.localToScreenCoordinates(new Vector2(a.getWidth() / 2, a.getHeight() / 2));
		});
		// Down and up at one point make a tap.
		device.swipe(at.x, at.y, at.x, at.y);
		frame();
	}

	/** From the menu: Play, then the mode's button ("Arcade" or "DarkOut"), to the round it opens. */
	public GameScreen play(String mode) {
		awaitScreen(MenuScreen.class);
		press("Play");
		// press reads a button's centre only once, so both mode buttons must have stopped sliding
		// at x 140 first.
		await(() -> button("Arcade").getX() == 140 && button("Not Afraid of Dark").getX() == 140);
		// Any mode but "Arcade" presses "Not Afraid of Dark", which is how "DarkOut" is reached.
		press(mode.equals("Arcade") ? "Arcade" : "Not Afraid of Dark");
		return awaitScreen(GameScreen.class);
	}

	/** A fling across the middle of the screen: "up", "down", "left" or "right". */
	public void fling(String direction) {
		float dx = direction.equals("left") ? -1 : direction.equals("right") ? 1 : 0;
		float dy = direction.equals("up") ? -1 : direction.equals("down") ? 1 : 0;
		// Starts at the screen centre and moves 60 pixels, then 150. For "left" the path is
		// (240,400), (180,400), (90,400); for "up" y falls, since y points down. Any other word is
		// a tap at the centre.
		device.swipe(240, 400, 240 + 60 * dx, 400 + 60 * dy, 240 + 150 * dx, 400 + 150 * dy);
		frame();
	}

	/** Flings the lead arrow's direction. */
	public void match(GameScreen round) {
		int score = read(() -> round.score);
		// The score is read before the fling, so the wait can demand exactly one more point.
		fling(read(() -> round.directions[0]));
		await(() -> round.score == score + 1);
	}

	/** Flings another direction than the lead arrow's, then waits for the game-over panel. */
	public void miss(GameScreen round) {
		// A lead of "up" is answered with "down" and anything else with "up", so the fling never
		// matches.
		fling(read(() -> round.directions[0].equals("up") ? "down" : "up"));
		await(() -> round.gameOver && round.slideOffset < -800);
	}

	/** Retry on the game-over panel, to the round it opens. */
	public GameScreen retry(GameScreen round) {
		press("Retry");
		await(() -> game.getScreen() != round);
		return (GameScreen) read(game::getScreen);
	}

	public void back() {
		launcher.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		launcher.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		frame();
	}

	public void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Override
	protected void after() {
		try {
			// Ends the render loop and joins its thread, so no frame runs after the test. An
			// interrupt during the wait is passed back on.
			device.turnOff();
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
	}
}
