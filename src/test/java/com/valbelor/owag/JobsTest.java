/*
 * Drives the whole game through TestGame, one test per player-facing job: menus, throwing, waves,
 * hits, power-ups, castle damage, game over, pause, boost, the shop and the saved best. Each test
 * steps frames at a fixed delta with simulated presses, then checks GameScreen state and the
 * Mockito mocks for sounds, music, batch draws and the window title.
 */
package com.valbelor.owag;

import static org.junit.Assert.*;
import static org.mockito.ArgumentMatchers.*;
import static org.mockito.Mockito.*;

import java.nio.Buffer;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.math.Vector2;

/** One test for each job in shared/JOBS.md, in its order. */
public class JobsTest {
	/**
	 * Each test gets its own empty folder, so save.json never carries a best score from one test
	 * into the next.
	 */
	@Rule public TemporaryFolder folder = new TemporaryFolder();
	TestGame game;

	@Before
	public void start() {
		game = new TestGame(folder.getRoot());
	}

	/**
	 * Keeps the elements of list that are instances of type, in order; the weapons list holds
	 * power-ups beside shurikens, so this is how each kind is picked out.
	 */
	static <T> List<T> all(Class<T> type, List<?> list) {
		List<T> found = new ArrayList<T>();
		for (Object o : list) if (type.isInstance(o)) found.add(type.cast(o));
		return found;
	}

	/**
	 * Returns a new list on each call, which throwAt needs when it removes the earlier shurikens
	 * from its copy.
	 */
	static List<Shuriken> shurikens() {
		return all(Shuriken.class, GameScreen.weapons.shurikenList);
	}

	/** Holds the button at the aim until the next shuriken leaves, then releases it. */
	Shuriken throwAt(float x, float y) {
		List<Shuriken> before = shurikens(), thrown = new ArrayList<Shuriken>();
		game.press(x, y);
		// If no new shuriken appears within 50 frames, thrown stays empty and get(0) throws
		// IndexOutOfBoundsException, failing the test.
		for (int i = 0; i < 50 && thrown.isEmpty(); i++) {
			game.owag.render();
			thrown = shurikens();
			thrown.removeAll(before);
		}
		game.release();
		return thrown.get(0);
	}

	@Test
	public void startOpensMainMenuWithMusicStopped() {
		assertSame(game.screen(), game.owag.getScreen());
		assertSame(GameScreen.input, game.processor);
		assertTrue(GameScreen.mainmenu);
		GameScreen screen = game.screen();
		screen.batch = spy(screen.batch);
		game.frames(1);
		// layer1.png, 32 x 16, sets the height of the background layers drawn 1280 wide.
		verify(screen.batch, atLeastOnce()).draw(same(screen.back), eq(0f), eq(-300f), eq(1280f), eq(640f));
		verify(game.music).setLooping(true);
		assertFalse(game.playing);
		// A draw call reaching the mocked GL shows the batch really flushed.
		verify(Gdx.gl20, atLeastOnce()).glDrawElements(anyInt(), anyInt(), anyInt(), any(Buffer.class));
	}

	@Test
	public void mainMenuShowsTutorialAndPlayStartsTheGame() {
		Menu menu = game.screen().menu;
		game.click(640, 260);
		assertTrue(menu.isTuto);
		game.click(900, 600);
		assertFalse(menu.isTuto);
		game.play();
		assertFalse(GameScreen.mainmenu);
		game.frames(1);
		assertFalse(menu.shown);
		assertTrue(game.playing);
	}

	@Test
	public void holdingTheButtonThrowsAlongThePreviewEveryCooldown() {
		game.play();
		game.press(900, 500);
		// frames(1) is ten renders of 0.1 s, and holding for that second yields exactly two
		// throws, each playing the fire sound.
		game.frames(1);
		assertEquals(2, shurikens().size());
		verify(GameScreen.weapons.fire, times(2)).play(0.14f, 35, 0);
		game.release();
		game.frames(1);
		assertEquals(2, shurikens().size());
		Shuriken shot = throwAt(700, 600);
		// One more frame moves the new shot, which must lie within 10 units of preview point 9 on
		// both axes.
		game.owag.render();
		Vector2 preview = GameScreen.weapons.preview[9];
		assertEquals(preview.x, shot.getSprite().getX(), 10);
		assertEquals(preview.y, shot.getSprite().getY(), 10);
	}

