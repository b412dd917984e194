/*
 * Hosts the libGDX game in an Android activity and implements the platform services the game calls
 * for ads and Play Games leaderboards. onCreate builds a full-screen layout with a smart banner at
 * the bottom and the game view above it. It then loads the banner, prepares an interstitial and
 * sets up the GameHelper. Lifecycle callbacks forward to the banner and the helper, while showAd
 * and signIn post Runnable tasks to the UI thread.
 */
package com.renronor.swipe.android;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.games.Games;
import com.google.example.games.basegameutils.GameHelper;
import com.renronor.swipe.PlatformServices;
import com.renronor.swipe.SwipeGame;

public class AndroidLauncher extends AndroidApplication  implements GameHelper.GameHelperListener, PlatformServices {
	
	protected AdView adView;	
    protected View gameView;
    InterstitialAd interstitialAd;
	GameHelper gamesHelper;
	
	
	private View createGameView(AndroidApplicationConfiguration cfg) {

		// Passing this to the game gives it a route back to the ad and leaderboard methods here.
		gameView = initializeForView(new SwipeGame(this), cfg);

		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		params.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
		params.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
		// This rule needs the banner's id, so createAdView must run first, as onCreate does.
		params.addRule(RelativeLayout.ABOVE, adView.getId());
		gameView.setLayoutParams(params);

		return gameView;
	}

	private void loadAd(AdView adView) {
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);
	}

	private AdView createAdView() {
		adView = new AdView(this);
		adView.setAdSize(AdSize.SMART_BANNER);
		adView.setAdUnitId("YOUR_BANNER_AD_UNIT_ID");
		adView.setId(12345); // this is an arbitrary id, allows for relative positioning in createGameView()
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
		params.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
		adView.setLayoutParams(params);
		adView.setBackgroundColor(Color.BLACK);
		return adView;
	}

	@Override
	public void submitArcadeScore(int score){
		// gamesHelper is only created in onCreate, so the score and leaderboard calls need
		// onCreate to have run.
		Games.Leaderboards.submitScore(gamesHelper.getApiClient(), "YOUR_ARCADE_LEADERBOARD_ID", score);
	}
	
	@Override
	public void submitDarkScore(int score){
		Games.Leaderboards.submitScore(gamesHelper.getApiClient(), "YOUR_DARK_LEADERBOARD_ID", score);
	}
    
   
	@Override
	public void onActivityResult(int request, int response, Intent data) {
	    super.onActivityResult(request, response, data);
	    gamesHelper.onActivityResult(request, response, data);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		AndroidApplicationConfiguration cfg = new AndroidApplicationConfiguration();
		cfg.useImmersiveMode = true;
		cfg.useAccelerometer = false;
		cfg.useCompass = false;
		
		
		// Window features must be requested before setContentView, so the title and fullscreen
		// settings come first.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow().clearFlags(
				WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
		RelativeLayout layout = new RelativeLayout(this);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.FILL_PARENT);
		layout.setLayoutParams(params);
		
		AdView adView = createAdView();
		
		layout.addView(adView);
		// Both children share one RelativeLayout, so the bottom rule and the ABOVE rule split the
		// screen between the banner and the game.
		layout.addView(createGameView(cfg));
		setContentView(layout);

		loadAd(adView);
		
		// Create the interstitial.
	    interstitialAd = new InterstitialAd(this);
	    interstitialAd.setAdUnitId("YOUR_INTERSTITIAL_AD_UNIT_ID");
	    // Nothing is loaded here; ShowAdTask requests the first interstitial when showAd finds
	    // none ready.
	    interstitialAd.setAdListener(new ThankYouAdListener(this));
	    
	    // The helper is built once per instance; setup then registers this activity for its
	    // sign-in callbacks.
	    if(gamesHelper == null) {
	    	gamesHelper = new GameHelper(this, GameHelper.CLIENT_GAMES);
	    	gamesHelper.enableDebugLog(true);
	    }	    
		gamesHelper.setup(this);
		
	  }

	@Override
	public void onDestroy() {
		// The banner is released before the superclass destroy and paused before the superclass
		// pause, but it is resumed only after super.onResume.
		if (adView != null) {
			adView.destroy();
		}
		super.onDestroy();
	}
	
	@Override
	public void onPause() {
		if (adView != null) {
			adView.pause();
		}
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
		if (adView != null) {
			adView.resume();
		}
		
	}	
	

	@Override
	public void onStart() {
	 super.onStart();
	 // The helper follows the activity's visibility: it is started here and stopped in onStop.
	 gamesHelper.onStart(this);
	 
	}	

	@Override
	public void onStop() {
	  super.onStop();
	 gamesHelper.onStop();
	  
	}
	
	
	@Override
	public void showAd() {
      try
      {
        // Posting to the UI thread lets the game call this from any thread.
        this.runOnUiThread(new ShowAdTask(this));
      }
      catch (Exception e)
      {

      }
	}

	@Override
	public boolean isSignedIn() {
		return gamesHelper.isSignedIn();
	}
	

	@Override
	public void signIn() {
      try
      {
        this.runOnUiThread(new SignInTask(this));
      }
      catch (Exception e)
      {

      }
	}

	@Override
	public void showArcadeLeaderboard() {
		// Opens the board only when a session is live; otherwise it starts sign-in unless a
		// connection is already pending, so attempts are not stacked.
		if (gamesHelper.isSignedIn()) {
		    Intent intent = Games.Leaderboards.getLeaderboardIntent(gamesHelper.getApiClient(), "YOUR_ARCADE_LEADERBOARD_ID");
		    // The result for request code 100 reaches onActivityResult, which passes it on to the
		    // helper.
		    startActivityForResult(intent, 100);
	    }     
	    else if(!gamesHelper.isConnecting())
        {
	      signIn();
        }
	}

	@Override
	public void showDarkLeaderboard() {
		if (gamesHelper.isSignedIn()) {
		    Intent intent = Games.Leaderboards.getLeaderboardIntent(gamesHelper.getApiClient(), "YOUR_DARK_LEADERBOARD_ID");
		    startActivityForResult(intent, 100);
	    }     
	    else if(!gamesHelper.isConnecting())
        {
	      signIn();
        }
	}	

	/**
	 * Sign-in results take no action here; isSignedIn reads the state from the helper.
	 */
	@Override
	public void onSignInSucceeded() {
		
	}

	@Override
	public void onSignInFailed() {
		
	}
}
