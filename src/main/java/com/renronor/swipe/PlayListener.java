/*
 * Records that Play was chosen, which makes MenuScreen.render scroll the buttons until the mode
 * buttons are showing.
 */
package com.renronor.swipe;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;

/*
 * Things to do when the play button is pressed and released
 */
class PlayListener extends InputListener{

	final MenuScreen menu;
	
	PlayListener(final MenuScreen menu){
		this.menu = menu;
	}
	
	@Override
	public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
		// Returning true keeps this listener as the touch target so it gets the matching touchUp;
		// the button is dimmed while held.
		menu.playButton.getColor().a = 0.4f;
		return true;
	}

	@Override
	public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
		menu.playButton.getColor().a = 1;
		menu.playChosen = true;
	}
	
	

}
