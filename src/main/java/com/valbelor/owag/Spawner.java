/*
 * Spawns enemies and powerups on timers while totalCoolDown stays non-negative. It also shortens
 * the spawn intervals as time passes. runSpawner must be called each frame, since all timers
 * advance by GameScreen.delta. When inactive, the timers pause rather than reset.
 */
package com.valbelor.owag;

import com.badlogic.gdx.math.Vector2;

public class Spawner {
	float cooldown = 2.5f;
	float cooldownBig = 22;
	float cooldownPowerUp = 10;
	float greenProba = 0f;
	float time = 0f;
	float timeBig = 0f;
	float timePower = 0f;
	float totalCoolDown = 40;
	public boolean active = true;
	
	float cooldownDifficulty = 5f;
	float timeDif = 0f;
	
	AllMobs bears;
	
	public Spawner(AllMobs bears)
	{
		this.bears = bears;
	}
	
	public void runSpawner()
	{
		// Checked before the decrement, so the frame that takes totalCoolDown below zero still
		// spawns and the next frame stops.
		if(totalCoolDown<0)
			active = false;
		else
			active = true;
		
		if(active){
	
		totalCoolDown-=GameScreen.delta;
		time+=GameScreen.delta;
		timeBig+=GameScreen.delta;
		timeDif+=GameScreen.delta;
		
		timePower+=GameScreen.delta;
		if(timePower>cooldownPowerUp){
			SpawnPower();
			timePower = 0;
			// The next powerup comes after a random 10 to 18 seconds.
			cooldownPowerUp = 10+(float)Math.random()*8;
		}
		
		if(time>cooldown)
		{
			time = 0;
			// Half the spawns are flying bears. Ground bears are green with chance greenProba and
			// otherwise use the normal textures.
			if(Math.random() > 0.5)
			{
				if(Math.random() < greenProba)
					bears.addBear(new Vector2(1300,25), AllMobs.greenBearTextures, 75f);
				else
					bears.addBear(new Vector2(1300,25), AllMobs.bearTextures, 20f+15);
			} else
			{
				bears.addFlyingBear(new Vector2(1300,700));
			}
			
		}
		
		if(timeBig > cooldownBig)
		{
			bears.addKingBear(new Vector2(1300,25));
			timeBig = 0;
		}
		
		// Every 5 seconds, the spawn gap shrinks, for example 2.5 to 2.4675. Green chance rises by
		// 0.0023 and hits its 0.6 cap after 261 steps, about 1305 active seconds.
		if(timeDif > cooldownDifficulty)
		{
			timeDif=0;
			cooldown*=0.987f;
			cooldownBig*=0.99f;
			greenProba+=0.0023f;
			if(greenProba>0.6f)
				greenProba = 0.6f;
		}
		}
	}
	
	public void SpawnPower()
	{
		// Places the powerup at a random x in 200 to 1100 and y in 100 to 600.
		GameScreen.weapons.SpawnPowerup(new Vector2(200+(float)Math.random()*900,100+(float)Math.random()*500), AllWeapons.powerupTexture, 1) ;		
	}
}
