/*
 * Turns keyboard and touch events into game state by writing GameScreen's static fields: Escape or
 * the bar's pause button toggles pause, the boost button toggles boost, and any other touch starts
 * shooting. While shooting, only the pointer that started it updates the aim position or ends the
 * shot. Every handler returns false, so the events are not marked as consumed.
 */
package com.valbelor.owag;

import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;

public class InputProc implements InputProcessor 
{
	
	public float posX;
	public float posY;
	
	public boolean isShooting = false;
	/**
	 * Pointer index that owns the current shot; other pointers are ignored until it lifts.
	 */
	public int shootID = 0;
	
	
	
	@Override
	public boolean keyDown(int keycode) 
	{
		return false;
	}

	@Override
	public boolean keyUp(int keycode) 
	{		
		if(keycode==Keys.ESCAPE)
		{
			GameScreen.pause = !GameScreen.pause;
			// Pause cannot stay on while the main menu is showing.
			if(GameScreen.mainmenu)GameScreen.pause = false;
			
		}
		return false;
	}

	@Override
	public boolean keyTyped(char character) 
	{
		return false;
	}

	@Override
	public boolean touchDown(int screenX, int screenY, int pointer, int button) 
	{
		float x=getAbsoluteMouse(screenX,screenY).x;
		float y=getAbsoluteMouse(screenX,screenY).y;
		if(GameScreen.bar.isPauseTouched(x, y))
		{
			GameScreen.pause=!GameScreen.pause?true:false;
			if(GameScreen.mainmenu)GameScreen.pause = false;
		}
		else if(GameScreen.bar.isBoostTouched(x, y))
		{
			GameScreen.bar.boost=GameScreen.bar.boost?false:true;
			// Boost only stays on when progress is above 18; the 0.5 test adds nothing beyond
			// that.
			if(!(GameScreen.bar.progress>0.5f) || !(GameScreen.bar.progress>18f))
			{
				GameScreen.bar.boost=false;
			}
			
		}
		else if(!this.isShooting)
		{
			isShooting = true;
			shootID = pointer;
			posX = screenX;
			posY = screenY;
		}
		
		
		return false;
	}

	@Override
	public boolean touchUp(int screenX, int screenY, int pointer, int button) 
	{
		if(shootID == pointer && this.isShooting==true)
		{
			this.isShooting = false;
		}
		
		return false;
	}

	@Override
	public boolean touchDragged(int screenX, int screenY, int pointer) 
	{
		if(shootID == pointer && this.isShooting==true)
		{
			posX = screenX;
			posY = screenY;
		}
		
		return false;
	}

	@Override
	public boolean mouseMoved(int screenX, int screenY) 
	{
		return false;
	}

	@Override
	public boolean scrolled(int amount) 
	{
		return false;
	}
	
	/**
	 * Uses GameScreen's shared camera, so a GameScreen must exist before touches arrive.
	 */
	public Vector2 getAbsoluteMouse(float X, float Y){
		Vector3 worldCoord = new Vector3(X, Y, 0);
		GameScreen.camera.unproject(worldCoord);
		return new Vector2(worldCoord.x,worldCoord.y);
	}
}
