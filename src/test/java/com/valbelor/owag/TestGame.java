/*
 * Replaces every Gdx service with headless files or Mockito mocks, then creates OWAG and renders
 * one frame, so each test begins on the main menu. Its fields stand in for the world: delta feeds
 * getDeltaTime, x, y and down feed the mouse, and playing and volume mirror what the game asks of
 * the music.
 */
package com.valbelor.owag;

import static org.mockito.ArgumentMatchers.*;
import static org.mockito.Mockito.*;

import java.io.File;
import java.nio.IntBuffer;

import org.mockito.AdditionalAnswers;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Audio;
import com.badlogic.gdx.Files;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.backends.headless.HeadlessFiles;
import com.badlogic.gdx.backends.headless.HeadlessNativesLoader;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.GL20;

/**
 * Test set-up: headless files and natives, Mockito app, graphics, input, audio and GL20, and an
 * OWAG created the way the desktop start does, with save.json in the given folder. Points are
 * world coordinates; the mocked window is the camera's 1200 x 720.
 */
class TestGame {
	/**
	 * Seconds reported per frame; tests may change it at any time, since getDeltaTime reads it on
	 * each call.
	 */
	float delta = 0.1f;
	float x, y;
	boolean down;
	boolean playing;
	float volume;
	InputProcessor processor;
	Music music = mock(Music.class);
	OWAG owag = new OWAG();

	TestGame(File saveFolder) {
		HeadlessNativesLoader.load();
		Gdx.app = mock(Application.class);
		Gdx.files = mock(Files.class, AdditionalAnswers.delegatesTo(new HeadlessFiles()));
		// Only local("save.json") is redirected to the given folder; other file calls reach
		// HeadlessFiles.
		doReturn(new FileHandle(new File(saveFolder, "save.json"))).when(Gdx.files).local("save.json");
		Gdx.graphics = mock(Graphics.class);
		when(Gdx.graphics.getDeltaTime()).thenAnswer(i -> delta);
		when(Gdx.graphics.getWidth()).thenReturn(1200);
		when(Gdx.graphics.getHeight()).thenReturn(720);
		when(Gdx.graphics.getFramesPerSecond()).thenReturn(60);
		Gdx.input = mock(Input.class);
		when(Gdx.input.getX()).thenAnswer(i -> (int)x);
		// Input y counts rows down from the top, so world y 500 becomes row 219 of the 720-row
		// window.
		when(Gdx.input.getY()).thenAnswer(i -> (int)(719 - y));
		when(Gdx.input.isButtonPressed(Input.Buttons.LEFT)).thenAnswer(i -> down);
		// Keeps whichever processor the game installs, so tests can send touches and keys straight
		// to it.
		doAnswer(i -> processor = i.getArgument(0)).when(Gdx.input).setInputProcessor(any());
		Gdx.audio = mock(Audio.class);
		when(Gdx.audio.newMusic(any())).thenReturn(music);
		// Each sound gets its own mock, so a single sound's plays can be verified apart from the
		// others.
		when(Gdx.audio.newSound(any())).thenAnswer(i -> mock(Sound.class));
		when(music.isPlaying()).thenAnswer(i -> playing);
		doAnswer(i -> playing = true).when(music).play();
		doAnswer(i -> playing = false).when(music).pause();
		doAnswer(i -> playing = false).when(music).stop();
		when(music.getVolume()).thenAnswer(i -> volume);
		doAnswer(i -> volume = i.getArgument(0)).when(music).setVolume(anyFloat());
		GL20 gl = mock(GL20.class);
		when(gl.glCreateShader(anyInt())).thenReturn(1);
		when(gl.glCreateProgram()).thenReturn(1);
		// Compile and link status queries report success, so shader setup proceeds against the
		// mocked GL.
		doAnswer(i -> ((IntBuffer)i.getArgument(2)).put(0, 1)).when(gl).glGetShaderiv(anyInt(), eq(GL20.GL_COMPILE_STATUS), any());
		doAnswer(i -> ((IntBuffer)i.getArgument(2)).put(0, 1)).when(gl).glGetProgramiv(anyInt(), eq(GL20.GL_LINK_STATUS), any());
		Gdx.gl = Gdx.gl20 = gl;
		owag.create();
		owag.render();
	}

	GameScreen screen() {
		return OWAG.game;
	}

	void frames(float seconds) {
		// With delta 0.1, frames(1) renders at t 0 to 0.9, ten frames; the half-delta margin keeps
		// float rounding from adding an eleventh.
		for (float t = 0; t < seconds - delta / 2; t += delta) owag.render();
	}

	void press(float x, float y) {
		this.x = x;
		this.y = y;
		down = true;
		// Sends the press to the processor and leaves down true, so polling code also sees the
		// button held until release.
		processor.touchDown((int)x, (int)(719 - y), 0, 0);
	}

	void release() {
		down = false;
		processor.touchUp((int)x, (int)(719 - y), 0, 0);
	}

	/** Presses for one frame and releases for the next. */
	void click(float x, float y) {
		press(x, y);
		owag.render();
		release();
		owag.render();
	}

	/** Leaves the main menu by clicking Play. */
	void play() {
		click(640, 400);
	}
}
