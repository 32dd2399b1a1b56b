/*
 * Spawned power-up that pops in, stays hittable for a short window, then shrinks away, or expands
 * and fades out if a shuriken hits it. isStuck reports activated, so GameScreen ignores it while
 * it grows in and after it is used up.
 */
package com.valbelor.owag;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;

public class PowerUp extends Weapon{
	
	

	/**
	 * Starts true so the item cannot be hit while it grows in.
	 */
	boolean activated = true;
	boolean first=true;
	boolean destroy=false;
	boolean win=false;
	float time=0;
	/**
	 * Counted from creation; once passed, an unhit power-up starts shrinking.
	 */
	float cooldown = 2.5f;
	
	int type;
	
	Sprite powerup;
	Rectangle bounds;
	
	public PowerUp(Vector2 pos, Texture tex , int typ){	
		 this.type=typ;
		this.powerup= new Sprite(tex);
		 this.powerup.setPosition(pos.x, pos.y);
		this.powerup.setScale(0.1f);
		this.bounds=this.powerup.getBoundingRectangle();
	}

	@Override
 	public boolean toDestroy() 
	{
		
		return destroy;
	}
	@Override
	public boolean isStuck() 
	{

		return activated;
	}
	@Override
	public void activate(){
		activated=true;
		win=true;
	}
	@Override
	public int type(){
		return this.type;
	}
	@Override
	public void DrawAll(final SpriteBatch batch) 
	{
		time+=GameScreen.delta;
		if(!first && time>cooldown)activated=true;
		
		// Grows at 7 scale units per second until it reaches 3.
		if(powerup.getScaleX()<3 && (first || !activated)){
			powerup.setScale(powerup.getScaleX()+GameScreen.delta*7);
		}
		else if(first || !activated)powerup.setScale(3);
		
		// Reaching scale 1 (about 0.13 s from 0.1) ends the intro and makes the item hittable.
		if(powerup.getScaleX()>1 && first){
			first=false;
			activated=false;
		}
		// A hit item grows at 8 per second while fading 3 alpha per second, gone in about 0.32 s.
		if(!first && activated && win){
			powerup.setScale(	powerup.getScaleX()+GameScreen.delta*8);
			powerup.setColor(1, 1, 1,powerup.getColor().a-GameScreen.delta*3);
		}else if(!first && activated) powerup.setScale(	powerup.getScaleX()-GameScreen.delta*10	);
		
		
		// Marked for removal once shrunk below 0.1 or nearly transparent; a miss shrinks from 3 to
		// 0.1 in about 0.29 s.
		if(!first && activated&& (	powerup.getScaleX()<0.1f	||	powerup.getColor().a<0.04f)	)destroy = true;
		this.bounds=this.powerup.getBoundingRectangle();
		this.powerup.draw(batch);
	}

	@Override
	public Rectangle getBounds() 
	{
		return this.bounds;
	}

}
