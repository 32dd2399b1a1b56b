/*
 * Draws the title buttons and an optional tutorial overlay, and starts play when Play is clicked.
 */
package com.valbelor.owag;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector2;

public class Menu {
	
	boolean leftPressed;
	public boolean shown;
	boolean isTuto=false;
	
	Texture tuto;


	Texture PlayButton;
	Texture howToPlayButton;
	public float alpha;
	
	public Menu(){
		isTuto=false;
		tuto=new Texture("tuto2.png");
		PlayButton = new Texture("Play.png");
		howToPlayButton = new Texture("howtoplay.png");
		alpha=1;
	}
	
	public void DrawAll(SpriteBatch s){
		// While the main menu shows, delta is zero, so alpha holds at 1; after Play it fades at
		// 1.5 per second, gone in about 0.67 s.
		alpha-=1.5f*GameScreen.delta;
		
		if(alpha>0)shown=true;
		else{
			alpha=0;
			shown=false;
		}
		Vector2 mouse = GameScreen.getLiveAbsoluteMouse();
			// leftPressed makes a held button count as a single click.
			if(Gdx.input.isButtonPressed(Input.Buttons.LEFT)){
				if(!leftPressed && alpha>0.80f && GameScreen.mainmenu){
					if(!isTuto && mouse.x>640-PlayButton.getWidth()/3 && mouse.y>400-PlayButton.getHeight()/3 && mouse.x<640+PlayButton.getWidth()/3 && mouse.y<400+PlayButton.getHeight()/3)GameScreen.mainmenu = false;
					// Clicking How to play opens the tutorial; any other click closes it, and Play
					// is ignored while it is open.
					if(!isTuto && mouse.x>640-howToPlayButton.getWidth()/2 && mouse.y>260-howToPlayButton.getHeight()/2 && mouse.x<640+howToPlayButton.getWidth()/2 && mouse.y<260+howToPlayButton.getHeight()/2)isTuto=true;
					else isTuto=false;
				}
				leftPressed=true;
			}
			else leftPressed=false;
		
	
		s.setColor(1, 1, 1,alpha);
		// Play is drawn at two thirds size, centred at (640, 400), matching its hit box of plus or
		// minus a third of the texture.
		s.draw(PlayButton, 640-PlayButton.getWidth()/3, 400-PlayButton.getHeight()/3,PlayButton.getWidth()*2/3,PlayButton.getHeight()*2/3);
		s.draw(howToPlayButton, 640-howToPlayButton.getWidth()/2, 260-howToPlayButton.getHeight()/2);
		
		if(isTuto){
			s.draw(tuto, 640-tuto.getWidth()/2, 360-tuto.getHeight()/2);
		}
			
		s.setColor(1, 1, 1,1);
	}
}
