/*
 * Runs one round of the game: each frame it scales the time step, spawns and moves mobs, resolves
 * shuriken hits, draws the scene in layers and then overlays the shop, game-over, menu and pause
 * screens. State lives mostly in static fields (camera, delta, pause flags, bar, castle, weapons),
 * which InputProc, LooseScreen, Menu and the mobs read directly. Input() sets the boost factor
 * that the next frame's render divides the time step by. TestCollisions runs before drawing, so
 * hits use bounds from the previous frame.
 */
package com.valbelor.owag;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;

public class GameScreen implements Screen 
{
	
	/**
	 * Shared so static helpers and other classes can unproject screen coordinates; it is replaced
	 * by each new GameScreen.
	 */
	public static OrthographicCamera camera;
	/**
	 * Game-time step for the current frame, read by every moving object; it is zero while paused
	 * or on the main menu, which freezes all animation and fades.
	 */
	public static float delta=0;
	public static boolean pause;
	public static boolean mainmenu;
	public static InputProc input = new InputProc();
	/**
	 * Shot interval outside boost; Input() quarters it while boosting, so 0.426 becomes about
	 * 0.1065 seconds.
	 */
	public static float defaultCoolDown=0.426f;
	public static float coolDown=0.38f;
	/**
	 * Applied per hit; with a bear's starting life of 20, one hit leaves -1 and the bear starts
	 * falling.
	 */
	public static float damage=21;
	
	public float width = 1200;
	public float height = 720;
	public static Spawner spawner;
	/**
	 * True while boost is driving Input(); it makes the launcher fire continuously and tints the
	 * shots.
	 */
	boolean superSpeed=false;
	
	
	ParticleEffect fire = new ParticleEffect();
	
	public static AllWeapons weapons;
	public static Castle castle;
	public static Barre bar;
	public LooseScreen looseScreen = new LooseScreen();
	boolean loose=false;
	/**
	 * Set on the first frame of a wave break so the wave and score bonus are added only once per
	 * break.
	 */
	public boolean shopDisplayed =false;
	
	public AllMobs bears = new AllMobs();
	public Menu menu;
	
	public boolean leftPressed=false;
	public boolean rightPressed=false;
	public boolean middlePressed=false;
	
	public Vector2 coordinates;
	public Vector2 launcherPos = new Vector2();
	public float time=0;
	/**
	 * Divisor for the real frame time; Input() sets it to 3 during boost, slowing game time to a
	 * third.
	 */
	public float factor =1;
	public int CurFPS;
	public boolean first=true;
	
	Texture back;
	Texture back1;
	Texture back2;
	Texture back3;
	Texture brume;
	Texture road;
	Texture pauseScreen;
	
	public SpriteBatch batch ;
	
	Sound hit;
	
	public Shop shop;
	
	public GameScreen(boolean isMenu)
	{
		mainmenu = isMenu;
		menu=new Menu();
		pause = false;
		// Replaces the shared input processor and registers it, so touch state and
		// getAbsoluteMouse both read the new instance.
		this.input = new InputProc();
		Gdx.input.setInputProcessor(input);
		damage=21;
		defaultCoolDown=0.426f;
		fire.load(Gdx.files.internal("fx/fire"), Gdx.files.internal("fx"));
		bar= new Barre();
		
		back = new Texture("back.png");
		back1 = new Texture("layer1.png");
		back2 = new Texture("layer5.png");
		back3 = new Texture("layer3.png");
		brume = new Texture("brume.png");
		road = new Texture("road.png");
		pauseScreen=new Texture("pauseScreen2.png");
		batch = new SpriteBatch();
		
		
		// Launcher origin, left of the view; shot aim is measured relative to it.
		this.launcherPos.x =-62;
		this.launcherPos.y =335;
				
	
		weapons = new AllWeapons(launcherPos);
		
		
		camera = new OrthographicCamera(width, height);
    	camera.position.x = width/2;
    	camera.position.y = height/2;
    	camera.zoom = 1;
    	
    	spawner = new Spawner(bears);
    	
    	hit =  Gdx.audio.newSound(Gdx.files.internal("hit.wav"));
		shop = new Shop();
    	castle = new Castle(new Vector2(30,20));
    	
	}
	
