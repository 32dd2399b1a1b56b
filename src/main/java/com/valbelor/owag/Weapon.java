/*
 * Base weapon whose methods do nothing or return defaults. Subclasses such as Shuriken override
 * them.
 */
package com.valbelor.owag;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Rectangle;

public class Weapon {
	public int type()
	{
		// Shuriken returns 0 instead.
		return 1;
	}
	public void DrawAll(SpriteBatch batch)	{	}
	public void DrawBlood(SpriteBatch batch){}
	public void SetColor(Color col){}
	public Sprite getSprite()
	{
		// Each call returns a new empty object, so changes to it are lost.
		return new Sprite();
	}
		
	public Rectangle getBounds(){
		return new Rectangle();
	}
	public ParticleEffect getBlood()
	{
		return new ParticleEffect();
	}
	public void StuckOnBear(Sprite spr){}
	public boolean toDestroy()
	{
		return false;
	}
	public void activate()
	{
		
	}
	public boolean isStuck()
	{
		return false;
	}
	
	
}
