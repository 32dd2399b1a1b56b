/*
 * libGDX entry point that owns the single GameScreen and the looping music. reset saves the bar,
 * restarts the music and builds a fresh screen, either on the menu or straight into play.
 */
package com.valbelor.owag;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;

public class OWAG extends Game
{
   static GameScreen game;
   public static Music music;
   
    @Override
    public void create() 
    {
    	game = new GameScreen(true);
    	
    	this.music =  Gdx.audio.newMusic(Gdx.files.internal("OneUkuForU-Main.mp3"));
    	this.music.setLooping(true);
    	music.setVolume(0.15f);
    	
    }
   /**
    * Saving first matters because the new GameScreen replaces the static bar.
    */
   public static void reset(boolean menu){
	   GameScreen.bar.Save();
	   OWAG.music.setVolume(0.15f);
	   music.stop();
	   music.play();
	   game = new GameScreen(menu);
   }
    
    
    @Override
    public void render()
    {
    	
    	// Calling setScreen every frame means a screen swapped in by reset takes over on the next
    	// frame.
    	this.setScreen(game);
        super.render();
    }

    @Override
    public void resize(int i, int i1) 
    {
        super.resize(i, i1);
    }

    @Override
    public void pause() 
    {
        super.pause();
    }

    @Override
    public void resume() 
    {
        super.resume();
    }

    @Override
    public void dispose() 
    {
    	GameScreen.bar.Save();
        super.dispose();
    }
    
}