	public void render(float delta) 
	{
		
		// Uses the factor left by the previous frame's Input(); a 0.05 s frame under boost gives a
		// step of about 0.0167.
		GameScreen.delta = Gdx.graphics.getDeltaTime()/factor;
		// Clamping to 0.1 s stops a long stall from moving objects far enough to skip past
		// collisions.
		if(GameScreen.delta>0.100f)GameScreen.delta=0.100f;
		if((pause || mainmenu))GameScreen.delta=0;
		if(first){
			first=false;
		}
		
		// Once the castle falls, music fades by 0.025 volume per game second and stays just below
		// 0.02, and the game-over state is latched.
		if(!castle.fine){
			if(OWAG.music.getVolume()>0.02f)OWAG.music.setVolume(OWAG.music.getVolume()-0.025f*GameScreen.delta);
			else OWAG.music.setVolume(0.019f);
			loose=true;
		}
		spawner.runSpawner();
		
		// Reset before Input() so boost settings apply only on frames where Input() runs; with the
		// shop or game-over showing, normal speed returns.
		factor =1;
		coolDown= defaultCoolDown;
		TestCollisions();
		// Dessine la façade de jeu
		Gdx.gl.glClearColor(0.6f, 0.8f, 1.0f, 1.0f);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
	        camera.update();
	        batch.setProjectionMatrix(camera.combined);
		
		// Aim vector from the launcher to the last touch position in world units.
		coordinates= new Vector2(getAbsoluteMouse().x-launcherPos.x, getAbsoluteMouse().y-launcherPos.y);
			//Dessin des background		
	    	batch.begin();
	    		// All three layers use back1's aspect ratio, stretched to 1280 units wide.
	    		batch.draw(this.back, 0, -300,1280,((float)back1.getHeight()/back1.getWidth())*1280);
	    		batch.draw(this.back2, 0, 40,1280,((float)back1.getHeight()/back1.getWidth())*1280);
	    		batch.draw(this.back3, 0, 40,1280,((float)back1.getHeight()/back1.getWidth())*1280);
	    		batch.draw(this.road, 0,0,1280,128);
	    	castle.DrawAll(batch);
	    	if(!mainmenu)weapons.DrawAll(launcherPos, coordinates,batch,!shopDisplayed);	        
	    		// Called inside the batch so shooting is only processed while play is active and
	    		// the shop is closed.
	    		if(!loose && !shop.shown)Input();
	    		bears.DrawAll(batch);
	    		weapons.DrawBlood(batch);
	    		
			bar.DrawAll(batch);
			
			
			// A wave ends when the spawner is idle, no bears remain and the castle stands; the
			// shop then stays open while shop.shown is true.
			if((!spawner.active && bears.bearList.size()==0 &&castle.fine) || shop.shown)
			{
				if(!shopDisplayed)
				{
					bar.wave++;
					bar.score+=200;
					shop.display=true;
				}
				shopDisplayed=true;
				shop.DrawAll(batch);
				
			}
			else shopDisplayed=false;
			
			
			
				     
	    	batch.end();
	    	
	    	
	    	// Setting the window title each frame would be wasteful, so it is updated only when
	    	// the count changes.
	    	if(CurFPS != Gdx.graphics.getFramesPerSecond()) // Actualise le FPS du titre, seulement lorsqu'il a changé.
	    	{
	    		Gdx.graphics.setTitle(String.valueOf(Gdx.graphics.getFramesPerSecond()));
	    		CurFPS = Gdx.graphics.getFramesPerSecond();
	    	}
	    	
	    	// Drawn after batch.end() because LooseScreen opens and closes the batch itself.
	    	if(!castle.fine)looseScreen.DrawAll(batch);
			
	    	
	    	// Pause keeps the music position, the main menu stops it, and unpausing or leaving the
	    	// menu restarts playback.
	    	if(pause || mainmenu)
	    	{
	    		if(pause && OWAG.music.isPlaying())OWAG.music.pause();
	    		if(mainmenu && OWAG.music.isPlaying())OWAG.music.stop();
	    	}
	    	else if(!OWAG.music.isPlaying())OWAG.music.play();
	    	
			//Menu Display
			
			if(mainmenu || menu.shown){
				batch.begin();
		    		menu.DrawAll(batch);
		    	batch.end();
					
			}
			
			if(pause){
				batch.begin();
				batch.draw(pauseScreen, 0, 0);
				batch.end();
			}
			
	}

