/*
 * Shows a shop overlay that fades in and out, and spends gold on a castle repair, a faster fire
 * rate or more damage. Call DrawAll once per frame inside an active SpriteBatch. It fades the
 * overlay, handles clicks, and then draws it. Purchases change shared game state through
 * GameScreen's static castle, defaultCoolDown and damage fields. Continue restarts
 * GameScreen.spawner by giving it 60 more seconds.
 */
package com.valbelor.owag;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector2;

public class Shop {
	
	public float alpha;
	/**
	 * Set from outside to open or close the shop. DrawAll moves alpha toward 1 while this is true
	 * and toward 0 while it is false.
	 */
	public boolean display = false;
	/**
	 * True while any part of the overlay is visible, including during the fade-out after display
	 * becomes false.
	 */
	public boolean shown = false;
	
	public Texture continu = new Texture("continue.png");
	public Texture shopBack = new Texture("Shop.png");
	
	public Texture shopButton1 = new Texture("shopButton1.png");
	public Texture shopButton2 = new Texture("shopButton2.png");
	public Texture shopButton3 = new Texture("shopButton3.png");
	
	
	public int gold = 400;
	public int repairPrice = 0;
	public int firePrice = 0;
	public int damagePrice = 0;
	
	
	/**
	 * Prices are derived from the starting gold: gold 400 gives firePrice 600 and damagePrice 400.
	 * Repair starts free and is recomputed every frame.
	 */
	public Shop(){
		gold= 400;
		repairPrice = 0;
		firePrice = gold + 200;
		damagePrice = firePrice - 200;
	}
	
	/**
	 * Remembers whether the left button was already down on the previous frame. A held click
	 * therefore buys only once.
	 */
	public boolean leftPressed = false;
	
	public void DrawAll(SpriteBatch batch) 
	{
		if(display == true)
		{
			// Alpha changes by 1.5 per second, so a full fade takes about 0.67 s. It is clamped to
			// the range 0 to 1.
			alpha+=GameScreen.delta*1.5f;
			if(alpha > 1)
				alpha = 1;
		} else
		{
			alpha-=GameScreen.delta*1.5f;
			if(alpha < 0)
				alpha = 0;
		}
		
		if(alpha > 0)
			shown = true;
		else 
			shown = false;
		
		
		// The cast applies to the health difference before the multiply. A castle with maxHealth
		// 100 and health 70.5 gives (int)29.5 = 29, times 4 = 116.
		repairPrice = (int)(GameScreen.castle.maxHealth-GameScreen.castle.health)*4;
		
		Vector2 mouse = GameScreen.getLiveAbsoluteMouse();
		if (Gdx.input.isButtonPressed(Input.Buttons.LEFT))
		{
			if(leftPressed == false)
			{
				// Buttons are centred at x 640. Clicks count only when alpha is above 0.8, so
				// clicks during a fade are ignored.
				if(alpha > 0.8f && mouse.x > 640 - continu.getWidth()/2
						&& mouse.y > 130 - continu.getHeight()/2 && mouse.x < continu.getWidth()/2 + 640
						&& mouse.y < continu.getHeight()/2 + 130){
					// Gives the spawner 60 seconds of active spawning and starts the shop fading
					// out.
					GameScreen.spawner.totalCoolDown = 60;
					display = false;
				}
				
				if(alpha > 0.8f && mouse.x > 640 - shopButton1.getWidth()/2
						&& mouse.y > 460 - shopButton1.getHeight()/2 && mouse.x < shopButton1.getWidth()/2 + 640
						&& mouse.y < shopButton1.getHeight()/2 + 460){
					// The purchase is allowed when gold exactly equals the price, which leaves 0
					// gold.
					if(gold - repairPrice >=0)
					{
						gold-=repairPrice;
						GameScreen.castle.health = GameScreen.castle.maxHealth;
					}
				}
				
				if(alpha > 0.8f && mouse.x > 640 - shopButton2.getWidth()/2
						&& mouse.y > 365 - shopButton2.getHeight()/2 && mouse.x < shopButton2.getWidth()/2 + 640
						&& mouse.y < shopButton2.getHeight()/2 + 365){
					if(gold - firePrice >=0)
					{
						gold-=firePrice;
						// The compound assignment truncates back to int, so the price goes 600,
						// 900, 1350, 2025. Each purchase multiplies the shared cooldown by 0.92.
						firePrice*=1.5f;
						GameScreen.defaultCoolDown*=0.92f;
					}
				}
				
				if(alpha > 0.8f && mouse.x > 640 - shopButton3.getWidth()/2
						&& mouse.y > 270 - shopButton3.getHeight()/2 && mouse.x < shopButton3.getWidth()/2 + 640
						&& mouse.y < shopButton3.getHeight()/2 + 270){
					if(gold - damagePrice >=0)
					{
						gold-=damagePrice;
						// The price goes 400, 600, 900 on successive purchases. Each purchase adds
						// a flat 7 to the shared damage.
						damagePrice*=1.5f;
						GameScreen.damage += 7;
					}
				}
			}
			leftPressed = true;
		} else
		{
			leftPressed = false;
		}
		
		// The batch tint carries alpha, so every shop texture fades together.
		batch.setColor(1, 1, 1, alpha);
		batch.draw(shopBack, 640-shopBack.getWidth()/2, 200);
		batch.draw(continu, 640-continu.getWidth()/2, 130 - continu.getHeight()/2);
		batch.draw(shopButton1, 640-shopButton1.getWidth()/2, 460 - shopButton1.getHeight()/2);
		batch.draw(shopButton2, 640-shopButton2.getWidth()/2, 365 - shopButton2.getHeight()/2);
		batch.draw(shopButton3, 640-shopButton3.getWidth()/2, 270 - shopButton3.getHeight()/2);
		
		Barre.font2.setColor(1,0.8f,0.1f, alpha);
		Barre.font.setColor(0.25f, 0f, 0.25f, alpha);
		
		// The same text is drawn twice at the same spot, once per font in its own colour, so the
		// two layers combine.
		Barre.font.draw(batch, "Gold: "+String.valueOf(gold), 886, 600);		
		Barre.font2.draw(batch, "Gold: "+String.valueOf(gold), 886, 600);
		
		// The price labels use a smaller scale, which is restored at the end of DrawAll.
		Barre.font.setScale(0.38f,0.38f);	
		Barre.font2.setScale(0.38f,0.38f);	
		
		Barre.font.draw(batch, String.valueOf(repairPrice), 640 + 20, 460+22);		
		Barre.font2.draw(batch, String.valueOf(repairPrice), 640+ 20, 460+22);	
		
		Barre.font.draw(batch, String.valueOf(firePrice), 640 + 35, 365+22);		
		Barre.font2.draw(batch, String.valueOf(firePrice), 640+ 35, 365+22);	
		
		Barre.font.draw(batch, String.valueOf(damagePrice), 640 + 20, 270+22);		
		Barre.font2.draw(batch, String.valueOf(damagePrice), 640+ 20, 270+22);			
		
		
		// Restores full opacity on the batch and on font, and resets both font scales. Drawing
		// done after the shop is then not faded or shrunk.
		batch.setColor(1,1,1,1);
		Barre.font.setColor(0.25f, 0f, 0.25f, 1);
		Barre.font.setScale(0.5f,0.45f);	
		Barre.font2.setScale(0.5f,0.45f);	
	}
	
}
