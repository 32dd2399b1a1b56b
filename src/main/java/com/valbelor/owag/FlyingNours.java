/*
 * A flying bear that flies left at 120 per second, hovering around a target height. It attacks the
 * castle the same way the walking bears do, draining health and showing a love effect. Its wing
 * frame follows its vertical motion. Once its life runs out, gravity pulls it down with no speed
 * cap until AllMobs removes it.
 */
package com.valbelor.owag;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;

public class FlyingNours extends Mob {

    public ParticleEffect love;
    public float speed = -120;
    public Vector2 velocity = new Vector2(speed, 0);
    public float gravity = 1000;
    public float life = 25;
    boolean attack = false;
    public Sprite bearSprite;
    public Rectangle bounds;

    public FlyingNours(Vector2 pos) {

        love = new ParticleEffect();
        love.load(Gdx.files.internal("fx/love"), Gdx.files.internal("fx"));

        bearSprite = new Sprite(AllMobs.flyBearTextures[0]);

        bearSprite.setPosition(pos.x, pos.y);

        bearSprite.setScale(2);

        bounds = new Rectangle();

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
    public void DrawAll(SpriteBatch batch) {

        Movement();
        // The hit box is an inner slice of the unscaled sprite size.
        bounds.x = bearSprite.getX() + (bearSprite.getWidth() / 3.5f);
        bounds.y = bearSprite.getY() + (bearSprite.getHeight() / 8);
        bounds.width = (bearSprite.getWidth() / 2.7f);
        bounds.height = (bearSprite.getHeight() / 1.15f);




        bearSprite.draw(batch);

        if (bearSprite.getX() < AllMobs.limit && attack && life >= 0) {
            love.setPosition((bearSprite.getX() + bearSprite.getWidth()) - 40, (bearSprite.getY() + bearSprite.getHeight()) - 20);
            if (love.isComplete()) love.start();


            love.update(GameScreen.delta);
            love.draw(batch);

        }

    }

    @Override
    public ParticleEffect getLove() {
        return love;
    }


    public void Movement() {
        float delta = GameScreen.delta;
        if (velocity.y < 0) {
            // Frame 1 shows while sinking and frame 0 while rising; at zero vertical speed the
            // previous frame stays.
            bearSprite.setRegion(AllMobs.flyBearTextures[1]);
        }
        if (velocity.y > 0) {
            bearSprite.setRegion(AllMobs.flyBearTextures[0]);
        }

        if (bearSprite.getX() < AllMobs.limit && GameScreen.castle.fine && life >= 0) {
            GameScreen.castle.health -= 20 * GameScreen.delta;
            velocity.x = 0;
            attack = true;
        }
        else velocity.x = speed;

        // Target flying height; drops low when close to the castle
        int hauteur = 450;

        // Within 200 of the attack line, that is x below 420, the target height drops to 80 so the
        // bear comes down to the castle.
        if (bearSprite.getX() < AllMobs.limit + 200 && GameScreen.castle.fine) {
            hauteur = 80;
        }
        // While the bear is alive, gravity points toward the target height: down above it and up
        // below it, so the bear swings around that height. When it is dead, gravity always pulls
        // down.
        if (life <= 0) {
            gravity = 1000;
        }
        else if (bearSprite.getY() >  hauteur) {
            gravity = 1000;
        }
        else if (bearSprite.getY() < hauteur) {
            gravity = -1000;
        }
        if (life > 0) {
            // The ±300 cap applies only while alive, so a dead bear keeps accelerating downward.
            velocity.y = Math.max(-300, velocity.y);
            velocity.y = Math.min(300, velocity.y);
        }

        velocity.y -= gravity * delta;

        bearSprite.setPosition((bearSprite.getX() + velocity.x * delta), (bearSprite.getY() + velocity.y * delta));
    }
}
