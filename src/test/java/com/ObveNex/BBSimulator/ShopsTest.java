package com.ObveNex.BBSimulator;

import static org.junit.Assert.*;

import java.util.Collections;
import java.util.List;
import java.util.function.Function;
import java.util.function.Supplier;

import org.junit.Test;

import com.ObveNex.BBSimulator.desktop.DesktopLauncher;
import com.ObveNex.BBSimulator.states.State;

import triple.gdx.Headless;
import triple.gdx.Platform;
import triple.gdx.Scene;
import triple.gdx.TripleGame;

/** The food, protein and furniture shops, at ratio 1 (their art is 720 high). */
public class ShopsTest
{
	/** What a person hears, in order. */
	private final List<String> played = Headless.played;
	private Game game;

	/** A fresh first start whose audio records each sound played, with the shop opened and faded in. */
	private <T extends Scene> T Open(Function<Game, T> make) throws Exception
	{
		Headless.Start();
		Headless.RecordAudio();
		game = new Game(DesktopLauncher.TITLE, null, 1280, 720, Platform.Desktop);
		game.create();
		T scene = Headless.Open(game, make.apply(game));
		Headless.Frames(game, 160);
		played.clear();
		return scene;
	}

	/** Renders until the scene just switched to has loaded (one disposed before it loads fails). */
	private void Loaded()
	{
		for (int i = 0; i < 3000 && TripleGame.Scene().IsLoading(); i++) game.render();
	}

	private int Clicks()
	{
		return Collections.frequency(played, "click");
	}

	/** Shelves at (1170,410) and (1600,430); the panel's arrows at (380,280) and (900,280), close at (880,160). */
	private void ShelvesOpenThePanel(Scene shop, Supplier<State> state, int items)
	{
		// Dragged 600 left, the first shelf spans 420..720: (700,400) was bare floor before.
		Headless.Drag(game, 900, 150, 300, 150);
		Headless.Tap(game, 700, 400);
		assertEquals(State.BuyFood, state.get());
		assertEquals(1, Clicks());

		Headless.Tap(game, 380, 280);
		assertEquals("no left arrow at the first item", 1, Clicks());
		for (int i = 0; i < items; i++) Headless.Tap(game, 900, 280);
		assertEquals("one step per item after the first, none past the last", items, Clicks());
		Headless.Tap(game, 380, 280);
		assertEquals(items + 1, Clicks());

		Headless.Tap(game, 880, 160);
		assertEquals(State.Game, state.get());
		assertEquals("ok", played.get(played.size() - 1));

		// The second shelf opens it too, at 1000 after the scroll.
		Headless.Tap(game, 1000, 430);
		assertEquals(State.BuyFood, state.get());
		assertSame(shop, TripleGame.Scene());
	}

	@Test
	public void FoodShopShowsItsElevenFoods() throws Exception
	{
		ProductsScene shop = Open(ProductsScene::new);
		ShelvesOpenThePanel(shop, () -> shop.STATE, 11);
	}

	@Test
	public void ProteinShopShowsItsSixProteins() throws Exception
	{
		ProteineScene shop = Open(ProteineScene::new);
		ShelvesOpenThePanel(shop, () -> shop.STATE, 6);
	}

	@Test
	public void FurnitureShopChoosesAnItemAndItsBuyButtonAnswers() throws Exception
	{
		Open(MebelScene::new);
		// Items hang from 120 below the top: the first sofa (260x110) centred at (1250,545), the
		// second (270x120) at (1730,540). Buy sits 290 above an item's top plus its description's
		// height (36 a line), so y 370 hits it under a one- or two-line description.
		Headless.Tap(game, 1250, 370);
		assertFalse("no buy button before a choice", played.contains("shopsound"));
		Headless.Tap(game, 1250, 545);
		assertEquals(1, Clicks());
		Headless.Tap(game, 1250, 370);
		assertEquals("shopsound", played.get(played.size() - 1));

		// Dragged 700 left: the second sofa is at 1030, where the first one was not.
		Headless.Drag(game, 1000, 100, 300, 100);
		Headless.Tap(game, 1030, 540);
		assertEquals(2, Clicks());
		Headless.Tap(game, 1030, 540);
		assertEquals("the chosen item again changes nothing", 2, Clicks());
		Headless.Tap(game, 1030, 370);
		assertEquals(2, Collections.frequency(played, "shopsound"));
		Headless.Tap(game, 550, 545);
		assertEquals(3, Clicks());
	}

	@Test
	public void EachShopsDoorLeadsToTheStreetAtItsPlace() throws Exception
	{
		Object[][] shops = {
			{ (Function<Game, Scene>)ProductsScene::new, 483, 404, 3200 },
			{ (Function<Game, Scene>)ProteineScene::new, 487, 398, 5100 },
			{ (Function<Game, Scene>)MebelScene::new, 483, 404, 4200 } };
		for (Object[] shop : shops)
		{
			Open((Function<Game, Scene>)shop[0]);
			Headless.Tap(game, (int)shop[1], (int)shop[2]);
			Headless.Frames(game, 40);
			assertTrue(TripleGame.Scene() instanceof StreetScene);
			assertEquals((int)shop[3], Game.LoadInt("X"));
			Loaded();
		}
	}

	@Test
	public void EachShopsOptionsSwitchMusicAndSoundAndOpenTheMenu() throws Exception
	{
		List<Function<Game, Scene>> shops = List.of(ProductsScene::new, ProteineScene::new, MebelScene::new);
		for (Function<Game, Scene> make : shops)
		{
			Scene shop = Open(make);
			// Scrolled so that a shelf lies under SOUND: a touch there must not open the shop.
			Headless.Drag(game, 900, 150, 300, 150);
			Headless.Tap(game, 1230, 50);
			Headless.Tap(game, 640, 210);
			assertFalse(Game.MUSICON);
			Headless.Tap(game, 640, 310);
			assertFalse(Game.SOUNDON);
			assertFalse(Game.LoadBoolean("SOUNDON"));
			Headless.Tap(game, 640, 310);
			assertTrue(Game.SOUNDON);
			Headless.Tap(game, 640, 510);
			Headless.Frames(game, 40);
			assertTrue(shop + " leads to the menu", TripleGame.Scene() instanceof MenuScene);
			Loaded();
		}
	}
}
