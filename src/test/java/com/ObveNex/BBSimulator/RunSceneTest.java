package com.ObveNex.BBSimulator;

import static org.junit.Assert.*;

import java.util.Collections;
import java.util.List;

import org.junit.Test;

import com.ObveNex.BBSimulator.desktop.DesktopLauncher;

import triple.gdx.Headless;
import triple.gdx.Platform;
import triple.gdx.TripleGame;

public class RunSceneTest
{
	private static final List<String> played = Headless.played;
	private static Game game;

	private static RunScene Open() throws Exception
	{
		Headless.Start();
		Headless.RecordAudio();
		game = new Game(DesktopLauncher.TITLE, null, 1280, 720, Platform.Desktop);
		game.create();
		RunScene run = Headless.Open(game, new RunScene(game));
		Headless.Frames(game, 150);
		return run;
	}

	/** Renders (no touch) until an obstacle hits, then until the player has landed and stopped. */
	private static void RunIntoAnObstacle()
	{
		for (int i = 0; i < 1500 && !played.contains("hit"); i++) game.render();
		assertTrue("an obstacle came and hit", played.contains("hit"));
		assertTrue(played.contains("runmusic stop"));
		Headless.Frames(game, 200);
	}

	private static int Jumps()
	{
		return Collections.frequency(played, "jump");
	}

	@Test
	public void ATouchStartsTheRunATouchOnTheGroundJumpsAndAJumpClearsAnObstacle() throws Exception
	{
		RunScene run = Open();
		Headless.Frames(game, 300);
		assertFalse("ready: nothing runs before a touch", played.contains("runmusic play"));
		assertFalse(played.contains("hit"));

		// The run starts on the release, so one frame of it has passed after the tap.
		Headless.Tap(game, 640, 300);
		assertTrue(played.contains("runmusic play"));
		assertEquals(0, Jumps());
		// The first hurdle comes at 1 s and is judged about 138 frames later (run frame ~199);
		// a jump at run frame 165 has the player near its top then, above the 170 that hits
		// (jumps from about frame 157 to 173 clear it).
		Headless.Frames(game, 163);
		Headless.Tap(game, 640, 300);
		assertEquals(1, Jumps());
		Headless.Tap(game, 640, 300);
		assertEquals("no second jump in the air", 1, Jumps());
		// Run frame 240: the next hurdle comes at least 1 s after the first, so it is not judged yet.
		Headless.Frames(game, 68);
		assertFalse("the jump cleared the first hurdle", played.contains("hit"));

		RunIntoAnObstacle();
		Headless.Tap(game, 440, 360);
		Headless.Frames(game, 200);
		assertTrue(TripleGame.Scene() instanceof RunScene);
		assertNotSame(run, TripleGame.Scene());
	}

	@Test
	public void HomeAfterAHitLeadsToTheStreetAtTheGym() throws Exception
	{
		Open();
		Headless.Tap(game, 640, 300);
		RunIntoAnObstacle();
		Headless.Tap(game, 840, 360);
		Headless.Frames(game, 200);
		assertTrue(TripleGame.Scene() instanceof StreetScene);
		assertEquals(1490, Game.LoadInt("X"));
	}
}
