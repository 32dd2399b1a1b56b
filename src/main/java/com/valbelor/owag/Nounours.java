/*
 * Walking bear enemy: each DrawAll advances a four-frame animation, moves the bear, rebuilds its
 * hit box and draws it. It walks left until it passes AllMobs.limit, then stops and drains castle
 * health. Once life drops below zero it falls under gravity and no longer attacks.
 */
package com.valbelor.owag;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;

public class Nounours extends Mob{
		
	public Sprite bearSprite;
	public Rectangle bounds;
	public ParticleEffect love = new ParticleEffect();
	public float time;
	public Vector2 velocity;
	float speed=-100f;
	/**
	 * Frame index into textures; it cycles through 0 to 3, so at least four regions are needed.
	 */
	public int current=0;	
	public float cooldown=0.1f;
	public float gravity=1000;
	public float life = 20;
	boolean attack = false; 
	TextureRegion[] textures;
	
	public Nounours(Vector2 pos, TextureRegion[] textures){
	 this.textures=textures;
	 this.love.load(Gdx.files.internal("fx/love"), Gdx.files.internal("fx"));
	 bearSprite = new Sprite(textures[0]);
	 bearSprite.setPosition(pos.x, pos.y);
	 bounds =  new Rectangle();
	 this.velocity = new Vector2(speed,0);
	 bearSprite.setOrigin(0,0);
	 // With origin at 0,0, the sprite doubles toward the upper right of its position.
	 bearSprite.setScale(2f);
	 
	}
	
	@Override
	public Sprite getSprite(){
		return this.bearSprite;
	}
	@Override
	public Rectangle getBounds()
	{
		return this.bounds;
	}
	@Override
	public void hurt(float damage){
		this.life-=damage;
	}
	@Override
	public ParticleEffect getLove(){
		return this.love;
	}
	@Override
	public void DrawAll(final SpriteBatch s)
	{
		time+=GameScreen.delta;
		if(time>cooldown)
		{
			time=0;
			SwapTexture();
		}
		Movement();
		bounds=bearSprite.getBoundingRectangle();
		// The hit box is built from unscaled size: a 64-unit frame gives a box 42.7 wide, offset
		// 49.2 along x.
		bounds.x=bearSprite.getX()+bearSprite.getWidth()/1.3f;
		bounds.y=bearSprite.getY()+bearSprite.getHeight()*2/4;
		bounds.width=bearSprite.getWidth()*2/3;
		bounds.height=bearSprite.getHeight()*2/1.6f;
		bearSprite.setRegion(textures[current]);
		bearSprite.draw(s);
		// The love effect restarts whenever it completes, so it loops while the bear attacks.
		if(bearSprite.getX()<AllMobs.limit && attack && life>=0){
			love.setPosition(bearSprite.getX()+bearSprite.getWidth(), bearSprite.getY()+bearSprite.getHeight());
			if(love.isComplete()) love.start();
			love.update(GameScreen.delta);
			love.draw(s);
		}
	}
	
	public void Movement()
	{
		float delta=GameScreen.delta;
		// At the limit a living bear stops, holds frame 0 and drains 20 castle health per game
		// second; a life of exactly 0 still counts as alive.
		if(this.bearSprite.getX()<AllMobs.limit && GameScreen.castle.fine && life>=0){
			GameScreen.castle.health -= (20 *GameScreen.delta);
			velocity.x=0;
			current=0;
			attack = true;
			
		}else velocity.x=speed;
		// Dead bears keep their x speed and pick up downward speed, 1000 units per second each
		// second.
		if(life<0){
			velocity.y-=gravity*delta;
		}
		bearSprite.setPosition( bearSprite.getX()+	velocity.x *delta, bearSprite.getY()+	velocity.y *delta);
	}

	public void SwapTexture()
	{
		// Steps through frames 0, 1, 2, 3 and back to 0.
		if(current>=3)current=0;
		else current++;
	}
	
}
