/*
 * Starts Arcade mode or opens its leaderboard, depending on which first-level menu choice the
 * MenuScreen recorded.
 */
package com.renronor.swipe;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;

/*
 * Things to do when the arcade button is pressed and released
 */
class ArcadeListener extends InputListener {
	final MenuScreen menu;

	
	ArcadeListener(final MenuScreen menu){
		this.menu = menu;
	}
	
	@Override
	public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
		// Returning true keeps this listener as the touch target so it gets the matching touchUp;
		// the button is dimmed to 0.4 alpha while held.
		menu.arcadeButton.getColor().a = 0.4f;
		return true;
	}

	@Override
	public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
		menu.arcadeButton.getColor().a = 1;
		
		
		if(menu.playChosen)
		{
			// Resetting speed and distance lets startGame scroll the camera from rest; with
			// neither choice made, a release does nothing.
			menu.scrollSpeed = 0;
			menu.distance = 0;
			menu.modeName = "Arcade";
			menu.transitioning = true;
		}
		else if(menu.leaderboardChosen)
		{
			menu.game.resolver.showArcadeLeaderboard();
			
			
		}
		
		
		
		
	}
	
	

}
