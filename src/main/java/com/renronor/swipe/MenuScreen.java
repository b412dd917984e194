/*
 * Runs the main menu: a random background colour, a textured background and five text buttons in a
 * 480x800 camera view, with the two mode buttons starting off the right edge. Button listeners
 * write the shared fields playChosen, leaderboardChosen, modeName, scrollSpeed, distance and
 * transitioning, and render reads them every frame. Choosing Play or Leaderboard makes render call
 * scrollMenu, which slides the first buttons out and the mode buttons in. A mode button after Play
 * sets transitioning, so startGame scrolls the camera up and, after 800 units, swaps in a
 * GameScreen and frees the stage and texture.
 */
package com.renronor.swipe;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;

/**
 * Also acts as an input processor so it can catch the Back key; every other input method returns
 * false and leaves the event alone.
 */
public class MenuScreen implements Screen, InputProcessor {
	final	SwipeGame game;
	
	Color backgroundColor;
		
	int hiScore;
	
	//Stage and buttons
	Stage stage;
	TextButton playButton, leaderboardButton, soundButton, arcadeButton, darkButton;	
	
	OrthographicCamera camera;
	
	Texture backgroundTexture;
	
	Image backgroundImage;
	
	/**
	 * scrollSpeed is a per-frame step in world units that scrollMenu lowers by one and startGame
	 * raises by two; distance sums the camera's climb during startGame.
	 */
	float scrollSpeed = 0f, distance = 0f;
	String modeName;
	boolean playChosen = false, leaderboardChosen = false;
	boolean transitioning = false;
	
	public MenuScreen(final SwipeGame g){
		this.game = g;
		
		//set the random background color
		backgroundColor = randomBackgroundColor();
		
		stage = new Stage();
		
		game.titleFont.setColor(Color.BLACK);
		
		//init the camera
		camera = new OrthographicCamera();
		// This is a y-up world 480 by 800 units in size, and every position and size below uses
		// these units.
		camera.setToOrtho(false, 480, 800);
		
		InputMultiplexer multiplexer = new InputMultiplexer();
		
		//Have a multiplexer as the input processor
		multiplexer.addProcessor(stage);
		// The stage comes first, so buttons get touches before this screen; a newly built
		// MenuScreen installs its own multiplexer in place of this one.
		multiplexer.addProcessor(this);
		Gdx.input.setInputProcessor(multiplexer);		
		
		Gdx.input.setCatchBackKey(true);
		
		backgroundTexture = new Texture("data/menu_back.png");	
		
		backgroundImage = new Image(backgroundTexture);
		backgroundImage.setSize(480, 800);
		backgroundImage.setPosition(0, 0);
		
				
		
		// Uses 0 when no "hi_score" entry has been saved.
		hiScore = game.preferences.getInteger("hi_score", 0);
					
		//set up the stage
		playButton = new TextButton("Play", game.skin);
		leaderboardButton = new TextButton("Leaderboard", game.skin);
		
		// The label follows the shared flag, which SoundToggleListener flips between 1 and 0.
		if(game.soundEnabled == 1)
			soundButton = new TextButton("Sounds: On", game.skin);
		else if(game.soundEnabled == 0)
			soundButton = new TextButton("Sounds: Off", game.skin);
		
		playButton.setWidth(200);
		playButton.setHeight(80);
		// Play, Leaderboard and Sounds sit 80 units apart at x 140, which centres a 200-wide
		// button in the 480-wide view.
		playButton.setPosition(140, 250);
		
		leaderboardButton.setWidth(200);
		leaderboardButton.setHeight(80);
		leaderboardButton.setPosition(140, 170);
		
		soundButton.setWidth(200);
		soundButton.setHeight(80);
		soundButton.setPosition(140, 90);
		
		stage.addActor(playButton);
		stage.addActor(leaderboardButton);
		stage.addActor(soundButton);
		
		addModeButtons();
			
		//add the stage listeners to them
		playButton.addListener(new PlayListener(this));
		leaderboardButton.addListener(new LeaderboardListener(this));
		soundButton.addListener(new SoundToggleListener(this));		
		
	}
	
	@Override
	public void render(float delta) {
		//clear the screen
		Gdx.gl.glClearColor(backgroundColor.r, backgroundColor.g, backgroundColor.b, 1);
		Gdx.gl.glClear(Gdx.gl.GL_COLOR_BUFFER_BIT);
		
		//update the camera
		camera.update();
		
		// The background and the stage both draw through this camera, so the camera translation in
		// startGame scrolls the whole menu.
		game.batch.setProjectionMatrix(camera.combined);
		
		//have the stage use the menu camera
		stage.getViewport().setCamera(camera);
		
		game.batch.begin();
		
		backgroundImage.draw(game.batch, 1);
		
		game.batch.end();
		
		//scroll the buttons after the user has chosen to play or see the leaderboard
		if(playChosen)
			scrollMenu();
		else if(leaderboardChosen)
			scrollMenu();
		
		// Set only by a mode button after Play was chosen; startGame then runs every frame until
		// the screen switches and disposes this stage, which is then not drawn.
		if(transitioning)
			startGame();
		if(game.getScreen() != this)
			return;
		
		
		
		//draw the stage
		stage.draw();
		
	}

	@Override
	public void resize(int width, int height) {
		
		
	}

	@Override
	public void show() {
		
	}

	@Override
	public void pause() {
		
	}

	@Override
	public void resume() {
		
	}

	@Override
	public void hide() {
		
	}

	@Override
	public void dispose() {
		
	}

