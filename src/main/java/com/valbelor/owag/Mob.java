/*
 * Base type for enemies, with do-nothing or fresh default results that subclasses such as Nounours
 * override.
 */
package com.valbelor.owag;

import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Rectangle;

public class Mob {
	
	public void DrawAll(final SpriteBatch s){}
	
	public Sprite getSprite(){
		return new Sprite();
	}
	public Rectangle getBounds(){
		return new Rectangle();
	}
	public void hurt(float damage){
		return;
	}
	public ParticleEffect getLove(){
		return new ParticleEffect();
	}
}
