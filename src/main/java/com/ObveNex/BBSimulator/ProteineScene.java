/*
 * Runs the protein shop scene: a wide shop interior the player drags sideways, with items to
 * select and buy, showcase shelves that open the inventory shop, a door back to the street and an
 * options panel. The constructor queues asset names, and Init must run before Draw because it
 * fetches those assets and builds every button from `ratio`. Each Draw frame clears the
 * touch-dispatch flag, then draws background, items and the handler chosen by STATE, then the HUD.
 * Controls raise the dispatch flag to make later controls in the same frame skip the touch. After
 * a fade-out finishes, WANTSTATE picks the next scene.
 */
package com.ObveNex.BBSimulator;

import com.ObveNex.BBSimulator.shaders.ShaderOutline;
import com.ObveNex.BBSimulator.states.State;
import com.badlogic.gdx.utils.Array;

import triple.gdx.Atlas;
import triple.gdx.Batch;
import triple.gdx.Font;
import triple.gdx.Label;
import triple.gdx.Region;
import triple.gdx.Scene;
import triple.gdx.Touch;
import triple.gdx.TripleButton;
import triple.gdx.TripleManager;
import triple.gdx.TripleMath;
import triple.gdx.TripleMusic;
import triple.gdx.TripleSound;

/*
 *	Магазин протеина
 */

public class ProteineScene extends Scene {

	// смещение экрана для камеры
	private float offset = 0;
	/**
	 * Drives the options zoom `1 - menuoffset/4`: opening options sets it to 1 (zoom 0.75), the
	 * options state shrinks it toward 0 so the panel grows toward full size, and outside options
	 * it climbs back to 1.
	 */
	private float menuoffset = 0;
	
	/**
	 * State that Camera and Options return to when they close.
	 */
	private State PREVSTATE = State.Game;
	public State STATE = State.Game;
	/**
	 * Destination chosen before a fade-out: Back leads to the street scene, Home to the menu
	 * scene.
	 */
	private State WANTSTATE = State.Game;
	
	// таймер
	private float timer = 0;
	
	private TripleSound click;
	private TripleSound ok;
	
	private Region empty, inv_back, panel;
	
	// элементы HUD
	private TripleButton button_menu, button_music, button_sound, button_ads;
	
	private Region health, hungry, sleep, fat;
	/**
	 * `enter` is the first background tile and its height sets `ratio`; `next` is the tile
	 * repeated to its right.
	 */
	private Region door, enter, next;
	/**
	 * `buttonexit` is the clickable door; `exit` is the sign beside it, which grows while the door
	 * is touched.
	 */
	private TripleButton buttonexit;
	private TripleButton exit;
	
	private Font font;
	
	// музыка
	private TripleMusic music;
	
	private Game game;
	
	// общая прорисовка
	private ShaderOutline outline;
	/**
	 * Screen height divided by the `enter` tile's height, so art authored in tile pixels fills the
	 * screen height; a 720-high tile on a 1080-high screen gives 1.5.
	 */
	private float ratio;
	
	// инвентарь
	private Array <InventoryItem> items = new Array <InventoryItem>();
	private Array <TripleButton> buttons = new Array <TripleButton>();
	private TripleButton button_coins, button_use;
	
	// текущий продаваемый предмет
	private int CURRENTITEM = -1;
	
	// магазин
	private TripleButton button_buy;
	private Region buy_1, buy_2;
	/**
	 * Showcase shelves; a click on either one opens the inventory shop.
	 */
	private TripleButton button_food, button_coke;
		
	// звук покупки
	private TripleSound shopsound;
	
	// отступ для описания
	private static final float infooff = -140;
	private static final float off = 100;	
	
	// стикер для описания
	private Label labeldescript;
	
	// инвентарь
	private Inventory inventory;
	
