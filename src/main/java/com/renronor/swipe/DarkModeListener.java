/*
 * Starts DarkOut mode or opens its leaderboard, depending on which first-level menu choice the
 * MenuScreen recorded.
 */
package com.renronor.swipe;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;

/*
 * Things to do when the dark mode button is pressed and released
 */
class DarkModeListener extends InputListener{
	final MenuScreen menu;

	
	DarkModeListener(final MenuScreen menu){
		this.menu = menu;
	}
	
	@Override
	public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
		// Returning true keeps this listener as the touch target so it gets the matching touchUp;
		// the button is dimmed to 0.4 alpha while held.
		menu.darkButton.getColor().a = 0.4f;
		return true;
	}

	@Override
	public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
		menu.darkButton.getColor().a = 1;
		
		
		if(menu.playChosen)
		{
			menu.scrollSpeed = 0;
			menu.distance = 0;
			// modeName is later passed to the GameScreen constructor; transitioning makes render
			// call startGame every frame.
			menu.modeName = "DarkOut";
			menu.transitioning = true;
		}
		else if(menu.leaderboardChosen)
		{
			menu.game.resolver.showDarkLeaderboard();
			
		}
		
		
		
	}
	
	
}
