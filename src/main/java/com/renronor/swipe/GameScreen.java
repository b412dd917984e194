/*
 * Runs one round of a swipe game in a 480 by 800 world. Four arrow images scroll left, and a fling
 * that matches the front arrow scores a point, plays the next note of a randomly chosen sequence,
 * speeds up the scroll and starts a colour ripple. A wrong fling, or the front arrow scrolling off
 * the left edge, ends the round. render drives each frame and chooses between the pause panel, the
 * game-over panel and normal play from pauseState and gameOver; both panels sit outside the normal
 * view and are revealed by sliding the camera. A retry waits for all ripples to finish, then
 * disposes this screen's resources and replaces it with a fresh screen in the same mode.
 */
package com.renronor.swipe;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer.ShapeType;
import com.badlogic.gdx.input.GestureDetector;
import com.badlogic.gdx.input.GestureDetector.GestureListener;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton.TextButtonStyle;
import com.badlogic.gdx.utils.Array;

public class GameScreen implements Screen, GestureListener
{
    final SwipeGame game;

    /**
     * Besides drawing the scene, this camera is translated to reveal the panels; render hands it
     * to the stage every frame so the buttons slide with the panels.
     */
    OrthographicCamera camera;
    ShapeRenderer shapes;
    Color background;
    Stage stage;

    Texture arrowTexture;
    Image[] arrows;
    /**
     * directions[i] is the swipe that arrows[i] asks for, and index 0 is the arrow the player must
     * match.
     */
    String[] directions;

    /**
     * Either "Arcade" or "DarkOut"; it picks the high-score key, the leaderboard, and whether
     * black can appear in random colours.
     */
    String mode;
    int highScore,darkHighScore,score=0;
    /**
     * scrollSpeed is in world units per second and grows by speedStep on every correct swipe.
     */
    float scrollSpeed,speedStep;
    /**
     * swipeDirection holds the latest fling until handleSwipe reads it, and "none" means nothing
     * is pending. pauseState is "none" with no panel, "true" while the pause panel slides in or
     * stays open, and "false" while it slides out.
     */
    String swipeDirection="none",pauseState="none";

    /**
     * Copy of one of the eight sequences below, picked at random in setupGame and walked by
     * playNote.
     */
    int[] pattern;

    boolean gameOver=false,restarting=false;
    TextButton pauseButton,retryButton,mainMenuButton,resumeButton;

    /**
     * Parallel lists: index i of each describes one ripple, with the oldest at index 0, so entries
     * must be added and removed together.
     */
    Array<Vector2>rippleOrigins;
    Array<Color>rippleColors;
    Array<Integer>rippleRadii,rippleMaxRadii;

    // note sequences; each entry is an index into game.pianoSounds
    int[]patternA={
            9,17,9,17,9,6,8,7,5,0,
            2,5,6,2,5,6,7,0,
            9,17,9,17,9,6,8,7,5,0,
            2,6,7,2,8,7,6,2,7,
            8,9,2,10,9,8,7,2,8,7,6
    };

    int[]patternB={
            12,15,15,13,3,3,3,3,13,12
    };

    int[]patternC={
            2,4,5,5,6,7,7,8,6,5,4,5
    };

    int[]patternD={
            0,1,2,3,4,5,6,7,7,6,5,4,3,2,1,0
    };

    int[]patternE={
            17,15,4,17,15,4,17,15,16,15,3,
            16,15,3,16,15,16,15,3,
            16,15,3,16,15,7,14,3,7,14,3,7,14
    };

    int[]patternF={
            5,1,3,5,1,3,5,7,6,4,3,4,5,
            1,0,2,1,1,0,2,0,2,3,1,1,0,
            2,0,3,4,1,5,7,6,7,5,7,4,5,
            1,0,2,1,3,4,3,4,2,0,3,2,1
    };

    int[]patternG={
            0,0,4,4,5,5,4,3,3,2,2,1,1,
            0,4,4,3,3,2,2,1
    };

    int[]patternH={
            2,1,0,1,2,2,2,1,1,1,2,4,4,
            2,1,0,1,2,2,2,2,1,1,2,1,0
    };

    /**
     * Position in pattern of the next note to play; playNote wraps it back to 0 after the last
     * entry.
     */
    int patternIndex=0;