	/**
	 * Only queues assets by name. Init later fetches them, so any name added here must also be
	 * fetched there. The scene starts with a fade-in.
	 */
	public ProteineScene(Game _game)
	{
		game = _game;
		
		// загрузка шрифта
		Assets().PreloadFont("font");
		
		// загрузка звуков
		Assets().PreloadSound("click");
		Assets().PreloadSound("ok");
		Assets().PreloadSound("shopsound");
								
		// загрузка музыки
		Assets().PreloadMusic("music");

                // загрузка атласов
                Assets().PreloadAtlas("proteine");
                Assets().PreloadAtlas("gamescene");

                // Created before Init because Init calls `inventory.Init` and then
                // `InitProteineShop(this)` on it.
                inventory = new Inventory(Assets(),null);
		
		Fader.FadeIn();
	}
	
	@Override
	public void Loading(Batch batch, float delta, float percent)
	{
		
	}

	/**
	 * Builds the single description label that DrawInfo refills with whichever item is selected;
	 * it needs `font` and `next`, so Init calls it after fetching both.
	 */
	private void InitItems(TripleManager assets)
	{
		// стикер описания
		float zoom = ratio*next.W();	
		labeldescript = new Label(font, -24, 0, 0, 800, 60, Label.Align.CENTER);
	}
	
	// создание кнопки
	private void InitButton(InventoryItem src, float off)
	{
		// Places an item button right of the `enter` tile, a quarter of a `next` tile further in,
		// plus `off`. With ratio 1.5, enter width 400 and next width 800, x is 600 + 300 + off.
		// The start position is kept so DrawItems can subtract the scroll offset each frame.
		TripleButton but = new TripleButton(src.GetRegion(), src.GetRegion());
		but.SetStartPosition(enter.W()*ratio + next.W()/4f*ratio + off, Game.ClientH() - 120*ratio - src.GetRegion().H2()*ratio);
		but.SetScale(ratio,ratio);
		buttons.add(but);
	}
	
	@Override
	public void Init(TripleManager assets)
	{	
		outline = new ShaderOutline();
		
		// получение звуков
		click = Assets().GetSound("click");
		ok = Assets().GetSound("ok");
		
		shopsound = assets.GetSound("shopsound");
		
		Atlas atlas = Assets().GetAtlas("gamescene");
		empty = atlas.GetRegionByName("empty");
		panel = atlas.GetRegionByName("panel");
						
		// меню и кнопки звука и музыки
		button_music = new TripleButton(null);
		button_music.SetX(Game.ClientW2());
		button_music.SetY(Game.ClientH2() + 50 - 200);
		button_music.SetW(400);
		button_music.SetH(100);
		
		button_sound = new TripleButton(null);
		button_sound.SetX(Game.ClientW2());
		button_sound.SetY(Game.ClientH2() + 50 - 100);
		button_sound.SetW(400);
		button_sound.SetH(100);
		
		button_ads = new TripleButton(null);
		button_ads.SetX(Game.ClientW2());
		button_ads.SetY(Game.ClientH2() + 50 - 0);
		button_ads.SetW(400);
		button_ads.SetH(100);
		
		button_menu = new TripleButton(null);
		button_menu.SetX(Game.ClientW2());
		button_menu.SetY(Game.ClientH2() + 50 + 100);
		button_menu.SetW(400);
		button_menu.SetH(100);
		
		Atlas shop = Assets().GetAtlas("proteine");
		
		// дверь и улица
		enter = shop.GetRegionByName("enter");
		next = shop.GetRegionByName("next");
		
		// Computed as soon as `enter` is known, because every later position and scale in Init
		// multiplies by it.
		ratio = (float)Game.ClientH()/enter.H();
		
		door = shop.GetRegionByName("exit");
		// Trims 10 pixels off the left side of the door region: the left edge moves right and the
		// right edge stays put.
		door.X(door.X()+10);
		door.W(door.W()-10);
		
		buttonexit = new TripleButton(door);
		// Door position in `enter` tile pixels, scaled to the screen.
		buttonexit.SetStartPosition(487*ratio,398*ratio);
		buttonexit.SetW(door.W()*ratio);
		buttonexit.SetH(door.H()*ratio);
		
		exit = new TripleButton(atlas.GetRegionByName("exit_1"), atlas.GetRegionByName("exit_2"));
		
		font = Assets().GetFont("font");
		
		button_use = new TripleButton(atlas.GetRegionByName("use_1"),atlas.GetRegionByName("use_2"));

		button_use.SetW(100);
		button_use.SetH(100);
		// With width and height both 100, the centre sits 50 from the right edge and 50 from y 0.
		button_use.SetPosition(Game.ClientW()-button_use.GetW2(),button_use.GetW2());
		
		button_coins = new TripleButton(atlas.GetRegionByName("money_1"),atlas.GetRegionByName("money_2"));

		button_coins.SetW(100);
		button_coins.SetH(100);
		button_coins.SetPosition(button_coins.GetW2(),button_coins.GetH2());
		
		// получение музыки
		music = Assets().GetMusic("music");
		
		// состояние игрока
		health = atlas.GetRegionByName("muscle_level");
		hungry = atlas.GetRegionByName("hunger_level");
		sleep = atlas.GetRegionByName("sleep_level");
		fat = atlas.GetRegionByName("fat_level");
		
		// задник инвентаря и кнопка "покупки"
		inv_back = assets.GetAtlas("inventory").GetRegionByName("inv_back");
		buy_1 = assets.GetAtlas("inventory").GetRegionByName("buy_1");
		buy_2 = assets.GetAtlas("inventory").GetRegionByName("buy_2");
		
		// кнопка покупки
		button_buy = new TripleButton(buy_1,buy_2);

                // инвентарь
                inventory.Init(assets);
                // Runs after `inventory.Init` so the inventory is set up before the shop variant
                // is configured with this scene.
                inventory.InitProteineShop(this);
								
		// кнопки для инвентаря
		InitItems(assets);

                // кнопки для покупки
                button_food = new TripleButton(shop.GetRegionByName("vitrina1"));
                // Shelf positions are given in tile pixels, scaled by `ratio` and measured from
                // the screen height.
                button_food.SetStartPosition(1170*ratio, Game.ClientH() - 310*ratio);
                button_coke = new TripleButton(shop.GetRegionByName("vitrina2"));
                button_coke.SetStartPosition(1600*ratio, Game.ClientH() - 290*ratio);
						
		// включение музыки
		Game.Play(music);
	}
	