	@Test
	public void wavesBringWalkingFlyingAndKingBearsFasterAndFaster() {
		game.play();
		Set<Class<?>> seen = new HashSet<Class<?>>();
		for (int i = 0; i < 400; i++) {
			game.owag.render();
			for (Mob bear : game.screen().bears.bearList) seen.add(bear.getClass());
		}
		assertTrue(seen.contains(Nounours.class));
		assertTrue(seen.contains(FlyingNours.class));
		assertTrue(seen.contains(BigNounours.class));
		// The spawn cooldown must have shrunk below 2.5 times 0.987 squared, that is, by that
		// factor at least twice.
		assertTrue(GameScreen.spawner.cooldown < 2.5f * 0.987f * 0.987f);
	}

	@Test
	public void aHitScoresPaysAndSticks() {
		game.play();
		Shuriken shot = throwAt(900, 500);
		game.owag.render();
		// With a 0.001 s step, frames(0.003f) is exactly three renders, so the bear placed 30
		// units below and left of the shot barely moves before they meet.
		game.delta = 0.001f;
		Sprite s = shot.getSprite();
		game.screen().bears.addBear(new Vector2(s.getX() - 30, s.getY() - 30), AllMobs.bearTextures, 35);
		Nounours bear = (Nounours)game.screen().bears.bearList.get(0);
		game.frames(0.003f);
		assertEquals(1, GameScreen.bar.score);
		assertTrue(game.screen().shop.gold == 408 || game.screen().shop.gold == 409);
		assertEquals(1.5f, GameScreen.bar.progress, 0.001f);
		verify(game.screen().hit).play(eq(0.8f), floatThat(p -> p >= 0.9f && p <= 1.4f), eq(0f));
		assertTrue(shot.isStuck());
		assertEquals(14, bear.life, 0.001f);
	}

	@Test
	public void hittingAPowerUpRainsTwentyShurikens() {
		game.play();
		// A 0.02 s step makes frames(1.5f) 75 renders, and the first render places the preview
		// before the power-up is dropped on its point 40.
		game.delta = 0.02f;
		game.press(600, 500);
		game.owag.render();
		Vector2 p = GameScreen.weapons.preview[40];
		GameScreen.weapons.SpawnPowerup(new Vector2(p.x - 16, p.y - 16), AllWeapons.powerupTexture, 1);
		PowerUp up = all(PowerUp.class, GameScreen.weapons.shurikenList).get(0);
		game.frames(1.5f);
		assertTrue(up.win);
		int rain = 0;
		// Rain shots are told apart by a green channel of 0.3; boosted shots use 0.2.
		for (Shuriken s : shurikens()) if (Math.abs(s.getSprite().getColor().g - 0.3f) < 0.01f) rain++;
		assertEquals(20, rain);
	}

	@Test
	public void bearsAtTheCastleDrainItUntilTheGameIsLost() {
		game.play();
		game.screen().bears.addBear(new Vector2(300, 25), AllMobs.bearTextures, 35);
		Nounours bear = (Nounours)game.screen().bears.bearList.get(0);
		game.frames(2);
		assertTrue(bear.attack);
		assertEquals(210, bear.getSprite().getX(), 1);
		assertEquals(900 - 20 * 1.2f, GameScreen.castle.health, 3);
		assertFalse(bear.love.isComplete());
		// At most 600 more frames are rendered while the castle still stands.
		for (int i = 0; i < 600 && GameScreen.castle.fine; i++) game.owag.render();
		assertFalse(GameScreen.castle.fine);
		game.frames(1);
		assertEquals(0.15f - 0.025f, game.volume, 0.01f);
		assertEquals(0.4f, game.screen().looseScreen.alpha, 0.05f);
	}

