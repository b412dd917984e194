package com.renronor.swipe;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;

/*
 * Things to do when the leaderboard button is pressed and released
 */
class LeaderboardListener extends InputListener{

	final MenuScreen menu;
	
	LeaderboardListener(final MenuScreen menu){
		this.menu = menu;
	}
	
	@Override
	public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
		menu.leaderboardButton.getColor().a = 0.4f;
		return true;
	}

	@Override
	public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
		menu.leaderboardButton.getColor().a = 1;
		
		// The menu scrolls only when the player is signed in; otherwise sign-in starts and the
		// menu stays.
		if(menu.game.resolver.isSignedIn())
		{
			menu.leaderboardChosen = true;
		}
		else
			menu.game.resolver.signIn();
	}
	
	

}