	// вывод состояния игрока
	private void DrawStats(Batch batch, float delta)
	{
		Game.DrawStats(font, batch, delta, health, fat, sleep, hungry);
	}
	
	// отрисовка описания и ценника
	private void DrawInfo(Batch batch, float delta, float x, float y)
	{		
		// Called only when CURRENTITEM is at least 0, so the index is valid. Name, description,
		// price and buy button are stacked from `y`. The price and button follow the label's
		// height, so longer descriptions push them further.
		InventoryItem src = items.get(CURRENTITEM);
		
		String name = src.GetName();
		String info = src.GetDescription();
		String cost = Integer.toString(src.GetCost());
		
		batch.SetColor(1,1,0,1);
		batch.DrawTextCentered(font, name, x+12, (y-340) + infooff, -24, 0.8f);
		
		labeldescript.SetX(x-400);
		labeldescript.SetY((y-280) + infooff);
		labeldescript.SetText(info);
		labeldescript.SetScale(0.6f);
		
		batch.SetColor(0.7f, 0.8f, 0.92f, 1);
		labeldescript.Draw(batch);
		
		batch.SetColor(1,0.2f,0,1);
		// Price text pulses with the timer: at SmoothSin 0.5 its scale is 0.9.
		batch.DrawTextCentered(font, cost.concat(" $"), x, (y-336) + infooff + labeldescript.GetH() + 70, -24, 0.8f + TripleMath.SmoothSin(timer)*0.2f);
		batch.SetWhiteColor();
		
		button_buy.SetPosition(x, (y-370) + infooff + labeldescript.GetH() + 220);
		button_buy.SetScale(1,1);
		button_buy.Update(delta);
		
		if (button_buy.IsTouched() && STATE == State.Game) {button_buy.SetScale(1.1f,1.1f);}
		button_buy.Draw(batch);
		batch.SetWhiteColor();		
		
		// A click in Game state only plays the purchase sound and marks the touch dispatched; this
		// method changes no coins or inventory.
		if (button_buy.IsClicked() && STATE == State.Game)
		{
			Game.Play(shopsound);
			Touch.SetDispatch(true);
		}
	}
	
