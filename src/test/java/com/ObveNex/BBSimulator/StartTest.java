/*
 * Checks that game state survives a restart: a first start over an empty preferences folder writes
 * the defaults and opens character creation, and a restart over the same folder reloads the
 * changed values and opens the game scene.
 */
package com.ObveNex.BBSimulator;

import static org.junit.Assert.*;

import org.junit.Test;

import com.ObveNex.BBSimulator.desktop.DesktopLauncher;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;

import triple.gdx.Headless;
import triple.gdx.Platform;
import triple.gdx.TripleGame;

public class StartTest
{
	/**
	 * Game's statics are filled by create, so each start must build a new game and run create
	 * before anything is read.
	 */
	private static Game Create()
	{
		Game game = new Game(DesktopLauncher.TITLE, null, 1280, 720, Platform.Desktop);
		game.create();
		return game;
	}

	@Test
	public void FirstStartStoresTheDefaultsAndLaterStartsKeepWhatWasSaved() throws Exception
	{
		Headless.Start();
		Create();
		Preferences prefs = Gdx.app.getPreferences(DesktopLauncher.TITLE);
		assertEquals(20000, prefs.getInteger("COINS"));
		assertTrue(prefs.getBoolean("MUSICON"));
		assertEquals(20000, Game.COINS);
		assertTrue(Game.MUSICON);
		assertEquals(40, Game.MUSCLES, 0);
		assertTrue(TripleGame.Scene() instanceof CreateCharacterScene);

		Game.AddCoins(-500);
		Game.SetMusic(false);
		// Restart reuses the folder Start made, so 20000 - 500 gives 19500 on the next start.
		Headless.Restart();
		Create();
		assertEquals(19500, Game.COINS);
		assertFalse(Game.MUSICON);
		assertTrue(TripleGame.Scene() instanceof GameScene);
	}
}
