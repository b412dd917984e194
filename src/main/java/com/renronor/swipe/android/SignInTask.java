/*
 * Wraps one call, the launcher's gamesHelper starting a user-initiated sign-in, as a Runnable that
 * keeps the launcher it acts on.
 */
package com.renronor.swipe.android;

/**
 * Posted through runOnUiThread by signIn, so the helper call runs on the UI thread.
 */
class SignInTask implements Runnable 
{
    final AndroidLauncher launcher;
  
    SignInTask(AndroidLauncher launcher)
    {
      this.launcher = launcher;
    }
  
    @Override
    public void run()
    {
      launcher.gamesHelper.beginUserInitiatedSignIn();
    }
}