	@Test
	public void gameOverRetryAndMenuSaveTheBest() {
		game.play();
		GameScreen.bar.score = 7;
		// Zero health ends the game within these frames; 640, 305 is Retry and 640, 195 returns to
		// the menu.
		GameScreen.castle.health = 0;
		game.frames(3);
		game.click(640, 305);
		assertFalse(GameScreen.mainmenu);
		assertTrue(GameScreen.castle.fine);
		assertEquals(7, GameScreen.bar.best);
		assertEquals(0, GameScreen.bar.score);
		GameScreen.castle.health = 0;
		game.frames(3);
		game.click(640, 195);
		assertTrue(GameScreen.mainmenu);
	}

	@Test
	public void escapeAndThePauseButtonFreezeTheGame() {
		game.play();
		game.frames(3);
		Sprite bear = game.screen().bears.bearList.get(0).getSprite();
		float x = bear.getX();
		// Escape is read on key release, through the processor TestGame captured; the 50, 520
		// click below resumes.
		game.processor.keyUp(Keys.ESCAPE);
		game.frames(1);
		assertTrue(GameScreen.pause);
		assertFalse(game.playing);
		assertEquals(x, bear.getX(), 0);
		game.click(50, 520);
		assertFalse(GameScreen.pause);
		game.frames(0.5f);
		assertTrue(bear.getX() < x);
		assertTrue(game.playing);
	}

	@Test
	public void boostFiresPinkShotsSlowsTheGameAndDrains() {
		game.play();
		GameScreen.bar.progress = 30;
		game.click(1090, 460);
		assertTrue(GameScreen.bar.boost);
		game.frames(1);
		assertEquals(0.1f / 3, GameScreen.delta, 0.0001f);
		assertTrue(shurikens().size() >= 3);
		for (Shuriken s : shurikens()) assertEquals(0.2f, s.getSprite().getColor().g, 0.01f);
		// The expected drain reads as one frame at full speed and eleven at a third of it, at
		// 28.47 progress per second, within 0.5.
		assertEquals(30 - 28.47f * (0.1f + 11 * 0.1f / 3), GameScreen.bar.progress, 0.5f);
		game.frames(3);
		assertFalse(GameScreen.bar.boost);
		assertTrue(GameScreen.bar.progress <= 0.5f);
	}

	@Test
	public void aClearedWaveOpensTheShopAndContinueStartsTheNext() {
		game.play();
		GameScreen.spawner.totalCoolDown = 0.05f;
		game.frames(1.5f);
		assertFalse(GameScreen.spawner.active);
		Shop shop = game.screen().shop;
		assertTrue(shop.shown);
		assertEquals(2, GameScreen.bar.wave);
		assertEquals(200, GameScreen.bar.score);
		// 640, 270 buys damage, spending all the gold and raising the price to 600; 640, 130 is
		// Continue.
		game.click(640, 270);
		assertEquals(0, shop.gold);
		assertEquals(28, GameScreen.damage, 0);
		assertEquals(600, shop.damagePrice);
		game.click(640, 130);
		game.frames(1);
		assertFalse(shop.shown);
		assertTrue(GameScreen.spawner.active);
		assertEquals(60 - 1.1f, GameScreen.spawner.totalCoolDown, 0.2f);
	}

	@Test
	public void theBestScoreIsShownSavedAndReadAtTheNextStart() {
		game.play();
		GameScreen.bar.score = 12;
		// font2 is static, so the spy replaces it for every draw; the title shows the mocked 60
		// frames per second.
		Barre.font2 = spy(Barre.font2);
		game.owag.render();
		verify(Barre.font2).draw(any(), eq("Score: 12"), eq(850f), eq(700f));
		verify(Barre.font2).draw(any(), eq("Best: 12"), eq(886f), eq(650f));
		verify(Gdx.graphics).setTitle("60");
		game.owag.dispose();
		// A new TestGame on the same folder must read back the best of 12 that the first game
		// saved.
		game = new TestGame(folder.getRoot());
		assertEquals(12, GameScreen.bar.best);
	}
}
