package com.renronor.swipe.android;

/**
 * Posted through runOnUiThread by showBanner, so the helper call runs on the UI thread.
 */
class SignOutTask implements Runnable 
{
    final AndroidLauncher launcher;
  
    SignOutTask(AndroidLauncher launcher)
    {
      this.launcher = launcher;
    }
  
    @Override
    public void run()
    {
      launcher.gamesHelper.beginUserInitiatedSignIn();
    }
}