    /**
     * Shared by the pause, game-over and restart slides; whatever starts a slide resets both to
     * zero.
     */
    float slideSpeed=0,slideOffset=0;

    /**
     * The background Color is kept by reference and later changed in place by drawRipples.
     * setDifficulty runs before setupGame builds the stage, arrows, buttons and input routing.
     */
    public GameScreen(final SwipeGame game,Color background,String mode)
    {
        this.game=game;
        this.background=background;
        this.mode=mode;

        setDifficulty();

        camera=new OrthographicCamera();
        // y points up, and all positions below are in these 480 by 800 world units.
        camera.setToOrtho(false,480,800);

        setupGame();
    }

    @Override
    public void render(float delta)
    {
        Gdx.gl.glClearColor(background.r,background.g,background.b,1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        camera.update();

        game.batch.setProjectionMatrix(camera.combined);
        shapes.setProjectionMatrix(camera.combined);
        stage.getViewport().setCamera(camera);
        // Ripples are drawn before the stage, so arrows and buttons appear on top of them.
        drawRipples();
        stage.draw();

        game.batch.begin();
        // Right-aligns the score with a 10-unit margin: a text width of 120 gives x = 480 - 10 -
        // 120 = 350.
        game.buttonFont.draw(game.batch,"Score: "+score,480-10-new GlyphLayout(game.buttonFont,"Score: "+score).width,790);
        game.batch.end();

        // The pause check comes first, so the game-over and play branches are skipped while the
        // pause panel is open or moving.
        if(pauseState.equals("true")||pauseState.equals("false"))
        {
            shapes.begin(ShapeType.Filled);
            shapes.setColor(Color.WHITE);
            // Spans y 1025 to 1275, above the normal view, so it only shows once the camera has
            // moved up.
            shapes.rect(10,1025,480-2*10,250);
            shapes.end();

            game.batch.begin();
            // Centres text horizontally at x = 240 minus half its measured width.
            game.titleFont.draw(game.batch,"Paused",240-new GlyphLayout(game.titleFont,"Paused").width/2,825+405);
            game.buttonFont.draw(game.batch,"Current Score: "+score,240-new GlyphLayout(game.buttonFont,"Current Score: "+score).width/2,950+200);
            if(mode.equals("Arcade"))
            {
                game.buttonFont.draw(game.batch,"Your High Score: "+highScore,240-new GlyphLayout(game.buttonFont,"Your High Score: "+highScore).width/2,1010+90);
            }
            else if(mode.equals("DarkOut"))
            {
                game.buttonFont.draw(game.batch,"Your High Score: "+darkHighScore,240-new GlyphLayout(game.buttonFont,"Your High Score: "+darkHighScore).width/2,1010+90);
            }
            game.batch.end();

            if(pauseState.equals("true"))//slide stuff in
            {
                // Speed grows by 2 each frame, so after k frames the offset is k(k-1): 756 after
                // 28 frames and 812 after 29, which stops the climb.
                if(slideOffset<=800)
                {
                    camera.translate(0,slideSpeed);
                    slideOffset+=slideSpeed;
                    slideSpeed+=2;
                }
                // The game-over branch moves this shared button to -650, so it is put back beside
                // the pause panel here.
                mainMenuButton.setY(950);
            }
            else if(pauseState.equals("false"))//slide stuff out
            {
                // resumeButton resets the speed to 0, and subtracting 2 each frame turns it
                // negative, so the camera slides back down until the offset passes -800.
                if(slideOffset>=-800)
                {
                    camera.translate(0,slideSpeed);
                    slideOffset+=slideSpeed;
                    slideSpeed-=2;
                }
                else
                {
                    // With the state back at "none", the next frame falls through to normal play.
                    pauseState="none";
                }
            }
        }
        else if(gameOver)
        {
            // The main menu button is moved each frame into the game-over panel, beside
            // retryButton.
            mainMenuButton.setY(-650);

            shapes.begin(ShapeType.Filled);
            shapes.setColor(Color.WHITE);
            // Spans y -575 to -325, below the normal view, revealed by the downward slide further
            // on.
            shapes.rect(10,-575,480-2*10,250);
            shapes.end();

            game.batch.begin();
            game.titleFont.draw(game.batch,"Game Over",240-new GlyphLayout(game.titleFont,"Game Over").width/2,-370);
            game.buttonFont.draw(game.batch,"Your Score: "+score,240-new GlyphLayout(game.buttonFont,"Your Score: "+score).width/2,-450);
            if(mode.equals("Arcade"))
            {
                game.buttonFont.draw(game.batch,"Your High Score: "+highScore,240-new GlyphLayout(game.buttonFont,"Your High Score: "+highScore).width/2,-500);
            }
            else if(mode.equals("DarkOut"))
            {
                game.buttonFont.draw(game.batch,"Your High Score: "+darkHighScore,240-new GlyphLayout(game.buttonFont,"Your High Score: "+darkHighScore).width/2,-500);
            }
            game.batch.end();

            if(restarting)
            {
                if(slideOffset<=800)
                {
                    camera.translate(0,slideSpeed);
                    slideOffset+=slideSpeed;
                    slideSpeed+=2;
                    // The score is zeroed once the climb passes 400 units, partway back up.
                    if(slideOffset>=400)
                    {
                        score=0;
                    }
                }
                else
                {
                    // drawRipples keeps growing ripples while restarting, so the replacement
                    // screen is only created once every ripple has become the background.
                    if(rippleColors.size==0)
                    {
                        disposeResources();
                        // This screen's stage, renderer and texture are now disposed, so it must not
                        // render again after the switch.
                        game.setScreen(new GameScreen(game,background,mode));
                    }
                }
            }
            else
            {
                // This is the slide that reveals the game-over panel; it stops once the offset
                // drops below -800.
                if(slideOffset>=-800)
                {
                    camera.translate(0,slideSpeed);
                    slideOffset+=slideSpeed;
                    slideSpeed-=2;
                }
            }
        }
        else if(!gameOver)
        {
            // Arrows move before the swipe check, so a front arrow that crosses the left edge this
            // frame ends the game first.
            moveArrows(delta);
            handleSwipe();
        }
    }

    @Override
    public void resize(int width,int height)
    {

    }

    /**
     * Every gesture callback except fling returns false, leaving those gestures unclaimed.
     */
    @Override
    public boolean touchDown(float x,float y,int pointer,int button)
    {
        return false;
    }

    @Override
    public boolean tap(float x,float y,int count,int button)
    {
        return false;
    }

    @Override
    public boolean longPress(float x,float y)
    {
        return false;
    }

    /**
     * The larger velocity axis decides the direction. Equal magnitudes, including a zero-velocity
     * fling, leave swipeDirection unchanged.
     */
    @Override
    public boolean fling(float velocityX,float velocityY,int button)
    {
        if(Math.abs(velocityX)>Math.abs(velocityY))
        {
            if(velocityX>0)
            {
                swipeDirection="right";
            }
            else if(velocityX<0)
            {
                swipeDirection="left";
            }
        }
        else if(Math.abs(velocityX)<Math.abs(velocityY))
        {
            // Fling velocity uses screen coordinates where y grows downward, so a positive
            // velocityY means "down".
            if(velocityY>0)
            {
                swipeDirection="down";
            }
            else if(velocityY<0)
            {
                swipeDirection="up";
            }
        }
        return true;
    }

    @Override
    public boolean pan(float x,float y,float deltaX,float deltaY)
    {
        return false;
    }

    @Override
    public boolean panStop(float x,float y,int pointer,int button)
    {
        return false;
    }

    @Override
    public boolean zoom(float initialDistance,float distance)
    {
        return false;
    }

    @Override
    public boolean pinch(Vector2 initialPointer1,Vector2 initialPointer2,Vector2 pointer1,Vector2 pointer2)
    {
        return false;
    }

    @Override
    public void pinchStop()
    {

    }

    @Override
    public void pause()
    {
        // Backgrounding the app opens the pause panel unless the round has already ended or the
        // panel is already open or closing.
        if(!gameOver&&pauseState.equals("none"))
        {
            pauseState="true";
            slideOffset=0;
            slideSpeed=0;
        }
    }

    @Override
    public void hide()
    {

    }

    /**
     * Movement is scaled by delta: at 200 units per second and delta 0.016, each arrow moves 3.2
     * units. The game ends once the front arrow's X reaches -170, which puts the 75-wide image
     * fully off screen.
     */
    public void moveArrows(float delta)
    {
        for(int i=0;i<4;i++)
        {
            arrows[i].setX(arrows[i].getX()-scrollSpeed*delta);
        }

        if(arrows[0].getX()<=0-170)
        {
            endGame();
        }
    }

    /**
     * Both modes currently use the same values. Any other mode string leaves scrollSpeed and
     * speedStep at zero.
     */
    public void setDifficulty()
    {
        if(mode.equals("Arcade"))
        {
            scrollSpeed=200;
            speedStep=5;
        }
        else if(mode.equals("DarkOut"))
        {
            scrollSpeed=200;
            speedStep=5;
        }
    }

    public void setupGame()
    {
        stage=new Stage();

        // Both keys default to 0 when no score has been stored; endGame writes them back.
        highScore=game.preferences.getInteger("hi_score",0);
        darkHighScore=game.preferences.getInteger("dark_hi_score",0);
        // The fonts belong to game, so these colours stay set on them after this screen is gone.
        game.buttonFont.setColor(Color.BLACK);

        game.titleFont.setColor(45f/255f,62f/255f,80f/255f,1);

        arrowTexture=new Texture("data/arrow.png");

        shapes=new ShapeRenderer();

        rippleRadii=new Array<Integer>();
        rippleMaxRadii=new Array<Integer>();
        rippleOrigins=new Array<Vector2>();
        rippleColors=new Array<Color>();

        arrows=new Image[4];
        directions=new String[4];

        for(int i=0;i<4;i++)
        {
            // Math.random() is below 1, so this yields 0 to 3, one per direction.
            int directionIndex=(int)(Math.random()*4);

            if(directionIndex==0)
            {
                directions[i]="up";
            }
            else if(directionIndex==1)
            {
                directions[i]="down";
            }
            else if(directionIndex==2)
            {
                directions[i]="left";
            }
            else if(directionIndex==3)
            {
                directions[i]="right";
            }

            arrows[i]=new Image(arrowTexture);

            arrows[i].setSize(75,75);
            // Spaced 170 apart starting at the right edge: x = 480, 650, 820 and 990.
            arrows[i].setX(i*170+480);
            arrows[i].setY(600);
            // Images never change slots, because advanceArrows only copies position and rotation
            // between them, so arrows[0] stays the opaque one set below.
            arrows[i].getColor().a=0.4f;
            // Rotating about the centre keeps the arrow in place. The texture points up at 0
            // degrees, 90 turns it left and -90 turns it right.
            arrows[i].setOrigin(37.5f,37.5f);

            if(directions[i].equals("down"))
            {
                arrows[i].setRotation(180);
            }
            else if(directions[i].equals("left"))
            {
                arrows[i].setRotation(90);
            }
            else if(directions[i].equals("right"))
            {
                arrows[i].setRotation(-90);
            }
            stage.addActor(arrows[i]);
        }
        arrows[0].getColor().a=1f;

        // Yields 0 to 7, one for each sequence.
        int patternNumber=(int)(Math.random()*8);

        if(patternNumber==0)
        {
            pattern=patternA.clone();
        }
        else if(patternNumber==1)
        {
            pattern=patternB.clone();
        }
        else if(patternNumber==2)
        {
            pattern=patternC.clone();
        }
        else if(patternNumber==3)
        {
            pattern=patternD.clone();
        }
        else if(patternNumber==4)
        {
            pattern=patternE.clone();
        }
        else if(patternNumber==5)
        {
            pattern=patternF.clone();
        }
        else if(patternNumber==6)
        {
            pattern=patternG.clone();
        }
        else if(patternNumber==7)
        {
            pattern=patternH.clone();
        }

        // The multiplexer gives each event to the stage first and passes it to the gesture
        // detector only if the stage does not handle it, so button touches are not read as swipes.
        InputMultiplexer multiplexer=new InputMultiplexer();
        multiplexer.addProcessor(stage);
        multiplexer.addProcessor(new GestureDetector(this));

        Gdx.input.setInputProcessor(multiplexer);
        // Must run after the stage exists, because the buttons are added to it.
        setupButtons();
    }

    public void setupButtons()
    {
        // 50 by 50 in the top-left corner, 7 units from each edge.
        pauseButton=new TextButton("",game.skin.get("pause_button",TextButtonStyle.class));
        pauseButton.setWidth(50);
        pauseButton.setHeight(50);
        pauseButton.setPosition(7,800-50-7);
        stage.addActor(pauseButton);
    
        retryButton=new TextButton("Retry",game.skin);
        resumeButton=new TextButton("Resume",game.skin);
        mainMenuButton=new TextButton("Main Menu",game.skin);
    
        retryButton.setWidth(200);
        retryButton.setHeight(50);
        // Retry sits inside the game-over panel region, while resume and main menu at y 950 sit
        // near the pause panel.
        retryButton.setPosition(0,-650);
        resumeButton.setWidth(200);
        resumeButton.setHeight(50);
        resumeButton.setPosition(0,950);
        mainMenuButton.setWidth(280);
        mainMenuButton.setHeight(50);
        mainMenuButton.setPosition(200,950);
    
        stage.addActor(retryButton);
        stage.addActor(resumeButton);
        stage.addActor(mainMenuButton);
    
        // touchDown dims the button and returns true, which the stage needs in order to deliver
        // the matching touchUp.
        pauseButton.addListener(new InputListener(){
           public boolean touchDown(InputEvent e,float x,float y,int pointer,int button)
           {
               pauseButton.getColor().a=.4f;
               return true;
           }
    
           public void touchUp(InputEvent e,float x,float y,int pointer,int button)
           {
               pauseButton.getColor().a=1;
               
               // The pause button is ignored once the round is over, so the game-over slide is not
               // interrupted.
               if(!gameOver)
               {
                   pauseState="true";
                   slideOffset=0;
                   slideSpeed=0;
               }
           }
        });

        retryButton.addListener(new InputListener(){
            public boolean touchDown(InputEvent e,float x,float y,int pointer,int button)
            {
                retryButton.getColor().a=.4f;
                return true;
            }

            public void touchUp(InputEvent e,float x,float y,int pointer,int button)
            {
                retryButton.getColor().a=1;
                // This switches render's game-over branch from sliding down to climbing back up
                // towards the replacement screen.
                restarting=true;

                // With no ripples pending, a black background in DarkOut is rerolled to a colour.
                // If the newest ripple is black, a new ripple is added; because addRipple rerolls
                // against the last colour, that ripple is never black.
                if(rippleColors.size==0)
                {
                    while(background.equals(Color.BLACK))
                    {                            
                        background=randomColor();
                    }
                }
                else if(rippleColors.get(rippleColors.size-1).equals(Color.BLACK))
                {
                    addRipple();
                }

                slideOffset=0;
                slideSpeed=0;

                for(int i=0;i<4;i++)
                {
                    // Moves every arrow just past the right edge. moveArrows does not run during
                    // game over, so they stay there.
                    arrows[i].setX(500);
                }
            }
        });
    
        resumeButton.addListener(new InputListener(){
            public boolean touchDown(InputEvent e,float x,float y,int pointer,int button)
            {
                resumeButton.getColor().a=.4f;
                return true;
            }
            
            public void touchUp(InputEvent e,float x,float y,int pointer,int button)
            {
                resumeButton.getColor().a=1;
                pauseState="false";
                slideOffset=0;
                slideSpeed=0;
            }
        });
    
        mainMenuButton.addListener(new InputListener(){
            public boolean touchDown(InputEvent e,float x,float y,int pointer,int button)
            {
                mainMenuButton.getColor().a=.4f;
                return true;
            }
            
            public void touchUp(InputEvent e,float x,float y,int pointer,int button)
            {
                mainMenuButton.getColor().a=1;
                // dispose() is empty, so resources are released here before leaving for the menu.
                disposeResources();
                game.setScreen(new MenuScreen(game));
            }
            
        });
    }

    public void handleSwipe()
    {
        // Compares the pending fling with the front arrow; while swipeDirection is "none" it
        // matches no direction and nothing happens.
        if(swipeDirection.equals(directions[0]))
        {
            playNote();
            addRipple();
            scrollSpeed+=speedStep;
            score++;

            advanceArrows();
            // Places the new last arrow one spacing behind the third: if arrows[2] is at 510,
            // arrows[3] goes to 680.
            arrows[3].setX(arrows[3-1].getX()+170);

            // Clearing the direction keeps one fling from being scored twice.
            swipeDirection="none";
        }
        else
        {
            // A wrong direction ends the round, and swipeDirection is left as it was.
            if(!swipeDirection.equals("none"))endGame();
        }
    }

    /**
     * Shifts each arrow's direction, X and rotation down one slot, then gives the last slot a
     * fresh random direction. The image objects stay put, so each slot keeps its transparency.
     */
    public void advanceArrows()
    {
        for(int i=0;i<4-1;i++)
        {
            directions[i]=directions[i+1];
            arrows[i].setX(arrows[i+1].getX());
            arrows[i].setRotation(arrows[i+1].getRotation());
        }

        int randomDirectionIndex=(int)(Math.random()*4);

        if(randomDirectionIndex==0)
        {
            directions[4-1]="up";
        }
        else if(randomDirectionIndex==1)
        {
            directions[4-1]="down";
        }
        else if(randomDirectionIndex==2)
        {
            directions[4-1]="left";
        }
        else if(randomDirectionIndex==3)
        {
            directions[4-1]="right";
        }

        // Same rotation mapping as setupGame: 0 for up, 180 for down, 90 for left and -90 for
        // right.
        if(directions[3].equals("up"))
        {
            arrows[3].setRotation(0);
        }
        else if(directions[3].equals("down"))
        {
            arrows[3].setRotation(180);
        }
        else if(directions[3].equals("left"))
        {
            arrows[3].setRotation(90);
        }
        else if(directions[3].equals("right"))
        {
            arrows[3].setRotation(-90);
        }
    }

    /**
     * Stops the previous note and plays the current one, then advances the index with wrap-around.
     * With patternB (10 entries) at index 9, it plays pattern[9] and resets to 0; the next call
     * then stops pattern[9] through the index-0 case. With sound off, the index does not move.
     */
    public void playNote()
    {
        if(game.soundEnabled==1)
        {
            if(patternIndex==0)
            {
                game.pianoSounds[pattern[pattern.length-1]].stop();
            }
            else
            {
                game.pianoSounds[pattern[patternIndex-1]].stop();
            }
            game.pianoSounds[pattern[patternIndex]].play();

            if(patternIndex==pattern.length-1)
            {
                patternIndex=0;
            }
            else
            {
                patternIndex++;
            }
        }
    }

    /**
     * Picks one of nine fixed opaque colours with equal chance.
     */
    public Color randomColor()
    {
        Color color=new Color();

        int randomNumber=(int)(Math.random()*9);

        if(randomNumber==0)
        {
            color.set(25f/255f,189f/255f,155f/255f,1);
        }
        else if(randomNumber==1)
        {
            color.set(45f/255f,204f/255f,112f/255f,1);
        }
        else if(randomNumber==2)
        {
            color.set(53f/255f,152f/255f,220f/255f,1);
        }
        else if(randomNumber==3)
        {
            color.set(155f/255f,88f/255f,181f/255f,1);
        }
        else if(randomNumber==4)
        {
            color.set(93f/255f,110f/255f,126f/255f,1);
        }
        else if(randomNumber==5)
        {
            color.set(241f/255f,196f/255f,15f/255f,1);
        }
        else if(randomNumber==6)
        {
            color.set(231f/255f,126f/255f,35f/255f,1);
        }
        else if(randomNumber==7)
        {
            color.set(232f/255f,76f/255f,61f/255f,1);
        }
        else if(randomNumber==8)
        {
            color.set(149f/255f,165f/255f,165f/255f,1);
        }

        // In DarkOut, half of all picks are replaced with black.
        if(mode.equals("DarkOut"))
        {
            int randomBlackInt=(int)(Math.random()*2);

            if(randomBlackInt==0)
            {
                color.set(Color.BLACK);
            }
        }

        return color;
    }

    /**
     * Each ripple is a filled circle drawn in its own begin/end pair, in list order, so newer
     * ripples cover older ones.
     */
    public void drawRipples()
    {
        boolean removeRipples=false;

        for(int i=0;i<rippleOrigins.size;i++)
        {
            shapes.begin(ShapeType.Filled);
            shapes.setColor(rippleColors.get(i));
            shapes.circle(rippleOrigins.get(i).x,rippleOrigins.get(i).y,rippleRadii.get(i));
            shapes.end();

            // Reads as (!gameOver && not paused) || restarting, so ripples freeze under either
            // panel but keep growing during a retry.
            if(!gameOver&&pauseState.equals("none")||restarting)
            {
                if(rippleRadii.get(i)<rippleMaxRadii.get(i))
                {
                    // Grows by 10 each frame: a ripple with maximum radius 600 finishes after 60
                    // frames.
                    rippleRadii.set(i,rippleRadii.get(i)+10);
                }
                else
                {
                    // When several ripples finish in one frame, the background takes the colour of
                    // the last one checked, but only one ripple is removed per frame.
                    background.set(rippleColors.get(i));
                    removeRipples=true;
                }
            }
        }
        // a finished ripple becomes the background; drop the oldest ripple
        if(removeRipples)
        {
            rippleOrigins.removeIndex(0);
            rippleMaxRadii.removeIndex(0);
            rippleRadii.removeIndex(0);
            rippleColors.removeIndex(0);
        }
    }

    /**
     * Adds a ripple at the last touch position, with a radius large enough to cover the screen and
     * a colour that differs from the ripple or background beneath it.
     */
    public void addRipple()
    {
        Vector2 origin=new Vector2();
        // Converts screen pixels to world units with integer division, flipping y because screen y
        // grows downward. On a 1080 by 1920 screen, a touch at (540, 480) becomes x = 240 and y =
        // 800 - 200 = 600.
        origin.x=Gdx.input.getX()*480/Gdx.graphics.getWidth();
        origin.y=800-Gdx.input.getY()*800/Gdx.graphics.getHeight();
        if(restarting)
        {
            // Ripples started by a retry grow from the centre of the world.
            origin.x=240;
            origin.y=400;
        }

        rippleOrigins.add(new Vector2(origin));

        int maxRadius;

        // The larger of y and 1200 - y: y = 600 gives 600, and y = 200 gives 1000.
        if((1200-origin.y)>origin.y)
        {
            maxRadius=(int)(1200-origin.y);
        }
        else
        {
            maxRadius=(int)origin.y;
        }

        rippleMaxRadii.add(maxRadius);

        rippleRadii.add(0);

        // Rerolls until the colour differs from the newest ripple, or from the background when no
        // ripple is pending. Both comparisons use Color equality.
        Boolean repeat;
        repeat=true;

        Color randomColor=randomColor();

        while(repeat)
        {
            repeat=false;

            if(rippleColors.size>0)
            {
                if(randomColor.equals(rippleColors.get(rippleColors.size-1)))
                {
                    repeat=true;
                    randomColor=randomColor();
                }
            }
            else
            {
                if(randomColor.equals(background))
                {
                    repeat=true;
                    randomColor=randomColor();
                }
            }
        }

        rippleColors.add(randomColor);
    }

    public void endGame()
    {
        // Zeroing the slide state starts render's downward slide to the game-over panel on the
        // next frame.
        gameOver=true;
        slideOffset=0;
        slideSpeed=0;

        if(game.soundEnabled==1)
        {
            for(int i=0;i<3;i++)
            {
                // Picks from indexes 0 to 17, the same range the note sequences use.
                int randomNote=(int)(Math.random()*18);

                game.pianoSounds[randomNote].play();
            }
        }

        // The counter runs 0, 1, 2, 3; reaching 3 shows an ad and resets it, so after a reset an
        // ad appears on every fourth game over.
        if(game.gameOverCount==3)
        {
            game.resolver.showAd();
            game.gameOverCount=0;
        }
        else game.gameOverCount+=1;

        if(game.resolver.isSignedIn())
        {
            if(mode.equals("Arcade"))game.resolver.submitArcadeScore(score);
            else if(mode.equals("DarkOut"))game.resolver.submitDarkScore(score);
        }

        if(mode.equals("Arcade"))
        {
            // Uses >=, so tying the stored high score rewrites it with the same value.
            if(score>=highScore)
            {
                game.preferences.putInteger("hi_score",score);
                game.preferences.flush();
                highScore=score;
            }
        }
        else if(mode.equals("DarkOut"))
        {
            if(score>=darkHighScore)
            {
                game.preferences.putInteger("dark_hi_score",score);
                game.preferences.flush();
                darkHighScore=score;
            }
        }
    }

    @Override
    public void show()
    {

    }

    @Override
    public void resume()
    {

    }

    /**
     * Does nothing; this screen's stage, renderer and texture are only released by
     * disposeResources.
     */
    @Override
    public void dispose()
    {

    }
    
    /**
     * Releases only what this screen created; the batch, fonts, skin and sounds belong to game and
     * are left alone.
     */
    public void disposeResources()
    {
        stage.dispose();
        shapes.dispose();
        arrowTexture.dispose();
    }
}
