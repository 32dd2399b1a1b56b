/*
 * A large walking bear that animates through four frames and walks left at 140 per second. On
 * reaching the castle it stops, drains the castle's health and plays a love particle effect. Once
 * life drops below zero it keeps drifting left and falls under gravity until AllMobs removes it.
 * Its bounds rectangle is recomputed each frame from the scaled sprite and is used for hit tests.
 */
package com.valbelor.owag;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;

public class BigNounours extends Mob {


    public float time;

    public ParticleEffect love;

    public float speed = -140;

    public Vector2 velocity = new Vector2(speed, 0);

    public int current = 0;

    public float cooldown = 0.1f;

    public float gravity = 1000;

    public float life = 140;
    public float scale = 5;

    boolean attack = false;

    public Sprite bearSprite;

    public Rectangle bounds;

    public BigNounours(Vector2 pos) {

        love = new ParticleEffect();
        love.load(Gdx.files.internal("fx/love"), Gdx.files.internal("fx"));

        bearSprite = new Sprite(AllMobs.bearTextures[current]);

        bearSprite.setPosition(pos.x, pos.y);

        // With the origin at the bottom-left corner, the fivefold scale grows the sprite up and to
        // the right from its set position.
        bearSprite.setOrigin(0, 0);




        bearSprite.setScale(scale);

        bounds = new Rectangle();
    }



    @Override
    public void DrawAll(SpriteBatch batch) {
        time += GameScreen.delta;
        if (time > cooldown) {
            time = 0;
            // SwapTexture runs before Movement, and Movement resets current to 0 while attacking,
            // so an attacking bear always shows frame 0.
            SwapTexture();
        }
        Movement();
        bounds.x = bearSprite.getX() + (((bearSprite.getWidth() * scale) / 3));
        bounds.y = bearSprite.getY() + (bearSprite.getHeight() / 1.5f);
        bounds.width = ((bearSprite.getWidth() * scale) / 2);
        bounds.height = ((bearSprite.getHeight() * scale) / 1.2f) - (bearSprite.getHeight() / 1.5f);


        bearSprite.setRegion(AllMobs.bearTextures[current]);


        bearSprite.draw(batch);

        // The effect restarts whenever it has finished, so it loops for as long as the bear
        // attacks.
        if (bearSprite.getX() < AllMobs.limit && life >= 0 && attack) {
            love.setPosition((bearSprite.getX() + bearSprite.getWidth()) + 32, (bearSprite.getY() + bearSprite.getHeight()) + 17);
            if (love.isComplete()) {
                love.start();
            }

            love.update(GameScreen.delta);
            love.draw(batch);
        }

    }

    @Override
    public Sprite getSprite() {
        return bearSprite;
    }

    @Override
    public Rectangle getBounds() {
        return bounds;
    }

    @Override
    public void hurt(float damage) {
        life -= damage;
    }

    @Override
    public ParticleEffect getLove() {
        return love;
    }


    public void Movement() {
        float delta = GameScreen.delta;
        if (bearSprite.getX() < AllMobs.limit && GameScreen.castle.fine && life >= 0) {
            // Drains 20 health per second of frame time.
            GameScreen.castle.health -= 20 * GameScreen.delta;
            velocity.x = 0;
            current = 0;
            attack = true;
        }
        else velocity.x = speed;


        if (life < 0)
            velocity.y -= gravity * delta;

        bearSprite.setPosition((bearSprite.getX() + velocity.x * delta), (bearSprite.getY() + velocity.y * delta));
    }
    public void SwapTexture() {

        // Cycles through frames 0, 1, 2, 3, then back to 0.
        if (current >= 3) {
            current = 0;
        }
        else current++;
    }
}
