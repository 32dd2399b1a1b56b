/*
 * Checks the rules the jobs depend on: shop prices and refusals, when a wave may end, the boost
 * limits, pause on the menu, castle damage frames, power-up timing, which pointer aims, and
 * reading the save file. Each test builds its own TestGame on a temporary folder and drives it
 * only through clicks, presses and rendered frames.
 */
package com.valbelor.owag;

import static org.junit.Assert.*;

import java.io.File;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.math.Vector2;

/** The rules, branches and error paths that the jobs rest on. */
public class RulesTest {
	@Rule public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void shopRefusesWithoutGoldAndRaisesEachPrice() {
		TestGame game = new TestGame(folder.getRoot());
		game.play();
		GameScreen.spawner.totalCoolDown = 0.05f;
		game.frames(1.5f);
		Shop shop = game.screen().shop;
		// 640, 365 buys fire rate; with only 400 gold the first purchase is refused and the
		// cooldown stays 0.426.
		game.click(640, 365);
		assertEquals(400, shop.gold);
		assertEquals(0.426f, GameScreen.defaultCoolDown, 0);
		shop.gold = 2000;
		game.click(640, 365);
		game.click(640, 365);
		// Two purchases cost 600 then 900, each price rising by half: 600 times 1.5 is 900, then
		// 1350.
		assertEquals(2000 - 600 - 900, shop.gold);
		assertEquals(1350, shop.firePrice);
		assertEquals(0.426f * 0.92f * 0.92f, GameScreen.defaultCoolDown, 0.0001f);
		GameScreen.castle.health = 875;
		// 640, 460 heals for 100 gold and brings 875 health up to 900; the second heal at 700
		// leaves both gold and health unchanged.
		game.click(640, 460);
		assertEquals(500 - 100, shop.gold);
		assertEquals(900, GameScreen.castle.health, 0);
		GameScreen.castle.health = 700;
		game.click(640, 460);
		assertEquals(400, shop.gold);
		assertEquals(700, GameScreen.castle.health, 0);
	}

	@Test
	public void aWaveDoesNotEndWhileABearIsLeftOrTheCastleIsDown() {
		TestGame game = new TestGame(folder.getRoot());
		game.play();
		GameScreen.spawner.totalCoolDown = 0.05f;
		game.screen().bears.addBear(new Vector2(1000, 25), AllMobs.bearTextures, 35);
		game.frames(2);
		// Spawning stops when the short wave ends, but the bear still alive keeps the shop closed.
		assertFalse(GameScreen.spawner.active);
		assertEquals(1, game.screen().bears.bearList.size());
		assertFalse(game.screen().shop.shown);
		game.screen().bears.bearList.get(0).hurt(50);
		GameScreen.castle.health = 0;
		// Killing the last bear while the castle is down clears the list without opening the shop
		// or advancing the wave.
		game.frames(4);
		assertTrue(game.screen().bears.bearList.isEmpty());
		assertFalse(game.screen().shop.shown);
		assertEquals(1, GameScreen.bar.wave);
	}

	@Test
	public void boostIsRefusedAt18AndEndsAtHalfOrOnASecondPress() {
		TestGame game = new TestGame(folder.getRoot());
		game.play();
		// 18 progress is refused and 18.5 accepted; a second press ends boost, and so does
		// progress dropping to 0.5 while held.
		GameScreen.bar.progress = 18;
		game.click(1090, 460);
		assertFalse(GameScreen.bar.boost);
		GameScreen.bar.progress = 18.5f;
		game.click(1090, 460);
		assertTrue(GameScreen.bar.boost);
		game.click(1090, 460);
		assertFalse(GameScreen.bar.boost);
		GameScreen.bar.progress = 19;
		game.press(1090, 460);
		GameScreen.bar.progress = 0.5f;
		game.owag.render();
		assertFalse(GameScreen.bar.boost);
	}

	@Test
	public void pauseIsRefusedOnTheMainMenu() {
		TestGame game = new TestGame(folder.getRoot());
		game.processor.keyUp(Keys.ESCAPE);
		assertFalse(GameScreen.pause);
		game.click(50, 520);
		assertFalse(GameScreen.pause);
	}

	@Test
	public void castleFrameFollowsDamageThenLoopsTheLastThree() {
		TestGame game = new TestGame(folder.getRoot());
		game.play();
		// Health 450 shows frame 3 and 100 shows frame 5; after that, seven renders visit only
		// frames 5, 6 and 7.
		GameScreen.castle.health = 450;
		game.owag.render();
		assertEquals(3, GameScreen.castle.current);
		GameScreen.castle.health = 100;
		game.owag.render();
		assertEquals(5, GameScreen.castle.current);
		Set<Integer> frames = new HashSet<Integer>();
		for (int i = 0; i < 7; i++) {
			game.owag.render();
			frames.add(GameScreen.castle.current);
		}
		assertEquals(new HashSet<Integer>(Arrays.asList(5, 6, 7)), frames);
	}

	@Test
	public void powerUpsComeAfterTenSecondsAndShrinkAway() {
		TestGame game = new TestGame(folder.getRoot());
		game.play();
		game.frames(10.1f);
		assertEquals(1, JobsTest.all(PowerUp.class, GameScreen.weapons.shurikenList).size());
		// After 10.1 s exactly one power-up exists and the next cooldown lies from 10 to 18 s;
		// three seconds later it has shrunk away.
		assertTrue(GameScreen.spawner.cooldownPowerUp >= 10 && GameScreen.spawner.cooldownPowerUp <= 18);
		game.frames(3);
		assertTrue(JobsTest.all(PowerUp.class, GameScreen.weapons.shurikenList).isEmpty());
	}

	@Test
	public void onlyTheAimingPointerDragsTheAim() {
		TestGame game = new TestGame(folder.getRoot());
		game.play();
		game.press(500, 300);
		// Drag y is given in screen rows, 719 minus the world y; only pointer 0, which pressed,
		// moves the aim to 700, 400.
		game.processor.touchDragged(700, 719 - 400, 0);
		game.processor.touchDragged(100, 719 - 100, 1);
		assertTrue(GameScreen.getAbsoluteMouse().epsilonEquals(700, 400, 0.01f));
	}

	@Test
	public void saveFileEmptyMissingOrHoldingABest() {
		File dir = folder.getRoot();
		FileHandle save = new FileHandle(new File(dir, "save.json"));
		new TestGame(dir);
		assertTrue(save.exists());
		assertEquals(0, GameScreen.bar.best);
		// A missing save is created with best 0, an empty one also gives 0, and {best:42} gives
		// 42.
		save.writeString("", false);
		new TestGame(dir);
		assertEquals(0, GameScreen.bar.best);
		save.writeString("{best:42}", false);
		new TestGame(dir);
		assertEquals(42, GameScreen.bar.best);
	}
}
