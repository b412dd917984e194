package com.renronor.swipe;

/**
 * Platform hooks for score submission, ads, banner and app rating.
 */
public interface PlatformServices
{
	public void submitArcadeScore(int score);
	public void submitDarkScore(int score);
	public void showAd();
	public boolean isAdReady();
	public void showBanner();
	public void hideBanner();
	public void rateApp();
}
