package com.renronor.swipe;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;

/**
 * Holds the batch, fonts, skin, sounds and preferences shared by every screen; the shown screens
 * use them but never dispose them.
 */
public class SwipeGame extends Game {

	public SpriteBatch batch;
	//fonts
	public BitmapFont titleFont, buttonFont;
	//Stores short preferences used for persistent data
	public Preferences preferences;
	
	//Stores information on whether or not to play sounds (0 = no, 1 = yes)
	public int soundEnabled;
	
	public int loadIndex = 0;
	
	public Skin skin;
	
	public Sound[] pianoSounds;
	
	public PlatformServices resolver;
	
	//Counts game overs between interstitial ads
	public int gameOverCount;
		
	public SwipeGame(final PlatformServices resolver){
		this.resolver = resolver;
		
	}
	
	@Override
	public void create() {
		
		
		// Sized before the splash screen is created, because SplashScreen fills all 18 slots.
		pianoSounds = new Sound[18];
		batch = new SpriteBatch();
		
		// Sound starts on at every launch; this flag is not read from or written to preferences
		// here.
		soundEnabled = 1;
		
		//initialize preferences
		preferences = Gdx.app.getPreferences("swipe_game");		
		
		this.setScreen(new SplashScreen(this));
		
		this.dispose();
		
	}
	
	@Override
	public void render() {
		super.render();
	}
	
	@Override
	public void dispose() {
		super.dispose();
	}
	
	

}
