/*
 * Draws the heads-up display: a progress bar, pause and boost buttons, and the score, best score
 * and wave number. It also tests touches against the two buttons. The best score is kept across
 * runs in a local save.json holding a Save object as JSON. The constructor creates the file if
 * needed and loads it before anything else, and Save writes it back on request. DrawAll raises
 * best to the current score each frame but does not persist it.
 */
package com.valbelor.owag;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.utils.Json;

import java.io.IOException;

public class Barre {
    static BitmapFont font;
    static BitmapFont font2;
    float progress = 0;
    public boolean boost = false;
    float pauseX = 30;
    float pauseY = 500;
    float pauseS = 6f;
    float boostX = 1030;
    float boostY = 400;
    float boostS = 8f;
    public int wave = 1;
    public FileHandle file;
    int score = 0;
    int best = 0;
    Texture barre;
    Texture barreinter;
    Texture pauseButton;
    Texture boostButton;
    Texture boost2Button;


    public Barre() {
        wave = 1;
        file = Gdx.files.local("save.json");
       // An empty file is created so that readString in Load has something to read, and Load keeps
       // best at 0 when parsing gives null.
       if (!file.file().exists()) {
             try {
                 file.file().createNewFile();
             } catch (IOException e) {
                 e.printStackTrace();
             }
       }
        Load();
        font = new BitmapFont(Gdx.files.internal("fonts/font3.fnt"), Gdx.files.internal("fonts/font3_0.png"), false);
        font.setScale(0.5f, 0.45f);
        font.setColor(0.25f, 0.0f, 0.25f, 1);
        font.setUseIntegerPositions(true);

        font2 = new BitmapFont(Gdx.files.internal("fonts/font4.fnt"), Gdx.files.internal("fonts/font4_0.png"), false);
        font2.setScale(0.5f, 0.45f);
        font2.setColor(0.85f, 0.4f, 0.85f, 1);
        font2.setUseIntegerPositions(true);

        progress = 0;
        score = 0;
        barre = new Texture("barre.png");
        barreinter = new Texture("barreinter.png");
        pauseButton = new Texture("pauseButton.png");
        boostButton = new Texture("boost.png");
        boost2Button = new Texture("boost2.png");
    }
    public void Save() {
        Save sav = new Save();
        sav.best = best;
        Json json = new Json();
        String savedata = json.toJson(sav);
        file.writeString(savedata, false);
    }
    public void Load() {
        Json json = new Json();
        Save sav = new Save();
        String load = file.readString();
        sav = json.fromJson(Save.class, load);
        if( sav != null ) {
            best = sav.best;
        }


    }
    public boolean isPauseTouched(float x, float y) {
        // The hit box is the button as drawn: its texture size times pauseS, starting from
        // (pauseX, pauseY). A texture 10 pixels wide would span x 30 to 90.
        return  x >= pauseX && x <= pauseX + pauseS * pauseButton.getWidth() && y >= pauseY && y <= pauseY + pauseS * pauseButton.getHeight();
    }
    public boolean isBoostTouched(float x, float y) {
        return x >= boostX && x <= boostX + boostS * boostButton.getWidth() && y >= boostY && y <= boostY + boostS * boostButton.getHeight();
    }
    public void DrawAll(SpriteBatch batch) {
        // Because && binds tighter than ||, boost is switched off whenever progress is 0.5 or
        // less. The second branch only fires when boost is already false.
        if (!(progress > 0.5f) || !(progress > 18) && !boost) {
            boost = false;
        }
        if (best < score) best = score;
        if (progress > 100) progress = 100;
        // The fill is drawn first and sits 2 units inside the frame. At progress 50 it is half the
        // frame's tripled width.
        batch.draw(barreinter, 32, 620, (progress / 100) * barre.getWidth() * 3, barre.getHeight() * 3);
        batch.draw(barre, 30, 620, barre.getWidth() * 3, barre.getHeight() * 3);
        batch.draw(pauseButton, pauseX, pauseY, pauseS * pauseButton.getWidth(), pauseS * pauseButton.getHeight());
        if (!boost) {
            batch.draw(boostButton, boostX, boostY, boostS * boostButton.getWidth(), boostS * boostButton.getHeight());
        }
        else {
            batch.draw(boost2Button, boostX, boostY, boostS * boostButton.getWidth(), boostS * boostButton.getHeight());
        }

        font2.setColor(0.85f, 0.4f, 0.85f, 1);
        // Each label is drawn twice at the same spot, the dark font underneath and font2 on top,
        // with font2 recolored for each line.
        font.draw(batch, "Score: " + String.valueOf(score), 850, 700);
        font2.draw(batch, "Score: " + String.valueOf(score), 850, 700);
        font2.setColor(0.7f, 0.4f, 0.7f, 1);
        font.draw(batch, "Best: " + String.valueOf(best), 886, 650);
        font2.draw(batch, "Best: " + String.valueOf(best), 886, 650);
        font2.setColor(1f, 0.6f, 0.2f, 1);
        font.draw(batch, "Wave: " + String.valueOf(wave), 550, 700);
        font2.draw(batch, "Wave: " + String.valueOf(wave), 550, 700);
    }
}
