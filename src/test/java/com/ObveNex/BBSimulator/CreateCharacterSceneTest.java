package com.ObveNex.BBSimulator;

import static org.junit.Assert.*;

import java.util.Arrays;
import java.util.List;
import java.util.function.IntSupplier;

import org.junit.Test;

import com.ObveNex.BBSimulator.desktop.DesktopLauncher;
import com.badlogic.gdx.Gdx;

import triple.gdx.Headless;
import triple.gdx.Platform;
import triple.gdx.Scene;
import triple.gdx.TripleGame;

/**
 * The character creation scene through its buttons, where Init and Keyboard.Init put them on a
 * 1280x720 client: part arrows at x 420 (left) and 580 (right), rows at y 160 (sex), 260 (hair),
 * 360 (eyes), 460 (nose), 560 (mouth); next and begin at (1160, 640), back at (120, 640); keys 120
 * apart from (100, 160), ten to a row.
 */
public class CreateCharacterSceneTest
{
	private static final float LEFT = 420, RIGHT = 580, NEXT_X = 1160, BACK_X = 120, BOTTOM = 640;
	private static final float[] A = { 220, 280 }, E = { 460, 160 }, DELETE = { 220, 520 };

	private Game game;
	private CreateCharacterScene scene;

	private void Open() throws Exception
	{
		Headless.Start();
		game = new Game(DesktopLauncher.TITLE, null, 1280, 720, Platform.Desktop);
		game.create();
		Game.MALE = true;
		Game.HAIR = Game.EYES = Game.NOSE = Game.MOUTH = 0;
		scene = Headless.Open(game, new CreateCharacterScene(game));
		// The opening fade holds 2 s and opens in 0.5 s; keys, back and begin wait for it.
		Headless.Frames(game, 150);
	}

	private void Tap(float x, float y)
	{
		Headless.Tap(game, x, y);
	}

	private void Tap(float[] at, int times)
	{
		for (int i = 0; i < times; i++) Tap(at[0], at[1]);
	}

	/** The page slides for about a second. */
	private void Slide(float x)
	{
		Tap(x, BOTTOM);
		Headless.Frames(game, 90);
	}

	/** The highest N of an unbroken run prefix0..prefixN in the atlas file. */
	private static int Last(String atlas, String prefix)
	{
		List<String> lines = Arrays.asList(Gdx.files.internal(atlas + ".atlas").readString().split("\\R"));
		int n = 0;
		while (lines.contains(prefix + (n + 1))) n++;
		return n;
	}

	@Test
	public void EitherSexArrowSwitchesMaleAndFemale() throws Exception
	{
		Open();
		Tap(RIGHT, 160);
		assertFalse(Game.MALE);
		Tap(RIGHT, 160);
		assertTrue(Game.MALE);
		Tap(LEFT, 160);
		assertFalse(Game.MALE);
	}

	@Test
	public void PartArrowsStopAtZeroAndAtTheLastVariantOfTheirAtlas() throws Exception
	{
		Open();
		String[][] parts = { { "hairs", "hair" }, { "eyes", "eyes" }, { "noses", "nose" }, { "mouthes", "mouth" } };
		IntSupplier[] values = { () -> Game.HAIR, () -> Game.EYES, () -> Game.NOSE, () -> Game.MOUTH };
		for (int i = 0; i < parts.length; i++)
		{
			float y = 260 + 100 * i;
			int last = Last(parts[i][0], parts[i][1]);
			assertTrue(parts[i][1], last > 0);
			Tap(LEFT, y);
			assertEquals(parts[i][1], 0, values[i].getAsInt());
			Tap(RIGHT, y);
			assertEquals(parts[i][1], 1, values[i].getAsInt());
			for (int k = 0; k <= last; k++) Tap(RIGHT, y);
			assertEquals(parts[i][1], last, values[i].getAsInt());
			for (int k = 0; k <= last; k++) Tap(LEFT, y);
			assertEquals(parts[i][1], 0, values[i].getAsInt());
			Tap(RIGHT, y);
		}
		// Each arrow moved only its own part.
		assertEquals("[1, 1, 1, 1]", Arrays.toString(new int[] { Game.HAIR, Game.EYES, Game.NOSE, Game.MOUTH }));
		assertTrue(Game.MALE);
	}

	@Test
	public void NextSlidesToTheNamePageAndBackSlidesBack() throws Exception
	{
		Open();
		Slide(NEXT_X);
		// On the name page the part arrows are out of reach.
		Tap(RIGHT, 160);
		assertTrue(Game.MALE);
		Slide(BACK_X);
		Tap(RIGHT, 160);
		assertFalse(Game.MALE);
		// Next works again after back.
		Slide(NEXT_X);
		Tap(RIGHT, 160);
		assertFalse(Game.MALE);
	}

	@Test
	public void TheNameTakesAtMostElevenLettersAndDeleteRemovesOne() throws Exception
	{
		Open();
		Slide(NEXT_X);
		// Twelve letters keep eleven, so eleven deletes leave none and begin does nothing.
		Tap(E, 12);
		Tap(DELETE, 11);
		Tap(NEXT_X, BOTTOM);
		Headless.Frames(game, 40);
		assertFalse(Fader.IsBusy());
		// Delete on an empty name keeps it empty; two letters less one leave a name.
		Tap(DELETE, 2);
		Tap(A, 1);
		Tap(E, 1);
		Tap(DELETE, 1);
		Tap(NEXT_X, BOTTOM);
		Headless.Frames(game, 10);
		assertTrue(Fader.IsBusy());
		assertSame(scene, TripleGame.Scene());
	}

	@Test
	public void BeginNeedsANameAndThenOpensTheHouse() throws Exception
	{
		Open();
		Slide(NEXT_X);
		Tap(NEXT_X, BOTTOM);
		Headless.Frames(game, 60);
		assertFalse(Fader.IsBusy());
		assertSame(scene, TripleGame.Scene());

		Tap(A, 1);
		Tap(NEXT_X, BOTTOM);
		Headless.Frames(game, 40);
		Scene house = TripleGame.Scene();
		assertTrue(house instanceof GameScene);
		for (int i = 0; i < 3000 && house.IsLoading(); i++) game.render();
		assertFalse(house.IsLoading());
		Headless.Frames(game, 30);
		assertSame(house, TripleGame.Scene());
	}
}
