/*
 * Switches the game-wide sound flag between 1 and 0 and keeps the button label in step with it.
 */
package com.renronor.swipe;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;

/*
 * Things to do when the sound button is pressed and released
 */
class SoundToggleListener extends InputListener {
	final MenuScreen menu;

	
	SoundToggleListener(final MenuScreen menu){
		this.menu = menu;
	}
	
	@Override
	public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
		// Returning true keeps this listener as the touch target so it gets the matching touchUp;
		// the button is dimmed to 0.4 alpha while held.
		menu.soundButton.getColor().a = 0.4f;
		return true;
	}

	@Override
	public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
		menu.soundButton.getColor().a = 1;
		
		// Only the values 1 and 0 are toggled, and any other value leaves the flag and the label
		// unchanged.
		if(menu.game.soundEnabled == 1)
		{
			menu.game.soundEnabled = 0;
			menu.soundButton.setText("Sounds: Off");
		}
		else if(menu.game.soundEnabled == 0)
		{
			menu.game.soundEnabled = 1;
			menu.soundButton.setText("Sounds: On");
		}
		
		
	}
	
	

}