	@Override
	public boolean keyDown(int keycode) {
	
		if(keycode == Input.Keys.BACK)
		{		
			if(playChosen || leaderboardChosen)
			{
				// After Play or Leaderboard was chosen, Back rebuilds the menu in its start layout
				// and frees this one; on the untouched menu it exits the app instead.
				game.setScreen(new MenuScreen(game));
				this.disposeResources();
			}
			else
				Gdx.app.exit();
		}
		
		return false;
	}

	@Override
	public boolean keyTyped(char character) {
		return false;
	}

	@Override
	public boolean touchDown(int x, int y, int pointer, int button) {
		return false;
	}

	@Override
	public boolean keyUp(int keycode) {
		return false;
	}

	@Override
	public boolean touchUp(int x, int y, int pointer, int button) {
		return false;
	}

	@Override
	public boolean touchDragged(int x, int y, int pointer) {
		return false;
	}

	@Override
	public boolean mouseMoved(int x, int y) {
		return false;
	}

	@Override
	public boolean scrolled(float amountX, float amountY) {
		return false;
	}
	
	/*
	 * adds the buttons for the game modes
	 */
	public void addModeButtons()
	{
		arcadeButton = new TextButton("Arcade", game.skin);
		darkButton = new TextButton("Not Afraid of Dark", game.skin);

		arcadeButton.setWidth(200);
		arcadeButton.setHeight(80);
		// x 620 lies past the 480-wide view, so the mode buttons start hidden until scrollMenu
		// slides them in.
		arcadeButton.setPosition(620, 210);
		
		darkButton.setWidth(200);
		darkButton.setHeight(80);
		darkButton.setPosition(620, 130);
		
		stage.addActor(arcadeButton);
		stage.addActor(darkButton);
		
		arcadeButton.addListener(new ArcadeListener(this));
		darkButton.addListener(new DarkModeListener(this));
	}
	
	/*
	 * moves the menu buttons slowly offscreen
	 */
	public void scrollMenu()
	{		
		// The speed grows by one each frame, so after n frames a button has moved n(n+1)/2. Arcade
		// passes 140 on frame 31 (620-496=124), is snapped to 140 on frame 32, and carries Play to
		// -356.
		scrollSpeed--;
		
		if(arcadeButton.getX()>140)
		{
			playButton.setX(playButton.getX()+scrollSpeed);
			arcadeButton.setX(arcadeButton.getX()+scrollSpeed);
		}
		else
			arcadeButton.setX(140);
			
		// Leaderboard moves 1.5 times as fast and stops once at or below -340, for example at
		// -347.5 after 25 frames. Dark and Sounds move 1.8 times as fast until Dark is snapped to
		// 140.
		if(leaderboardButton.getX()>-340)
		{
			leaderboardButton.setX(leaderboardButton.getX()+(scrollSpeed*1.5f));
		}
		if(darkButton.getX()>140)
		{
			soundButton.setX(soundButton.getX()+(scrollSpeed*1.8f));
			darkButton.setX(darkButton.getX()+(scrollSpeed*1.8f));
		}
		else
			darkButton.setX(140);
			
	}
	
	/*
	 * starts the chosen game
	 */
	public void startGame()
	{
		// Runs after scrollMenu in the same frame, so the net step grows by one per frame. The
		// camera moves -1, 0, 1, 2 and so on, and distance first reaches 800 on frame 42, at 819.
		camera.translate(0, scrollSpeed);		
		
		distance += scrollSpeed;
		
		scrollSpeed+=2;
		
		if(distance >= 800)
		{
			// At 800, the full view height, the menu has left the screen; the game screen reuses
			// this background colour and the chosen mode name.
			game.setScreen(new GameScreen(game, this.backgroundColor, this.modeName));
			this.disposeResources();
		}
	}
	
	
	
	/*
	 * picks a random background color
	 */
	public Color randomBackgroundColor()
	{
		Color backgroundColor = new Color();
		int colorIndex;
		
		// Math.random() is below 1, so the index runs from 0 to 8 and always matches one of the
		// nine fixed opaque colours.
		colorIndex = (int)(Math.random()*9);
		if(colorIndex==0)
			backgroundColor.set(0.09803922f, 0.7411765f, 0.60784316f, 1);
		else if(colorIndex==1)
			backgroundColor.set(0.1764706f, 0.8f, 0.4392157f, 1);
		else if(colorIndex==2)
			backgroundColor.set(0.20784314f, 0.59607846f, 0.8627451f, 1);
		else if(colorIndex==3)
			backgroundColor.set(0.60784316f, 0.34509805f, 0.70980394f, 1);
		else if(colorIndex==4)
			backgroundColor.set(0.3647059f, 0.43137255f, 0.49411765f, 1);
		else if(colorIndex==5)
			backgroundColor.set(0.94509804f, 0.76862746f, 0.05882353f, 1);
		else if(colorIndex==6)
			backgroundColor.set(0.90588236f, 0.49411765f, 0.13725491f, 1);
		else if(colorIndex==7)
			backgroundColor.set(0.9098039f, 0.29803923f, 0.23921569f, 1);
		else if(colorIndex==8)
			backgroundColor.set(0.58431375f, 0.64705884f, 0.64705884f, 1);
		
		
		return backgroundColor;
	}
	
	/**
	 * Frees the stage and background texture, and is called right after setScreen replaces this
	 * menu; the empty dispose() frees nothing.
	 */
	public void disposeResources(){
		
		stage.dispose();
		backgroundTexture.dispose();
		
		
	}

	
}
