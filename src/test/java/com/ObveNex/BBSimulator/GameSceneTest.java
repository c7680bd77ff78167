package com.ObveNex.BBSimulator;

import static org.junit.Assert.*;
import static org.mockito.Mockito.mockingDetails;
import static org.mockito.Mockito.spy;


import org.junit.Before;
import org.junit.Test;

import com.ObveNex.BBSimulator.desktop.DesktopLauncher;
import com.ObveNex.BBSimulator.states.State;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;

import triple.gdx.Batch;
import triple.gdx.Headless;
import triple.gdx.Platform;
import triple.gdx.TripleGame;

/**
 * The house through the real GameScene. After the fade-in the view is at zoom 1 and offset
 * (1660, 10), so a house point (x, y) is on screen at (x - 1660, y - 10); the player stands at 2300.
 */
public class GameSceneTest
{
	private Game game;
	private GameScene scene;
	private int ads;

	@Before
	public void OpenTheHouse() throws Exception
	{
		Headless.Start();
		game = new Game(DesktopLauncher.TITLE, () -> ads++, 1280, 720, Platform.Desktop);
		game.create();
		GameScene.STATE = State.FadeIn;
		GameScene.PREVSTATE = State.Game;
		GameScene.ACTIVE_OBJECT = null;
		scene = Headless.Open(game, new GameScene(game));
		Expect(160, State.Game);
	}

	private Preferences Prefs()
	{
		return Gdx.app.getPreferences(DesktopLauncher.TITLE);
	}

	/** Renders some frames, then checks the scene's state. */
	private void Expect(int frames, State state)
	{
		Headless.Frames(game, frames);
		assertEquals(state, GameScene.STATE);
	}

	/** A tap, then the scene's state. */
	private void Tap(float x, float y, State state)
	{
		Headless.Tap(game, x, y);
		assertEquals(state, GameScene.STATE);
	}

	/** Selects the floor of room 2 and presses PAINT, placed at that floor's point (2200, 700). */
	private void WalkToTheFloor()
	{
		Tap(900, 650, State.ActiveObject);
		assertEquals(7, House.GetActiveObjectNumber());
		Headless.Tap(game, 540, 670);
	}

	/** The door, then its exit button (100 right of the door's point (2000, 340)). */
	private void LeaveByTheDoor()
	{
		Headless.Tap(game, 415, 390);
		assertEquals(12, House.GetActiveObjectNumber());
		Tap(440, 320, State.WalkTo);
	}

	/** Opens the inventory, steps right through the carousel and drags the centre item down into the room. */
	private void Place(int steps)
	{
		Headless.Tap(game, 50, 150);
		for (int i = 0; i < steps; i++) Headless.Tap(game, 900, 280);
		Headless.Drag(game, 640, 280, 640, 500);
		assertEquals(State.Game, GameScene.STATE);
	}

	@Test
	public void TheFloorTouchedAndPaintSendThePlayerThere()
	{
		WalkToTheFloor();
		// 150 units at 300 a second: half a second
		Expect(20, State.WalkTo);
		Expect(15, State.Paint);
		// the position is saved on leaving: through the options' MAIN MENU
		Tap(520, 300, State.Game);
		Headless.Tap(game, 1235, 45);
		Headless.Tap(game, 640, 510);
		Headless.Frames(game, 40);
		assertEquals(2150, Prefs().getInteger("X"));
	}

	@Test
	public void ObjectsShowTheirActionsUseAndSell()
	{
		Place(5);
		// the golden toilet, at 2300 on the floor: SELL at 590, USE at 690, above it
		Tap(640, 620, State.GameObject);
		assertEquals(18, GameScene.ACTIVE_OBJECT.item.GetID());
		// a touch on nothing (between the rooms' walls) hides the actions
		Tap(90, 400, State.Game);
		assertNull(GameScene.ACTIVE_OBJECT);

		Headless.Tap(game, 640, 620);
		Tap(690, 558, State.UseItem);
		Tap(640, 498, State.Game);

		Headless.Tap(game, 640, 620);
		Tap(590, 558, State.Destroy);
		Headless.Frames(game, 200);
		assertEquals(20000, Game.COINS);
		Expect(50, State.Game);
		assertEquals(20015, Game.COINS);
		assertEquals(20015, Prefs().getInteger("COINS"));
		assertNull(GameScene.ACTIVE_OBJECT);
		Tap(640, 620, State.ActiveObject);
	}

	@Test
	public void TheInventoryOpensClosesStepsAndPlacesItsItem()
	{
		Tap(50, 150, State.Inventory);
		Tap(880, 160, State.Game);
		Headless.Tap(game, 50, 150);
		Tap(50, 150, State.Game);
		// with options opened and closed over it, the button still closes it
		Headless.Tap(game, 50, 150);
		Tap(1235, 45, State.Options);
		Tap(1235, 45, State.Inventory);
		Tap(50, 150, State.Game);

		Headless.Tap(game, 50, 150);
		Headless.Tap(game, 900, 280);
		Headless.Tap(game, 900, 280);
		Headless.Tap(game, 380, 280);
		Headless.Drag(game, 640, 280, 640, 500);
		Tap(640, 620, State.GameObject);
		assertEquals(1, GameScene.ACTIVE_OBJECT.item.GetID());
		assertEquals(2300, GameScene.ACTIVE_OBJECT.x, 0.5f);
	}