	@Override
	public void resize(int width, int height) {
		
	}

	@Override
	public void show() {
		
	}

	@Override
	public void hide() {
		
	}

	@Override
	public void pause() {
		
	}

	@Override
	public void resume() {
		
	}

	@Override
	public void dispose() {
		// Saves the bar's state before freeing every texture, sound and effect this screen
		// created.
		bar.Save();
		batch.dispose();
		back.dispose();
		back1.dispose();
		back2.dispose();
		back3.dispose();
		brume.dispose();
		road.dispose();
		pauseScreen.dispose();
		hit.dispose();
		fire.dispose();
	}
	
	/**
	 * Advances the shot timer by the scaled step and applies or clears boost each call; while
	 * boosted it fires without any touch.
	 */
	public void Input(){
		time+=delta;
		if(bar.boost){
			coolDown=defaultCoolDown/4;
			factor=3f;
			// With the default cooldown the drain is 5 + 25/1.065, about 28.5 progress per game
			// second.
			bar.progress-= (5+25/(defaultCoolDown*2.5f))*delta;
			rightPressed=true;
			superSpeed=true;
		}else {
				factor=1;
				coolDown= defaultCoolDown;
				rightPressed=false;
				superSpeed=false;
		}
		if(!input.isShooting && !superSpeed){
			leftPressed=false;
		}else{
			// Shots fire at most once per cooldown; the timer resets to zero rather than
			// subtracting, so leftover time is dropped.
			if(time>coolDown)
			{
				if(superSpeed)weapons.LaunchShuriken(launcherPos ,new Color(1,0.2f,1,1));
				else weapons.LaunchShuriken(launcherPos ,new Color(1,1,1,1));
				time=0;
			}
			leftPressed=true;
		}
	}
	
	/**
	 * Uses the last position InputProc recorded for the shooting pointer, not the live cursor.
	 */
	public static Vector2 getAbsoluteMouse(){
		Vector3 worldCoord = new Vector3(input.posX, input.posY, 0);
		camera.unproject(worldCoord);
		return new Vector2(worldCoord.x,worldCoord.y);
	}
	/**
	 * Reads the live pointer position, for UI that reacts without a touch being tracked.
	 */
	public static Vector2 getLiveAbsoluteMouse(){
		Vector3 worldCoord = new Vector3(Gdx.input.getX(), Gdx.input.getY(), 0);
		camera.unproject(worldCoord);
		return new Vector2(worldCoord.x,worldCoord.y);
	}

	/**
	 * Compares type 1 items against loose type 0 shurikens to trigger a shuriken rain, and loose
	 * type 0 shurikens against every bear to score hits.
	 */
	public void TestCollisions(){
		
		for(int i = 0 ; i<weapons.shurikenList.size();i++)
		{
			if(weapons.shurikenList.get(i).type()==1 && !weapons.shurikenList.get(i).isStuck()){
				// For a PowerUp, activate() makes isStuck() true, so this check stops a second
				// rain for the same item within the loop.
				for(int j = 0 ; j<weapons.shurikenList.size();j++)if(weapons.shurikenList.get(j).type()==0 && !weapons.shurikenList.get(i).isStuck() && !weapons.shurikenList.get(j).isStuck() &&weapons.shurikenList.get(i).getBounds().overlaps(weapons.shurikenList.get(j).getBounds()))
				
				{
					weapons.ShurikRain();
					weapons.shurikenList.get(i).activate();
				}
			}else if(weapons.shurikenList.get(i).type()==0){
				for(int j = 0 ; j<bears.bearList.size();j++)
				{
					if(!weapons.shurikenList.get(i).isStuck() && weapons.shurikenList.get(i).getBounds().overlaps(bears.bearList.get(j).getBounds())){
						bar.score++;
						// (int)(random*2) is 0 or 1, so each hit pays 8 or 9 gold.
						shop.gold+=(int)(Math.random()*2)+8;
						
						bar.progress+=1.5f;
						// Volume 0.8 with a pitch between 0.9 and 1.4 varies the hit sound; pan 0
						// is centred.
						hit.play(0.8f,0.9f+(float)Math.random()/2,0);
						weapons.shurikenList.get(i).StuckOnBear(bears.bearList.get(j).getSprite());
						bears.bearList.get(j).hurt(damage);
					}
				}
			}
		}
	}
}