	/**
	 * Draws eight black copies shifted by radius around the point, giving an outline. It must run
	 * before the region itself is drawn so the real image covers the middle. With SmoothSin at 0.5,
	 * radius = 2 pixels.
	 */
	private void DrawOutline(Batch batch, Region img, float x, float y)
	{	
		float radius = 1 + 2 * TripleMath.SmoothSin(timer);
		
		// обводка
		batch.SetColor(0, 0, 0, 1);
		batch.DrawRegionCentered(img, x - radius, y, ratio, false);
		batch.DrawRegionCentered(img, x + radius, y, ratio, false);
		batch.DrawRegionCentered(img, x - radius, y - radius, ratio, false);
		batch.DrawRegionCentered(img, x - radius, y + radius, ratio, false);
		batch.DrawRegionCentered(img, x, y - radius, ratio, false);
		batch.DrawRegionCentered(img, x, y + radius, ratio, false);
		batch.DrawRegionCentered(img, x + radius, y - radius, ratio, false);
		batch.DrawRegionCentered(img, x + radius, y + radius, ratio, false);		
		batch.SetWhiteColor();		
	}
	
	/**
	 * While options are open, DrawOptionsState updates and handles `button_use` itself, so this
	 * method only draws it then.
	 */
	private void DrawHud(Batch batch, float delta)
	{
		// кнопки "старт" и "монеты"
		button_use.SetScale(1,1);
		if (STATE != State.Options)
		{
			button_use.Update(delta);
		}
		
		if (button_use.IsTouched()) {button_use.SetScale(1.1f,1.1f);}
		button_use.Draw(batch);
		
		// Opens options: menuoffset 1 starts the zoom, and PREVSTATE ends as Game so "continue"
		// returns to Game. DrawOptionsState already ran this frame, so the panel first shows on
		// the next frame.
		if (button_use.IsClicked() && !Fader.IsBusy() && !Touch.IsDispatched())
		{                                
                        Touch.SetDispatch(true);
                        Game.Play(click);
                        PREVSTATE = STATE;
                        menuoffset = 1;
                        PREVSTATE = State.Game;
                        STATE = State.Options;
                        button_use.Reset();
		}
		
		button_coins.SetScale(1,1);
		button_coins.Update(delta);
		
		if (button_coins.IsTouched()) {button_coins.SetScale(1.1f,1.1f);}
		button_coins.Draw(batch);
		
		// The coins button only plays a click and consumes the touch.
		if (button_coins.IsClicked() && !Fader.IsBusy() && !Touch.IsDispatched())
		{                                
			Game.Play(click);
			Touch.SetDispatch(true);
		}
		
		// вывод количества монет
		batch.DrawTextLeft(font, Integer.toString(Game.COINS).concat("$"), 90, 24, -24, 0.7f, 0.7f);
	}
	
	// обновление смещения
	private void UpdateOffsets(float delta)
	{
		// меняем смещение плавно
		if (STATE != State.Options)
		{
			menuoffset += 20*delta;
			if (menuoffset > 1) {menuoffset=1;}
		}
	}
	
	
	// отрисовка фона
	private void DrawBackground(Batch batch, float delta)
	{
		batch.DrawRegion(enter, 0-offset, 0, 1*ratio, 1*ratio);
		
		for(int i=0;i<8;i++)
		{
			// Copy `i` starts at `(next.W()-2)*ratio*(i+1) - 4`, so tiles overlap by 2 source
			// pixels. With next width 402 and ratio 1, copies start at 396, 796 and so on.
			batch.DrawRegion(next, (next.W()-2)*ratio*(i+1)-4-offset, 0, 1*ratio, 1*ratio);
		}
	}
	