	@Test
	public void TheBathtubShowsItsOwnDescription()
	{
		// the starting items 0, 1, 21, 20, then 19: the bathtub
		Headless.Tap(game, 50, 150);
		for (int i = 0; i < 4; i++) Headless.Tap(game, 900, 280);
		Batch batch = spy(new Batch(500));
		batch.SetCamera(game.camera);
		scene.OnDraw(batch, 1/60f);
		String shown = mockingDetails(batch).getInvocations().toString();
		assertTrue(shown.contains("bathtub"));
		assertFalse(shown.contains("toilet"));
	}

	@Test
	public void TheMixerTintsAtOnceAndTheColoursStayAcrossALeave()
	{
		WalkToTheFloor();
		Expect(40, State.Paint);
		assertEquals(205, House.FLOOR_R[2]);
		// the sliders run from x 20 to 500 for 0 to 255
		Headless.Drag(game, 405, 524, 100, 524);
		assertEquals(42, House.FLOOR_R[2]);
		Headless.Drag(game, 500, 580, 260, 580);
		assertEquals(127, House.FLOOR_G[2]);
		Headless.Drag(game, 500, 636, 300, 636);
		assertEquals(148, House.FLOOR_B[2]);
		Tap(520, 300, State.Game);

		LeaveByTheDoor();
		Headless.Frames(game, 90);
		assertTrue(TripleGame.Scene() instanceof StreetScene);
		assertEquals(42, Prefs().getInteger("FLOOR_R2"));
		for (int i = 0; i < 3000 && TripleGame.Scene().IsLoading(); i++) game.render();
		House.FLOOR_R[2] = House.FLOOR_G[2] = House.FLOOR_B[2] = 0;
		Headless.Open(game, new GameScene(game));
		assertArrayEquals(new int[] { 42, 127, 148 }, new int[] { House.FLOOR_R[2], House.FLOOR_G[2], House.FLOOR_B[2] });
	}

	@Test
	public void DraggingPansWithinTheLimitsAndTheButtonsZoom()
	{
		Headless.Drag(game, 1000, 300, 300, 300);
		assertEquals(State.Game, GameScene.STATE);
		assertEquals(2360, scene.house.GetWantOffsetX(), 0.5f);
		for (int i = 0; i < 3; i++) Headless.Drag(game, 100, 300, 1200, 300);
		Headless.Frames(game, 30);
		assertEquals(-100, scene.house.GetOffsetX(), 0.5f);

		Headless.Tap(game, 1160, 680);
		assertEquals(1.2f, scene.house.GetZoom(), 1e-4f);
		for (int i = 0; i < 3; i++) Headless.Tap(game, 1160, 680);
		assertEquals(1.5f, scene.house.GetZoom(), 1e-4f);
		for (int i = 0; i < 6; i++) Headless.Tap(game, 1240, 680);
		assertEquals(0.48f, scene.house.GetZoom(), 1e-4f);
	}

	@Test
	public void HoldingTheHoseEndPullsItAndPoursWater()
	{
		// the hose hangs at x 1350: pan 700 to the left to see it
		Headless.Drag(game, 300, 300, 1000, 300);
		Headless.Frames(game, 60);
		Vector2 end = new Vector2(scene.house.GetShlang().GetEndPosition()).scl(100);
		Vector3 at = scene.house.Unproject(end.x, end.y);
		float x = at.x, y = at.y;
		for (int i = 0; i < 40; i++)
		{
			Headless.input.Down(x + 5 * i, y + 3 * i);
			Expect(1, State.Shlang);
		}
		assertTrue(scene.poolwater.GetActiveSize() >= 3);
		assertTrue(end.dst(new Vector2(scene.house.GetShlang().GetEndPosition()).scl(100)) > 20);
		Headless.input.Release();
		Expect(2, State.Game);
	}

	@Test
	public void TheCoinButtonAsksForAnAdEverySecondTime()
	{
		Headless.Tap(game, 45, 45);
		Headless.Tap(game, 45, 45);
		assertEquals(1, ads);
	}

	@Test
	public void OptionsSwitchAndSaveAndMainMenuFadesToTheMenu()
	{
		Tap(1235, 45, State.Options);
		Headless.Tap(game, 640, 210);
		Headless.Tap(game, 640, 310);
		assertFalse(Game.MUSICON || Game.SOUNDON);
		assertFalse(Prefs().getBoolean("MUSICON") || Prefs().getBoolean("SOUNDON"));
		Tap(640, 410, State.Options);
		assertFalse(Game.FULL);
		Tap(1235, 45, State.Game);

		Headless.Tap(game, 1235, 45);
		Tap(640, 510, State.FadeOut);
		Headless.Frames(game, 40);
		assertTrue(TripleGame.Scene() instanceof MenuScene);
	}

	@Test
	public void TheDoorWalksThePlayerOutFadesAndOpensTheStreet()
	{
		LeaveByTheDoor();
		// 300 units at 300 a second, then half a second of fade
		Expect(50, State.WalkTo);
		Expect(15, State.FadeOut);
		assertSame(scene, TripleGame.Scene());
		Headless.Frames(game, 35);
		assertTrue(TripleGame.Scene() instanceof StreetScene);
	}
}
