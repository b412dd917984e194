/*
 * Runs on the UI thread for showAd. If the launcher's interstitial is loaded, it shows the ad with
 * a short toast; otherwise it requests one, so the first call only loads.
 */
package com.renronor.swipe.android;

import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;

class ShowAdTask implements Runnable 
{
    final AndroidLauncher launcher;
  
    ShowAdTask(AndroidLauncher launcher)
    {
      this.launcher = launcher;
    }
  
    @Override
    public void run()
    {
      
      if (launcher.interstitialAd.isLoaded()) {
        launcher.interstitialAd.show();
        
	Toast.makeText(launcher.getApplicationContext(),
	               "This Free Game is Supported by Ads", Toast.LENGTH_SHORT).show();
      }
      else
      {
        AdRequest adRequest = new AdRequest.Builder().build();
        launcher.interstitialAd.loadAd(adRequest);
        
      }
    }
}
