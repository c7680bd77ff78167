package com.ObveNex.BBSimulator;

import static org.junit.Assert.*;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.eq;
import static org.mockito.Mockito.*;

import java.util.function.Function;

import org.junit.Test;

import com.ObveNex.BBSimulator.desktop.DesktopLauncher;
import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;

import triple.gdx.Batch;
import triple.gdx.Font;
import triple.gdx.Headless;
import triple.gdx.Platform;
import triple.gdx.Region;
import triple.gdx.Scene;
import triple.gdx.TripleGame;

public class MenuTest
{
	private static Game Create(IAds ads)
	{
		// Scenes that never loaded are dropped undisposed: disposing them fails, and no player meets that.
		TripleGame.SetScene(null);
		Game game = new Game(DesktopLauncher.TITLE, ads, 1280, 720, Platform.Desktop);
		game.create();
		TripleGame.SetScene(null);
		return game;
	}

	/** Opens the menu over the current scene, as the scenes' "main menu" does, and waits out its fade-in. */
	private static void Menu(Game game)
	{
		Headless.Open(game, new MenuScene(game));
		Headless.Frames(game, 160);
	}

	/** Taps play and renders until its fade-out has opened the next scene and that has loaded. */
	private static void Play(Game game)
	{
		Headless.Tap(game, 640, 560);
		Headless.Frames(game, 40);
		for (int i = 0; i < 3000 && TripleGame.Scene().IsLoading(); i++) game.render();
	}

	@Test
	public void PlayOpensTheSavedSceneAndEveryFadeOutAsksForAnAd() throws Exception
	{
		Headless.Start();
		int[] ads = {0};
		Game game = Create(() -> ads[0]++);
		// The street saves PLAYERSTATE 1 and its x; play opens it again at that x.
		Headless.Open(game, new StreetScene(game, 4324));
		Menu(game);
		Play(game);
		assertTrue(TripleGame.Scene() instanceof StreetScene);
		assertEquals(4324, Game.LoadInt("X"));
		// The food shop saves PLAYERSTATE 2 when it is disposed for the menu.
		Headless.Open(game, new ProductsScene(game));
		Menu(game);
		Play(game);
		assertTrue(TripleGame.Scene() instanceof ProductsScene);
		// Two completed fade-outs: every second one reaches the platform's ads.
		assertEquals(1, ads[0]);
		// The gym saves PLAYERSTATE 4, its own: play opens the gym, not the protein shop.
		Headless.Open(game, new KachScene(game));
		Menu(game);
		Play(game);
		assertTrue(TripleGame.Scene() instanceof KachScene);
	}

	@Test
	public void OptionsSwitchMusicSoundAndLanguageAndTheSettingsLastAfterARestart() throws Exception
	{
		Headless.Start();
		Game game = Create(null);
		Menu(game);
		Headless.Tap(game, 1200, 560);
		Headless.Tap(game, 640, 210);
		Headless.Tap(game, 640, 310);
		Headless.Tap(game, 640, 510);
		assertFalse(Game.MUSICON || Game.SOUNDON || Game.ENGLISH);
		// Closed again, the panel's rows no longer react.
		Headless.Tap(game, 1200, 560);
		Headless.Tap(game, 640, 210);
		assertFalse(Game.MUSICON);
		// The house saves its colours when it is left.
		House.ROOM_R[2] = 17;
		House.SaveHouse();

		Headless.Restart();
		Game.MUSICON = Game.SOUNDON = Game.ENGLISH = true;
		House.ROOM_R[2] = 0;
		Create(null);
		assertFalse(Game.MUSICON || Game.SOUNDON || Game.ENGLISH);
		assertEquals(17, House.ROOM_R[2]);
	}

	@Test
	public void ExitAndBackQuitFromTheMenu() throws Exception
	{
		Headless.Start();
		Application host = Gdx.app;
		try
		{
			// The desktop has no IAds: the exit's fade-out asks for an ad and goes on.
			Game game = Create(null);
			Menu(game);
			Application app = Gdx.app = spy(host);
			Headless.Tap(game, 80, 560);
			verify(app, never()).exit();
			Headless.Frames(game, 40);
			verify(app, atLeastOnce()).exit();

			game = Create(null);
			Menu(game);
			app = Gdx.app = spy(host);
			Headless.input.Key(Input.Keys.ESCAPE);
			Headless.Frames(game, 1);
			Headless.input.Key(-1);
			verify(app).exit();
		}
		finally
		{
			Gdx.app = host;
		}
	}

	@Test
	public void EveryGameSceneDrawsTheCoinsAndTheFourStats() throws Exception
	{
		Headless.Start();
		Game game = Create(null);
		Game.COINS = 1234;
		Game.MUSCLES = 41.5f; Game.FAT = 22; Game.SLEEP = 63; Game.HUNGRY = 84;
		String[] stats = {"41%", "22%", "63%", "84%"};
		Batch batch = new Batch(500);
		batch.SetCamera(game.camera);
		Function<Game, Scene>[] scenes = new Function[] {
			g -> new GameScene((Game)g), g -> new StreetScene((Game)g, 700), g -> new ProductsScene((Game)g),
			g -> new ProteineScene((Game)g), g -> new MebelScene((Game)g), g -> new KachScene((Game)g) };
		for (Function<Game, Scene> make : scenes)
		{
			Scene scene = Headless.Open(game, make.apply(game));
			// The fade-in's 2.5 s in two long steps; the house and the street show their HUD after it.
			Fader.Draw(batch, 3);
			Fader.Draw(batch, 1);
			game.render();
			Batch b = spy(batch);
			scene.OnDraw(b, 1/60f);
			verify(b).DrawTextLeft(any(Font.class), eq("1234$"), eq(90f), eq(24f), eq(-24f), eq(0.7f), eq(0.7f));
			for (int i = 0; i < 4; i++)
			{
				verify(b, atLeastOnce()).DrawRegionCentered(any(Region.class), eq(60f + 120*i), eq(660f));
				verify(b).DrawTextCentered(any(Font.class), eq(stats[i]), eq(50f + 120*i), eq(670f), eq(-24f), eq(0.6f));
			}
		}
	}
}
