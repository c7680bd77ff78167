/*
 * Opens each of the nine scenes in turn on one headless desktop game, renders 30 frames, and
 * checks that the scene is still the current one.
 */
package com.ObveNex.BBSimulator;

import static org.junit.Assert.*;

import java.util.function.Function;

import org.junit.Test;

import com.ObveNex.BBSimulator.desktop.DesktopLauncher;

import triple.gdx.Headless;
import triple.gdx.Platform;
import triple.gdx.Scene;
import triple.gdx.TripleGame;

public class ScenesTest
{
	@Test
	public void EverySceneLoadsItsFilesAndDraws() throws Exception
	{
		Headless.Start();
		Game game = new Game(DesktopLauncher.TITLE, null, 1280, 720, Platform.Desktop);
		game.create();
		// The array is raw-typed, so each lambda casts its argument to Game; the street also takes
		// a starting x, here 700.
		Function<Game, Scene>[] scenes = new Function[] {
			g -> new GameScene((Game)g), g -> new StreetScene((Game)g, 700), g -> new MenuScene((Game)g),
			g -> new ProductsScene((Game)g), g -> new ProteineScene((Game)g), g -> new MebelScene((Game)g),
			g -> new KachScene((Game)g), g -> new RunScene((Game)g), g -> new CreateCharacterScene((Game)g) };
		for (Function<Game, Scene> make : scenes)
		{
			Scene scene = Headless.Open(game, make.apply(game));
			Headless.Frames(game, 30);
			// Fails if the scene was not made current or switched to another within those 30
			// frames.
			assertSame(scene, TripleGame.Scene());
		}
	}
}
