package com.renronor.swipe;

/**
 * Platform hooks for score submission, ads, sign-in and leaderboards.
 */
public interface PlatformServices
{
	public void submitArcadeScore(int score);
	public void submitDarkScore(int score);
	public void showAd();
	public boolean isSignedIn();
	public void signIn();
	public void showArcadeLeaderboard();
	public void showDarkLeaderboard();
}
