// Stand-in for the Play Games sign-in helper's listener: told how a sign-in ended.
package com.google.b.a.a;

public interface c {

	/** The player is signed in. */
	void onGameStart();

	/** The sign-in ended without the player signed in. */
	void onGameEnd();
}
