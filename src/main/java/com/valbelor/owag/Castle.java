/*
 * Draws the castle and picks its frame from the damage taken. Once health reaches zero the castle
 * is marked not fine and is no longer drawn, and the bears check that flag before attacking.
 */
package com.valbelor.owag;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;

public class Castle {

    public int current = 0;
    public float maxHealth = 900;
    public float health = maxHealth;
    float cooldownAnim = 0.1f;
    float time = 0;
    boolean fine = true;

    TextureRegion[] castle;

    public Vector2 pos;
    public Castle(Vector2 pos) {
        fine = true;
        this.pos = pos;
        Texture chato = new Texture("chateauxalone.png");
        castle = new TextureRegion(chato).split(chato.getWidth()/8, chato.getHeight())[0];
    }
    public void DrawAll(SpriteBatch batch) {
        if (health <= 0) {
            fine = false;
            health = 0f;
        }
        if (health > maxHealth - 50) {
            // Frames 0 to 5 follow lost health in sixths: 450 of 900 gives frame 3, and 150 or
            // less gives frame 5.
            current = (int) (((maxHealth - health) / maxHealth) * 6);
        }
        // Once current reaches 5 it stops tracking health, and the timer cycles frames 5, 6 and 7
        // every 0.1 s. Only health above 850 resets the frame.
        if (current < 5) {
            current = (int) (((maxHealth - health) / maxHealth) * 6);
        }
        time += GameScreen.delta;
        if (time > cooldownAnim) {
            if (current == 7) {
                current = 5;
            }
            else if (current == 5 || current == 6) current++;
            time = 0;
        }
        if (fine) batch.draw(castle[current], pos.x, pos.y, castle[current].getRegionWidth() * 4, castle[current].getRegionHeight() * 4);
    }
}
