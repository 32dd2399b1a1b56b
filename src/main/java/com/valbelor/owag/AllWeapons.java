/*
 * Holds the shurikens and power-ups in flight and turns the player's aim into a launch velocity.
 * Each DrawAll call recomputes coord from the aim point, draws a dotted preview of the throw,
 * draws and prunes the projectiles, and spins a shuriken at the launch point. LaunchShuriken then
 * fires with whatever coord the last DrawAll left.
 */
package com.valbelor.owag;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector2;

import java.util.ArrayList;
import java.util.List;

public class AllWeapons {
    static Texture shurikenTexture = new Texture("shuriken.png");
    static Texture powerupTexture = new Texture("powerup.png");
    Texture circleTexture = new Texture("circle.png");
    public List<Weapon> shurikenList = new ArrayList<Weapon>();
    /**
     * DrawAll fills it with 300 simulated positions 0.01 s apart, so the preview covers three
     * seconds of flight.
     */
    public Vector2[] preview = new Vector2[300];
    public Vector2 coord = new Vector2();
    public Vector2 pos = new Vector2();
    Sound fire = Gdx.audio.newSound(Gdx.files.internal("shot.wav"));

    public Sprite baseShurik = new Sprite(shurikenTexture);

    public AllWeapons(Vector2 pos) {
        baseShurik.setScale(3);
        this.pos = pos;
        baseShurik.setPosition(pos.x, pos.y);
    }
    public void ShurikRain() {
    for (int i = 0; i < 20; i++) {
            // Twenty shurikens spaced 60 apart, from x 0 to 1140, start between y 750 and 1250
            // with an initial velocity of (70, 0).
            Shuriken shurik = new Shuriken(new Vector2(i * 60, 750 + (float) Math.random()*500), new Vector2(70, 0));
        shurik.SetColor(new Color(1, 0.3f, 0.1f , 1));
        shurikenList.add(shurik);
        }

    }
    public void SpawnPowerup(Vector2 pos, Texture tex, int typ) {
        shurikenList.add(new PowerUp(pos, tex, typ));
    }
    public void LaunchShuriken(Vector2 pos, Color col) {
        fire.play(0.14f, 35, 0);
        // The shared coord vector is passed in, so the launch velocity is the one computed by the
        // latest DrawAll.
        Shuriken shurik = new Shuriken(pos, coord);
        shurik.SetColor(col);
        shurikenList.add(shurik);

    }
    public void DrawAll(Vector2 pos, Vector2 coordinates, SpriteBatch batch, boolean path) {

        // Example: aim (1000, 300) with pos.y 100 gives (1000, 390) after clamping. Its length is
        // about 1073, so the 1 to 2000 length clamp leaves it alone, then x becomes 900 and y
        // becomes 640.
        coord = new Vector2(Math.min(Math.max(coordinates.x, 0),1280), Math.min(Math.max(coordinates.y + pos.y - 10, -9),709));
        coord.clamp(1, 2000);
        coord.x *= 0.9f;
        coord.y *= 1.0f;
        coord.y += 250;
        Vector2 velocity = new Vector2(coord.x, coord.y);
        float timeElapsed = 0.01f;

        // Preview of the throw trajectory
        batch.setColor(0.8f, 0.1f, 0.5f, 0.8f);
        for (int i = 0; i < preview.length; i++) {
            // Euler steps: the first point starts from pos and each later one from the previous
            // point. Gravity takes 11 from velocity.y per step, and x slows by 0.05 per step until
            // it reaches zero.
            if (i < 1) {preview[i] = new Vector2(pos.x + velocity.x * timeElapsed, pos.y + velocity.y * timeElapsed);}
            else preview[i] = new Vector2(preview[i-1].x + velocity.x * timeElapsed, preview[i-1].y + velocity.y * timeElapsed);

            velocity.y -= (1100) * timeElapsed;
            if (velocity.x > 0) velocity.x -= 5 * timeElapsed;
            else velocity.x = 0;

            // Only every tenth point is drawn, and only when path is true.
            if (i % 10 == 0 && path) batch.draw(circleTexture, preview[i].x, preview[i].y, 1.5f*circleTexture.getWidth(), 1.5f*circleTexture.getHeight());

        }
        batch.setColor(Color.WHITE);


        for (int i = 0; i < shurikenList.size(); i++) {
            shurikenList.get(i).DrawAll(batch);

        }
        for (int i = 0; i < shurikenList.size(); i++) {
            // A projectile goes when it asks to be destroyed or leaves the box x -400 to 2000, y
            // -400 to 1400. Type 0 carries a blood effect, which is disposed first.
            if (shurikenList.get(i).toDestroy() || shurikenList.get(i).getSprite().getY() < -400 || shurikenList.get(i).getSprite().getX() < -400 || shurikenList.get(i).getSprite().getY() > 1400 || shurikenList.get(i).getSprite().getX() > 2000) {
                if (shurikenList.get(i).type() == 0) {
                    shurikenList.get(i).getBlood().dispose();
                }
                shurikenList.remove(i);
                i--;
            }

        }
        baseShurik.setPosition(pos.x, pos.y);
        baseShurik.rotate(720 * GameScreen.delta);
        baseShurik.draw(batch);

    }
    public void DrawBlood(SpriteBatch batch) {
        for (int i = 0; i < shurikenList.size(); i++) {
            if (shurikenList.get(i).type() == 0) {
                if (!(shurikenList.get(i).getSprite().getY() < -400) && !(shurikenList.get(i).getSprite().getX() < -400)) {
                    shurikenList.get(i).DrawBlood(batch);
                } else {
                    shurikenList.get(i).getBlood().dispose();
                    shurikenList.remove(i);
                }
            }
        }
        }
}
