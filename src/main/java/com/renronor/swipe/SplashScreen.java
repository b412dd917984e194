/*
 * Shows a full-screen splash image on black, and once more than 10 ms have passed since
 * construction it loads shared assets into the game and switches to MenuScreen. The loading must
 * come before the MenuScreen is built, because that constructor uses game.titleFont and game.skin.
 * Piano sounds, two fonts generated at size 48, and a skin holding a default and a pause button
 * style all end up in SwipeGame fields that later screens read.
 */
package com.renronor.swipe;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator.FreeTypeFontParameter;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton.TextButtonStyle;
import com.badlogic.gdx.utils.TimeUtils;

public class SplashScreen implements Screen {
	final	SwipeGame game;
	
	Texture splashTexture;
	Image splashImage;
	
	OrthographicCamera camera;
	
	TextButtonStyle style;
	
	long startTime;
	
	public SplashScreen(final SwipeGame g)
	{
		this.game = g;
	
		//init the camera
		camera = new OrthographicCamera();
		camera.setToOrtho(false, 480, 800);
		
		splashTexture = new Texture("data/splash_logo.jpg");	
		
		splashImage = new Image(splashTexture);
		splashImage.setSize(480, 800);
		splashImage.setPosition(0, 0);
		
		// This is the reference time for the delay check in render.
		startTime = TimeUtils.millis();
	}
	
	@Override
	public void render(float delta) {
		
		Gdx.gl.glClearColor(0.0f, 0.0f, 0.0f, 1);
		Gdx.gl.glClear(Gdx.gl.GL_COLOR_BUFFER_BIT);
		
		//update the camera
		camera.update();
		
		game.batch.setProjectionMatrix(camera.combined);
		
		game.batch.begin();
		splashImage.draw(game.batch, 1);
		game.batch.end();
		
		
		// The check runs after drawing, so the splash frame is still rendered in the frame that
		// moves on.
		if(TimeUtils.millis()-startTime > 10)
		{
			loadSkinAndFonts();
			
			game.setScreen(new MenuScreen(game));
			
			// Only the splash texture is freed; the loaded assets now belong to the game.
			this.disposeSplash();
		}
		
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
	
	public void loadSkinAndFonts()
	{
		loadSounds();
				
		// Each generator is disposed once its font is made, since the BitmapFont it returns no
		// longer needs it.
		FreeTypeFontGenerator generator = new FreeTypeFontGenerator(Gdx.files.internal("fonts/Action_Man.ttf"));
	    FreeTypeFontParameter parameter = new FreeTypeFontParameter();
	    parameter.size = 48;
	    game.titleFont = generator.generateFont(parameter);
	    generator.dispose();
		
	    generator = new FreeTypeFontGenerator(Gdx.files.internal("fonts/Action_Man.ttf"));
	    parameter = new FreeTypeFontParameter();
	    parameter.size = 48;
	    game.buttonFont = generator.generateFont(parameter);
	    generator.dispose();	    
	    
	    //load the skin
  			game.skin = new Skin();
  			
  			//default button style uses the title font
  			style = new TextButtonStyle();
  			// TextButton(text, skin) looks up this "default" style, so every MenuScreen button
  			// uses the title font.
  			style.font = game.titleFont;
  			game.skin.add("default", style);
  			
  			// The texture and the later style share the name "pause_button", which Skin allows
  			// because it keeps resources apart by type.
  			game.skin.add("pause_button", new Texture("data/pause_btn.png"));
  			game.skin.add("pause_default", new BitmapFont());
  			
  			style = new TextButtonStyle();
  			style.font = game.skin.getFont("pause_default");
  			// getDrawable wraps the registered texture as a drawable, used for both the up and
  			// down states.
  			style.up = game.skin.getDrawable("pause_button");
  			style.down = game.skin.getDrawable("pause_button");
  		
  			game.skin.add("pause_button", style);
	}
	
	public void loadSounds()
	{
		// This loads sounds/piano/0.mp3 through 17.mp3 into the 18 slots that SwipeGame.create
		// allocates.
		for(int i = 0; i < 18; i++){
			
			game.pianoSounds[i] = Gdx.audio.newSound(Gdx.files.internal("sounds/piano/"+i+".mp3"));
		}
		
		
	}
	
	public void disposeSplash(){
		splashTexture.dispose();
		
	}

}