	// отрисовка вещей
	private void DrawItems(Batch batch, float delta, float offset)
	{
		int num = 0; // сколько итемов вывели
		int step = 1; // сколько итемов выводим
		
		for(int i=0; i<items.size; i++)
		{
			// Buttons store unscrolled start positions, so subtracting `offset` here makes the
			// items scroll with the background.
			buttons.get(i).SetPosition((buttons.get(i).GetStartX()-offset),buttons.get(i).GetStartY());
			buttons.get(i).Update(delta);
			
			// The outline is drawn before the button so the button image covers its middle.
			if (CURRENTITEM == i) { DrawOutline(batch, items.get(i).GetRegion(), buttons.get(i).GetX(), buttons.get(i).GetY());}
			
			if (num >= step)
			{
				num=0;
			}
			else
			{
				num++;
			}
			
			buttons.get(i).Draw(batch);
			
			// нажатие на кнопку
			if (buttons.get(i).IsClicked() && STATE == State.Game && CURRENTITEM != i)
			{
				Game.Play(click);
				CURRENTITEM = i;
			}
		}
		
		// The description is drawn after every item so it sits on top of them.
		if (CURRENTITEM >= 0)
		{
			float _x = buttons.get(CURRENTITEM).GetX();
			float _y = buttons.get(CURRENTITEM).GetY();
			
			DrawInfo(batch, delta, _x, _y + buttons.get(CURRENTITEM).GetH2());
		}
	}
	
	/**
	 * Shifts the centre up by half the scaled height, so `y` marks the region's lower edge rather
	 * than its centre.
	 */
	private void DrawItem(InventoryItem src, Batch batch, float delta, float x, float y)
	{
		batch.DrawRegionCentered(src.GetRegion(), x, y - src.GetRegion().H2()*ratio, ratio, false);
	}
	
	@Override
	public void Draw(Batch batch, float delta)
	{
		timer += 8*delta;
		
		// Each frame starts with no touch consumed; controls drawn later set the flag to block the
		// ones after them.
		Touch.SetDispatch(false);
		
		batch.ClearColor(1, 1, 1);
		batch.Begin();
		
		// фон
		DrawBackground(batch, delta);
		// и вещи
		DrawItems(batch, delta, offset);
		
		if (STATE == State.Game) {DrawGameState(batch,delta);}
		if (STATE == State.Camera) {DrawCameraState(batch,delta);}
		
		UpdateOffsets(delta);
						
		// ограничение на смещение	
		offset = TripleMath.Limit(offset, 0, 2100*ratio - Game.ClientW());
		
                // доп. кнопки
                button_food.SetPosition(button_food.GetStartX()-offset, button_food.GetY());
                button_food.Update(delta);
                button_food.Draw(batch);

                button_coke.SetPosition(button_coke.GetStartX()-offset, button_coke.GetY());
                button_coke.Update(delta);
                button_coke.Draw(batch);
				
		// состояния меню
		if (STATE == State.Options) {DrawOptionsState(batch,delta);}

                // The shop opens only from Game state: not again while it is shown, nor through the
                // options panel drawn over the shelves.
                if ((button_food.IsClicked() || button_coke.IsClicked()) && STATE == State.Game) {Game.Play(click);inventory.SetShow();STATE = State.BuyFood;}
                if (STATE == State.BuyFood) {DrawShopState(batch,delta);}
		
		// кнопки меню, состояние игрока и другое
		DrawHud(batch,delta);
		DrawStats(batch,delta);
				
		batch.SetColor(1,1,1,0.2f);

                batch.DrawTextCentered(font, "FPS:" + Game.FPS(), Game.ClientW2(), 0, -24);
		batch.SetWhiteColor();
		
		batch.End();
		
		// The scene switch waits until the batch has ended and the fader reports fade-out.
		if (Fader.GetFadeState() == Fader.FadeState.OnFadeOut)
		{
			if (WANTSTATE == State.Back) {Game.SetScene(new StreetScene(game, 5100));}
                        if (WANTSTATE == State.Home) {Game.SetScene(new MenuScene(game));}
		}
	}

        private void DrawShopState(Batch batch, float delta)
        {
                inventory.Draw(batch, delta, true);
        }

