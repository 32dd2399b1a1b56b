/*
 * Keeps the list of enemy bears, adds plain, flying and large ones, and each frame draws every
 * bear, then drops those that have fallen or walked far off screen. The sprite sheets load once
 * into static fields and are cut into animation frames that the bear classes read. limit is the x
 * position at which bears stop and attack.
 */
package com.valbelor.owag;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;

import java.util.ArrayList;
import java.util.List;

public class AllMobs {
    static Texture bearTexture = new Texture("badbear2.png");
    static Texture greenBearTexture = new Texture("badbear3.png");
    static Texture flyBearTexture = new Texture("flybear.png");
    static int limit = 220;
    /**
     * Only the first row of each sheet is kept: four frames for the walking bears and two for the
     * flying one.
     */
    static TextureRegion[] bearTextures = new TextureRegion(bearTexture).split(bearTexture.getWidth()/4, bearTexture.getHeight())[0];
    static TextureRegion[] greenBearTextures = new TextureRegion(greenBearTexture).split(greenBearTexture.getWidth()/4, greenBearTexture.getHeight())[0];
    static TextureRegion[] flyBearTextures = new TextureRegion(flyBearTexture).split(flyBearTexture.getWidth()/2, flyBearTexture.getHeight())[0];
    public List<Mob> bearList = new ArrayList<Mob>();

    public void addFlyingBear(Vector2 pos) {
        bearList.add(new FlyingNours(pos));
    }
    public void addBear(Vector2 pos, TextureRegion[] tex, float life) {
        Nounours nours = new Nounours(pos, tex);
        nours.life = life;
        bearList.add(nours);
    }
    public void addKingBear(Vector2 pos) {
        bearList.add(new BigNounours(pos));
    }
    public void DrawAll(SpriteBatch batch) {
        for (int i = 0; i < bearList.size(); i++) {
            bearList.get(i).DrawAll(batch);
        }
        for (int i = 0; i < bearList.size(); i++) {
            // Removal runs after drawing. The bear's particle effect is disposed before it is
            // removed, and the i-- keeps the loop from skipping the element that shifts into the
            // freed slot.
            if (bearList.get(i).getSprite().getY() < -2000 || bearList.get(i).getSprite().getX() < -800) {
                bearList.get(i).getLove().dispose();
                bearList.remove(i);
                i--;
            }
        }
    }

}
