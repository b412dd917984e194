// Stand-in for the Play Games sign-in helper: no Google account is reached. The player is signed
// out and not connecting until a user-initiated sign-in, which opens the sign-in screen for a
// result; an OK result signs the player in. Signed in, the player is connected between the
// activity's start and stop.
package com.google.example.games.basegameutils;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

public class GameHelper {

	/** Told how a sign-in ended. */
	public interface GameHelperListener {

		void onSignInSucceeded();

		/** The sign-in ended without the player signed in. */
		void onSignInFailed();
	}

	public static final int CLIENT_GAMES = 1;
	public static final int SIGN_IN_REQUEST = 9001;
	public static final String ACTION_SIGN_IN = "com.google.android.gms.games.SIGN_IN";

	private Activity activity;
	private GameHelperListener listener;
	private boolean debugLog, started, signedIn, connecting;

	/**
	 * clientsToUse is ignored here; the library's helper builds its API client from it.
	 */
	public GameHelper(Activity activity, int clientsToUse) {
		this.activity = activity;
	}

	public void enableDebugLog(boolean enabled) {
		this.debugLog = enabled;
	}

	public void setup(GameHelperListener listener) {
		this.listener = listener;
	}

	public void onStart(Activity activity) {
		this.activity = activity;
		started = true;
	}

	public void onStop() {
		started = false;
	}

	/** The client that game calls go through. */
	public Object getApiClient() {
		return this;
	}

	public boolean isSignedIn() {
		return started && signedIn;
	}

	public boolean isConnecting() {
		return connecting;
	}

	public void beginUserInitiatedSignIn() {
		if (isSignedIn() || connecting)
			return;
		connecting = true;
		if (debugLog)
			Log.d("GameHelper", "beginning the user-initiated sign-in");
		// Always opens the sign-in screen here; the library's helper first tries to connect
		// without one.
		activity.startActivityForResult(new Intent(ACTION_SIGN_IN), SIGN_IN_REQUEST);
	}

	/** Takes an activity result; only the sign-in screen's is meant for the helper. */
	public void onActivityResult(int request, int response, Intent data) {
		if (request != SIGN_IN_REQUEST)
			return;
		connecting = false;
		signedIn = response == Activity.RESULT_OK;
		if (listener == null)
			return;
		if (signedIn)
			listener.onSignInSucceeded();
		else
			listener.onSignInFailed();
	}
}
