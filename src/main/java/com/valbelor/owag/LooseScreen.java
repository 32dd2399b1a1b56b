/*
 * Fades in the game-over panel and handles its Retry and Menu buttons, restarting through
 * OWAG.reset. It calls begin and end on the batch itself, so the caller must have ended it.
 */
package com.valbelor.owag;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector2;

public class LooseScreen {
	
	float alpha =0;
	Texture GameOver;
	Texture Retry;
	Texture Menu;
	
	
	public LooseScreen(){
		GameOver=new Texture("GameOver.png");
		Retry=new Texture("Retry.png");
		Menu=new Texture("Menu.png");
	}
	
	public void DrawAll(SpriteBatch s){
		// Fades at 0.4 per game second, reaching full opacity after 2.5 seconds.
		if(alpha<1)alpha+=GameScreen.delta*0.4f;
		else alpha =1;
		
		float RetryButtonx = 640-Retry.getWidth()/2;
		float RetryButtony = 305-Retry.getHeight()/2;
		float MenuButtony = 195-Retry.getHeight()/2;

		

		Vector2 mouse = GameScreen.getAbsoluteMouse();
		// Buttons respond only after alpha passes 0.95, about 2.4 seconds in. The hit test uses
		// the last touch position while the button itself is held.
		if(alpha>0.95f && Gdx.input.isButtonPressed(Input.Buttons.LEFT) && (mouse.x>RetryButtonx && mouse.y>RetryButtony && mouse.x<RetryButtonx + Retry.getWidth() && mouse.y < RetryButtony+Retry.getHeight())){
			OWAG.reset(false);
		}
		// The Menu box reuses Retry's size and x position, centred 110 units lower.
		if(alpha>0.95f && Gdx.input.isButtonPressed(Input.Buttons.LEFT) && (mouse.x>RetryButtonx && mouse.y>MenuButtony && mouse.x<RetryButtonx + Retry.getWidth() && mouse.y < MenuButtony+Retry.getHeight())){
			OWAG.reset(true);
		}
		s.begin();
			s.setColor(1,1,1, alpha);
			s.draw(GameOver, 640-GameOver.getWidth()/2, 490-GameOver.getHeight()/2);
			s.draw(Retry, 640-Retry.getWidth()/2, 305-Retry.getHeight()/2);
			s.draw(Menu, 640-Menu.getWidth()/2, 195-Menu.getHeight()/2);
			s.setColor(1,1,1,1);
		s.end();
	}

}