	/**
	 * Treats RawX and RawY as this frame's drag movement; more than 10 on either axis, for example
	 * RawX 12, switches to Camera and remembers the current state.
	 */
	private void CheckCameraMove(float delta)
	{
		if (Touch.IsTouched())
		{
			if (TripleMath.Abs(Touch.RawX()) > 10 || TripleMath.Abs(Touch.RawY()) > 10)
			{
				PREVSTATE = STATE; STATE = State.Camera; Touch.SetDispatch(true);
			}
		}
	}
	
	// состояние игры
	private void DrawGameState(Batch batch, float delta)
	{
		CheckCameraMove(delta);

		// дверь и выход на улицу
		buttonexit.SetScale(ratio, ratio);
		buttonexit.SetX(buttonexit.GetStartX() - offset);
		buttonexit.Update(delta);
		
		// The sign sits 100 tile pixels right of the door and 110 tile pixels off its y.
		exit.SetPosition(buttonexit.GetX()+100*ratio,buttonexit.GetY()-110*ratio);
		exit.SetScale(1,1);
		// The sign's touched state is cleared every frame and set only while the door is touched,
		// so its highlight follows the door.
		exit.SetTouched(false);
				
		DrawOutline(batch, door, buttonexit.GetX(), buttonexit.GetY());		
		
		if (buttonexit.IsTouched())
		{
			exit.SetScale(1.1f, 1.1f);
			exit.SetTouched(true);
		}
		
		buttonexit.Draw(batch);
		exit.Draw(batch);
		
		// STATE becomes FadeOut, which Draw has no handler for, so the game and camera handlers
		// stop running until the scene changes.
		if (buttonexit.IsClicked())
		{
			WANTSTATE = State.Back;
			Fader.FadeOut();
			STATE = State.FadeOut;
			Touch.SetDispatch(true);
		}
	}
	
	private void DrawCameraState(Batch batch, float delta)
	{
		// Dragging right (positive RawX) lowers offset and shows the shop's left side; Draw clamps
		// the result.
		offset += -Touch.RawX();
		
		// если отпустили экран
		if (!Touch.IsTouched() && !Touch.IsDispatched())
		{
			STATE = PREVSTATE; 
			PREVSTATE = State.Camera;
			Touch.SetDispatch(true);
		}	
		
		// Raised every camera frame so controls drawn later in this frame ignore the drag.
		Touch.SetDispatch(true);
		
		// отладка
		batch.SetColor(1,1,1,0.5f);
		batch.SetWhiteColor();
	}
	
