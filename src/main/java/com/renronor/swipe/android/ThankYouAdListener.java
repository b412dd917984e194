/*
 * Listens to the launcher's interstitial and shows a short thank-you toast each time the ad is
 * closed; loading needs no action.
 */
package com.renronor.swipe.android;

import android.widget.Toast;

import com.google.android.gms.ads.AdListener;

class ThankYouAdListener extends AdListener
{
  final AndroidLauncher launcher;
  
  ThankYouAdListener(AndroidLauncher launcher)
  {
    this.launcher = launcher;
  }
  @Override
  public void onAdLoaded() {}
  
  @Override
  public void onAdClosed()
  {
    Toast.makeText(launcher.getApplicationContext(),
                    "Thank You", Toast.LENGTH_SHORT).show();    
  }
}
