package com.ObveNex.BBSimulator;

import static org.junit.Assert.*;

import org.junit.Test;

import com.ObveNex.BBSimulator.desktop.DesktopLauncher;
import com.ObveNex.BBSimulator.states.State;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;

import triple.gdx.Headless;
import triple.gdx.Platform;
import triple.gdx.Scene;
import triple.gdx.TripleGame;

/**
 * The street through the real StreetScene: the view opens centred on the player at the x it is
 * given (a door at world x is on screen at x - (playerx - 640)); a door's exit button sits 60 right
 * of and 70 above the door, the gym's two buttons 60 left and right of it.
 */
public class StreetSceneTest
{
	private Game game;

	/** A fresh game, then the street at x, faded in (~150 frames) so that touches count. */
	private StreetScene Street(float x) throws Exception
	{
		Headless.Start();
		game = new Game(DesktopLauncher.TITLE, null, 1280, 720, Platform.Desktop);
		game.create();
		StreetScene street = Headless.Open(game, new StreetScene(game, x));
		Headless.Frames(game, 160);
		assertEquals(State.Game, StreetScene.STATE);
		return street;
	}

	/** Touches the door at screen x, then its exit button. */
	private void GoTo(float doorx)
	{
		Headless.Tap(game, doorx, 450);
		Headless.Tap(game, doorx + 60, 380);
	}

	@Test
	public void ADragScrollsTheStreetAndThePlayerWalksToTheChosenDoor() throws Exception
	{
		StreetScene street = Street(1500);
		// The club's door (world 2230) is off screen until the street is dragged 800 to the left.
		Headless.Drag(game, 1000, 560, 200, 560);
		Headless.Frames(game, 30);
		GoTo(2230 - (1500 - 640) - 800);
		assertEquals(State.WalkTo, StreetScene.STATE);
		// 730 to walk at 200 a second: about 219 frames.
		Headless.Frames(game, 200);
		assertEquals(State.WalkTo, StreetScene.STATE);
		Headless.Frames(game, 30);
		// The club has no scene: the player stands at its door.
		assertEquals(State.Game, StreetScene.STATE);
		assertSame(street, TripleGame.Scene());
		// Its exit again, where he stands: the walk ends at once.
		Headless.Tap(game, 2230 - (1500 - 640) - 800 + 60, 380);
		Headless.Frames(game, 2);
		assertEquals(State.Game, StreetScene.STATE);
	}

	@Test
	public void EachDoorLeadsIntoItsBuilding() throws Exception
	{
		// world x of the door, x of the button the gym offers after the walk (0: none), the scene.
		Object[][] doors = {
			{ 667, 0, GameScene.class }, { 3251, 0, ProductsScene.class }, { 4324, 0, MebelScene.class },
			{ 5095, 0, ProteineScene.class }, { 1410, 540, KachScene.class }, { 1410, 660, RunScene.class },
			{ 5812, 0, StreetScene.class } };
		for (Object[] door : doors)
		{
			// 40 right of the door: the door is at screen 600 (the work's at 612, the street ends there).
			Scene street = Street((Integer)door[0] + 40);
			GoTo(600);
			Headless.Frames(game, 30);
			if ((Integer)door[1] > 0) Headless.Tap(game, (Integer)door[1], 380);
			Headless.Frames(game, 40);
			assertSame(door[2], TripleGame.Scene().getClass());
			if (door[2] == StreetScene.class) assertSame(street, TripleGame.Scene());
		}
	}

	@Test
	public void TheStreetOpensAtTheDoorOfTheSceneItComesFrom() throws Exception
	{
		// The x each scene passes (house, run, gym, food, furniture, protein) and its door's world x.
		int[][] back = { { 700, 667 }, { 1490, 1410 }, { 1500, 1410 }, { 3200, 3251 }, { 4200, 4324 }, { 5100, 5095 } };
		for (int[] b : back)
		{
			Street(b[0]);
			GoTo(b[1] - (b[0] - 640));
			assertEquals("street at " + b[0], State.WalkTo, StreetScene.STATE);
		}
	}

	@Test
	public void OptionsSwitchMusicAndSoundAndMainMenuOpensTheMenu() throws Exception
	{
		Street(700);
		Preferences prefs = Gdx.app.getPreferences(DesktopLauncher.TITLE);
		Headless.Tap(game, 1230, 50);
		assertEquals(State.Options, StreetScene.STATE);
		Headless.Tap(game, 640, 210);
		Headless.Tap(game, 640, 310);
		assertFalse(Game.MUSICON);
		assertFalse(Game.SOUNDON);
		assertFalse(prefs.getBoolean("MUSICON"));
		assertFalse(prefs.getBoolean("SOUNDON"));
		Headless.Tap(game, 640, 210);
		assertTrue(prefs.getBoolean("MUSICON"));
		Headless.Tap(game, 1230, 50);
		assertEquals(State.Game, StreetScene.STATE);

		Headless.Tap(game, 1230, 50);
		Headless.Tap(game, 640, 510);
		Headless.Frames(game, 40);
		assertTrue(TripleGame.Scene() instanceof MenuScene);
		// Saved as the other exits: the menu's play comes back to the street where the player was.
		assertEquals(1, prefs.getInteger("PLAYERSTATE"));
		assertEquals(700, prefs.getInteger("X"));
	}
}