	// состояние опций
	private void DrawOptionsState(Batch batch, float delta)
	{		
		// Dims the scene with a half-transparent full-screen region before the panel is drawn.
		batch.SetColor(1, 1, 1, 0.5f);
		batch.DrawRegionFullScreen(empty);
		
		batch.SetWhiteColor();
		
		// At menuoffset 1 the panel is drawn at 0.75 zoom; as menuoffset decays, the zoom grows
		// toward 1.
		batch.Zoom(1 - menuoffset/4);
		
		// подложка меню
		batch.DrawRegionCentered(panel, Game.ClientW2(), Game.ClientH2(), 1.4f, false);
		
		batch.SetColor(1, 1, 0.5f, 1);
		
		if (Game.ENGLISH) batch.DrawTextCentered(font, "OPTIONS", Game.ClientW2(), Game.ClientH2() - 290, -24);
		else batch.DrawTextCentered(font, "ОПЦИИ", Game.ClientW2(), Game.ClientH2() - 290, -24);
		
		batch.SetColor(1, 1, 1, 1);
		
		float music_scale = 1;
		
		button_music.Update(delta);
		
		if (button_music.IsTouched()) {music_scale = 1.1f;}
		// Flips the music flag, then starts or stops the track to match its new value.
		if (button_music.IsClicked()) {Game.Play(click); Game.SetMusic(!Game.MUSICON); if (Game.MUSICON) {music.Play();} else {music.Stop();} Touch.SetDispatch(true);}
		
		float sound_scale = 1;
		
		button_sound.Update(delta);
		
		if (button_sound.IsTouched()) {sound_scale = 1.1f;}
		if (button_sound.IsClicked()) {Game.SetSound(!Game.SOUNDON); Game.Play(click); Touch.SetDispatch(true);}
		
		float ads_scale = 1;
		
		button_ads.Update(delta);
		
		if (button_ads.IsTouched()) {ads_scale = 1.1f;}
		if (button_ads.IsClicked()) {Game.Play(click); Touch.SetDispatch(true);}
		
		float menu_scale = 1;
		
		button_menu.Update(delta);
		
		if (button_menu.IsTouched()) {menu_scale = 1.1f;}
		if (button_menu.IsClicked()) {Game.Play(click); Touch.SetDispatch(true); STATE = State.FadeOut; Fader.FadeOut(); WANTSTATE = State.Home;}
		
		if (Game.ENGLISH)
		{
			// надписи на кнопках
			if (!Game.MUSICON) {batch.DrawTextCentered(font, "MUSIC:OFF", Game.ClientW2(), Game.ClientH2() - 200, -24, music_scale);} else {batch.DrawTextCentered(font, "MUSIC:ON", Game.ClientW2(), Game.ClientH2() - 200, -24, music_scale);}
			if (!Game.SOUNDON) {batch.DrawTextCentered(font, "SOUND:OFF", Game.ClientW2(), Game.ClientH2() - 100, -24, sound_scale);} else {batch.DrawTextCentered(font, "SOUND:ON", Game.ClientW2(), Game.ClientH2() - 100, -24, sound_scale);}
			// The remove-ads label is hidden when Game.FULL is set, but `button_ads` is still
			// updated and clickable.
			if (!Game.FULL) {batch.DrawTextCentered(font, "REMOVE ADS", Game.ClientW2(), Game.ClientH2() - 0, -24, ads_scale);}
			batch.DrawTextCentered(font, "MAIN MENU", Game.ClientW2(), Game.ClientH2() + 100, -24, menu_scale);
		}
		else
		{
			// надписи на кнопках
			if (!Game.MUSICON) {batch.DrawTextCentered(font, "МУЗЫКА: ВЫКЛ", Game.ClientW2(), Game.ClientH2() - 200, -24, music_scale);} else {batch.DrawTextCentered(font, "МУЗЫКА: ВКЛ", Game.ClientW2(), Game.ClientH2() - 200, -24, music_scale);}
			if (!Game.SOUNDON) {batch.DrawTextCentered(font, "ЗВУК: ВЫКЛ", Game.ClientW2(), Game.ClientH2() - 100, -24, sound_scale);} else {batch.DrawTextCentered(font, "ЗВУК: ВКЛ", Game.ClientW2(), Game.ClientH2() - 100, -24, sound_scale);}
			if (!Game.FULL) {batch.DrawTextCentered(font, "УБРАТЬ РЕКЛАМУ", Game.ClientW2(), Game.ClientH2() - 0, -24, ads_scale);}
			batch.DrawTextCentered(font, "ВЫХОД В МЕНЮ", Game.ClientW2(), Game.ClientH2() + 100, -24, menu_scale);
		}
		
		// Restores normal zoom so the continue button and the HUD are drawn unzoomed.
		batch.Zoom(1);
        
		// кнопка "продолжить"
		button_use.SetScale(1,1);
		button_use.Update(delta);
        
		if (button_use.IsTouched()) {button_use.SetScale(1.1f,1.1f);}
        
		button_use.Draw(batch);
        
		if (button_use.IsClicked() && !Fader.IsBusy())
        {
                Game.Play(ok);
                // Returns to PREVSTATE, which DrawHud set to Game when options opened.
                STATE = PREVSTATE;
                button_use.Reset();
        }
        
        // Decays menuoffset: at delta 1/60 it is divided by about 1.133, so 1 becomes 0.882.
        menuoffset /= 1 + 8*delta;
	}
	
	public void Save()
	{
		// Records that the player was last in the protein shop.
		Game.SaveInt("PLAYERSTATE", Game.PLAYER_STATE_PROTEINS);
	}
	
	@Override
	public void Dispose()
	{
		// Saves before freeing the outline shader.
		Save();
		outline.dispose();
	}

	/**
	 * The back and menu hooks do nothing in this scene.
	 */
	@Override public void Back() {}
	@Override public void Menu() {}
}
