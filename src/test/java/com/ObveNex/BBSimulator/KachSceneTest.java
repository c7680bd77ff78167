package com.ObveNex.BBSimulator;

import static org.junit.Assert.*;

import org.junit.Test;

import com.ObveNex.BBSimulator.desktop.DesktopLauncher;
import com.ObveNex.BBSimulator.states.State;

import triple.gdx.Headless;
import triple.gdx.Platform;
import triple.gdx.TripleGame;
import triple.gdx.skeletone.TripleBone;
import triple.gdx.skeletone.TripleSkeletone;

public class KachSceneTest
{
	/** The real gym; the bike's bone listener (public) also hands over the player's skeleton. */
	private static class Gym extends KachScene
	{
		TripleSkeletone skeletone;
		int bikeposts;

		Gym(Game game) { super(game); }

		@Override
		public void OnBoneDraw(TripleBone bone, float x, float y, float ox, float oy, float angle, int z)
		{
			super.OnBoneDraw(bone, x, y, ox, oy, angle, z);
			skeletone = bone.GetSkeletone();
			if (bone.GetName().equals("bone3")) bikeposts++;
		}
	}

	private static Game game;

	private static Gym Open() throws Exception
	{
		Headless.Start();
		game = new Game(DesktopLauncher.TITLE, null, 1280, 720, Platform.Desktop);
		game.create();
		Gym gym = Headless.Open(game, new Gym(game));
		Headless.Frames(game, 150);
		return gym;
	}

	/** Picks a machine, then its action button, and renders while the player walks there. */
	private static void Use(Gym gym, float x, float y, float actionx, float actiony, String animation)
	{
		Headless.Tap(game, x, y);
		Headless.Tap(game, actionx, actiony);
		for (int i = 0; i < 400 && (gym.skeletone == null || !Animation(gym).equals(animation)); i++)
			game.render();
		assertEquals(animation, Animation(gym));
	}

	/** The close button at (x, y) ends the exercise: the player stands again. */
	private static void Close(Gym gym, float x, float y)
	{
		Headless.Tap(game, x, y);
		Headless.Frames(game, 2);
		assertEquals("Idle", Animation(gym));
	}

	private static String Animation(Gym gym)
	{
		return gym.skeletone.GetCurrentAnimation().GetName();
	}

	@Test
	public void EachMachineIsUsedOnThePlayerAndItsCloseButtonEndsIt() throws Exception
	{
		Gym gym = Open();
		// Scroll 1200 to the right: the bike (2170) is at 970, the bench (1570) would be at 370.
		Headless.Drag(game, 900, 150, 300, 150);
		Headless.Drag(game, 900, 150, 300, 150);
		Use(gym, 970, 480, 970, 280, "Velo");
		Headless.Frames(game, 2);
		assertTrue("the bike post and pedal are drawn on the skeleton's bone3", gym.bikeposts > 0);
		Close(gym, 970, 180);

		// Back by 600: the treadmill (1170) is at 570 and the bench at 970.
		Headless.Drag(game, 300, 150, 900, 150);
		Use(gym, 570, 480, 570, 280, "BegDorogka");
		Close(gym, 570, 180);

		// The bench's two exercises: PRESS (left) and CURL (right).
		Use(gym, 970, 430, 870, 230, "Gym2");
		Close(gym, 970, 130);
		Use(gym, 970, 430, 1070, 230, "Gym");
		Close(gym, 970, 130);
	}

	@Test
	public void TheDoorLeadsToTheStreetAtTheGym() throws Exception
	{
		Open();
		Headless.Tap(game, 487, 398);
		Headless.Frames(game, 300);
		assertTrue(TripleGame.Scene() instanceof StreetScene);
		assertEquals(1500, Game.LoadInt("X"));
	}

	@Test
	public void TheOptionsToggleMusicAndMainMenuOpensTheMenu() throws Exception
	{
		Gym gym = Open();
		boolean music = Game.MUSICON;
		Headless.Tap(game, 1230, 50);
		assertEquals(State.Options, gym.STATE);
		Headless.Tap(game, 640, 190);
		assertEquals(!music, Game.MUSICON);
		Headless.Tap(game, 1230, 50);
		assertEquals(State.Game, gym.STATE);
		Headless.Tap(game, 1230, 50);
		Headless.Tap(game, 640, 490);
		Headless.Frames(game, 300);
		assertTrue(TripleGame.Scene() instanceof MenuScene);
	}
}
