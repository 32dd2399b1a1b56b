/*
 * A thrown star that spins and falls under gravity until StuckOnBear pins it to a sprite. After
 * that it follows the sprite and loops a blood effect. DrawAll advances movement, rebuilds the
 * hitbox and draws the star. DrawBlood must be called separately to show the effect.
 */
package com.valbelor.owag;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;

public class Shuriken extends Weapon {
public Vector2 velocity;
public Sprite shurik;
public Rectangle bounds;

Vector2 pos;
public Sprite stuckOnIt;
public Vector2 offset;
public Vector2 bloodOffset = new Vector2();

public float gravity = 1100;
public float airFriction = 300;
public boolean stuck = false;
boolean appear = false;
public boolean playBlood = false;

ParticleEffect blood = new ParticleEffect();

/**
 * The velocity vector is kept as the same object, not a copy, so Movement changes the caller's
 * vector. The spawn position is kept for the appear check in DrawAll.
 */
public Shuriken(Vector2 pos, Vector2 velo)
{
	velocity = velo;
	shurik = new Sprite(AllWeapons.shurikenTexture);
	shurik.setScale(2);
	shurik.setPosition(pos.x, pos.y);
	bounds = shurik.getBoundingRectangle();
	
	// Every shuriken loads its own copy of the blood effect from internal files.
	blood.load(Gdx.files.internal("fx/blood"), Gdx.files.internal("fx"));
	this.pos = pos;
}
public void SetColor(Color col)
{
	shurik.setColor(col);
}
public int type()
{
	return 0;
}
public Sprite getSprite()
{
	return shurik;
}
public Rectangle getBounds()
{
	return bounds;
}
public ParticleEffect getBlood()
{
	return blood;
}

public void DrawAll(SpriteBatch batch)
{
	if(!stuck)
		Movement();
	else 
		FollowBear();
	// Only the left and bottom edges move in by 14; the right and top stay put. For example, a 64
	// by 64 box at (0,0) becomes (14,14), 50 by 50.
	bounds = shurik.getBoundingRectangle();
	bounds.x+=14;
	bounds.y+=14;
	bounds.width-=14;
	bounds.height-=14;
	
	// The star stays invisible until it has moved off its spawn point. After that, appear stays
	// true.
	if(Math.abs(pos.x-shurik.getX())>0 || Math.abs(pos.y-shurik.getY())>0){
		appear = true;
	}
	if(appear)
	shurik.draw(batch);
}
public void DrawBlood(SpriteBatch batch)
{
	if(playBlood){
		blood.setPosition(shurik.getX()+bloodOffset.x,shurik.getY()+bloodOffset.y);
		// Restarting on completion makes the effect loop for as long as playBlood is true.
		if(blood.isComplete())
			blood.start();
		blood.update(GameScreen.delta);
		blood.draw(batch);
		
	}
}
public void Movement()
{
	// Spins clockwise at 720 degrees per second.
	shurik.rotate(-720*GameScreen.delta);
	float x = shurik.getX();
	float y = shurik.getY();
	
	
	// Position is advanced with the old velocity before gravity of 1100 per second squared is
	// applied.
	shurik.setPosition(velocity.x * GameScreen.delta+x, velocity.y * GameScreen.delta+y );
	velocity.y -= gravity * GameScreen.delta;
	
	// A rightward speed decays by 5 per second. Any zero or leftward speed is set to 0, so the
	// star then drops straight down.
	if(velocity.x > 0)
		velocity.x-=5 * GameScreen.delta;
	else 
		velocity.x =0;	
	
}

public void FollowBear()
{
	shurik.setPosition(stuckOnIt.getX() + offset.x, stuckOnIt.getY() + offset.y);
}

public boolean isStuck(){
	return stuck;
}
/**
 * Stores the star's offset from the sprite so FollowBear keeps it in place. The blood offset
 * points from the star's centre toward the sprite's centre. Its length is capped at width / 1.7,
 * then half the star's size is added to make it relative to the star's corner.
 */
public void StuckOnBear(Sprite spr)
{
	stuckOnIt = spr;
	offset = new Vector2(shurik.getX() - spr.getX(), shurik.getY() - spr.getY());
	
	bloodOffset = new Vector2((spr.getX()+spr.getWidth()/2)-(shurik.getX() +shurik.getWidth()/2 ), 
			(spr.getY()+spr.getHeight()/2)-(shurik.getY() +shurik.getHeight()/2));
	
	bloodOffset.clamp(0, shurik.getWidth() / 1.7f);
	bloodOffset.x += shurik.getWidth()/2;
	bloodOffset.y += shurik.getHeight()/2;
	
	stuck = true;
	playBlood = true;
}
}
