// Stand-in for the Play Games sign-in helper: no Google account is reached. The player is signed
// out and not connecting until a user-initiated sign-in, which opens the sign-in screen for a
// result; an OK result signs the player in. Signed in, the player is connected between the
// activity's start and stop.
package com.google.b.a.a;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

public class a {

	public static final int SIGN_IN_REQUEST = 9001;
	public static final String ACTION_SIGN_IN = "com.google.android.gms.games.SIGN_IN";

	private Activity activity;
	private c listener;
	private boolean debugLog, started, signedIn, connecting;

	/** A helper for the given activity and game clients. */
	public a(Activity activity, int clients) {
		this.activity = activity;
	}

	/** Turns debug logging on or off. */
	public void a(boolean debugLog) {
		this.debugLog = debugLog;
	}

	/** Sets up the helper with its listener. */
	public void a(c listener) {
		this.listener = listener;
	}

	/** The activity has started. */
	public void a(Activity activity) {
		this.activity = activity;
		started = true;
	}

	/** The activity has stopped. */
	public void e() {
		started = false;
	}

	/** The client that game calls go through. */
	public Object b() {
		return this;
	}

	/** Whether the player is signed in. */
	public boolean c() {
		return started && signedIn;
	}

	/** Whether a sign-in is under way. */
	public boolean d() {
		return connecting;
	}

	/** Begins a sign-in that the player asked for. */
	public void f() {
		if (c() || connecting)
			return;
		connecting = true;
		if (debugLog)
			Log.d("GameHelper", "beginning the user-initiated sign-in");
		activity.startActivityForResult(new Intent(ACTION_SIGN_IN), SIGN_IN_REQUEST);
	}

	/** Takes an activity result; only the sign-in screen's is meant for the helper. */
	public void a(int request, int response, Intent data) {
		if (request != SIGN_IN_REQUEST)
			return;
		connecting = false;
		signedIn = response == Activity.RESULT_OK;
		if (listener == null)
			return;
		if (signedIn)
			listener.onGameStart();
		else
			listener.onGameEnd();
	}
}
