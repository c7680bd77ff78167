/*
 * Runs the in-house gameplay screen. Each Draw frame renders the house, placed objects, pool water
 * and player, then runs the handler matching the static STATE: a small state machine for panning,
 * selecting paint and game objects, walking the player to them, destroying or using objects,
 * placing inventory items, painting, the options panel and the Shlang grab. Handlers share
 * prevtouch, Touch's per-frame dispatch flag, PREVSTATE for returning from temporary states, and
 * ACTIVE_OBJECT. The constructor preloads assets by name and Init fetches them back by the same
 * names. Leaving sets WANTSTATE and starts a fade-out; OnFadeOut then saves the game and switches
 * scenes.
 */
package com.ObveNex.BBSimulator;

import com.ObveNex.BBSimulator.states.ActiveObjectType;
import com.ObveNex.BBSimulator.states.ObjectAction;
import com.ObveNex.BBSimulator.states.ObjectActionType;
import com.ObveNex.BBSimulator.states.State;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.Array;

import triple.gdx.Atlas;
import triple.gdx.Batch;
import triple.gdx.Font;
import triple.gdx.Region;
import triple.gdx.Scene;
import triple.gdx.Touch;
import triple.gdx.TripleButton;
import triple.gdx.TripleManager;
import triple.gdx.TripleMath;
import triple.gdx.TripleMusic;
import triple.gdx.TripleSound;

public class GameScene extends Scene {
	public TripleSound click;
	public TripleSound cancel;
	public TripleSound dush;
	public TripleSound ok;
	public House house;
	private Font font;
	private float testtimer = 0;
	/**
	 * Kind of selection the ActiveObject state is showing: set to Paint when a painted house
	 * object is picked, and to None when a game object is picked.
	 */
	private ActiveObjectType activeobject = ActiveObjectType.None;
	private Region panel;
	public PoolWater poolwater;
	
	private TripleButton button_cancel;
	private TripleButton button_ok;
	
	private TripleButton button_paint;
	private TripleButton button_exit;
	private TripleButton button_use;
	private TripleButton button_zoomin;
	private TripleButton button_zoomout;
	
	private TripleButton button_menu;
	private TripleButton button_ads;
	private TripleButton button_music;
	private TripleButton button_sound;
	
	private TripleButton close;
	
	private TripleButton button_coins;
	private TripleButton button_inv;
	/**
	 * Placed game objects. It is hit-tested for clicks, scanned by CanPlaceObject for overlaps and
	 * passed to house.Draw.
	 */
	private GameObjectPool object_pool;
	private TripleMusic music;
	
	private Array<GameObject> objects = new Array<GameObject>();
	/**
	 * Whether a finger was down last frame. Draw writes it at the very end, so a release shows as
	 * prevtouch true with no touch now. Camera and Options clear it by hand so the release that
	 * ends them is not read as a tap in the restored state.
	 */
	private boolean prevtouch = false;
	private Inventory inventory;
	/**
	 * Open animation of the options panel. It is set to 1 when options open and divided toward 0
	 * while shown, giving a panel zoom of 1 - menuoffset/4 (0.75 rising to 1) and a house extra
	 * zoom of (1 - menuoffset) * 0.1. Outside Options it climbs back, capped at 1.
	 */
	private float menuoffset = 1.0f;
	
	private Region empty;
	private Game game;
	
	/**
	 * Static and public, so it is shared by every instance. It starts at FadeIn, and Draw forces
	 * Game once the fader reports OnFadeIn.
	 */
	public static State STATE = State.FadeIn;
	/**
	 * Destination read by OnFadeOut: Back leads to MenuScene and Street to StreetScene; any other
	 * value switches nothing.
	 */
	public static State WANTSTATE = State.Game;
	/**
	 * State to return to after a temporary one (Camera, Shlang, Inventory, Options). Camera
	 * overwrites it with Camera after restoring, so the overlay checks later in that frame no
	 * longer match.
	 */
	public static State PREVSTATE = State.Game;
	
	private static final float off = 100.0F;
	
	private Player player;
	
	/**
	 * Static so SetPaintState can reach it without an instance; each new GameScene replaces it
	 * with one bound to its own house.
	 */
	private static Painter painter;
	
	private Region health;
	private Region hungry;
	private Region sleep;
	private Region fat;
	
	/**
	 * Only registers the font, atlas, sounds and music by name; the objects themselves are fetched
	 * in Init. The player is placed at x 2300, y 530 and saved straight away.
	 */
	public GameScene(Game game) {
		this.game = game;
		this.house = new House(this,Assets());
		painter = new Painter(house,this);
		Assets().PreloadFont("font");
		Assets().PreloadAtlas("gamescene");
		Assets().PreloadSound("click");
		Assets().PreloadSound("cancel");
		Assets().PreloadSound("ok");
		Assets().PreloadMusic("music");
		Assets().PreloadSound("dush");
		
		inventory = new Inventory(Assets(),this);
		player = new Player(Assets(),1,PLayerPosition.Home);
		player.y = 530;
		player.x = 2300;
		player.Save();
	}
	
	
	
	@Override
	public void Loading(Batch batch, float delta, float percent) {
		
	}
	
	public void AddWater() {
		house.AddWater();
	}
	
	@Override
	public void Init(TripleManager assets) {
		Fader.FadeIn();
		
		dush = assets.GetSound("dush");
		house.Init(assets,this);
		
		font = assets.GetFont("font");
		
		Atlas atlas = assets.GetAtlas("gamescene");
		
		button_cancel = new TripleButton(atlas.GetRegionByName("close_1"),atlas.GetRegionByName("close_2"));
		button_ok = new TripleButton(atlas.GetRegionByName("ok_1"),atlas.GetRegionByName("ok_2"));
		button_exit = new TripleButton(atlas.GetRegionByName("exit_1"),atlas.GetRegionByName("exit_2"));
		button_exit.SetW(100);
		button_exit.SetH(100);
		
		button_coins = new TripleButton(atlas.GetRegionByName("money_1"),atlas.GetRegionByName("money_2"));
		button_coins.SetW(100);
		button_coins.SetH(100);
		// Buttons are positioned by their half sizes so each sits flush against its screen edge or
		// corner.
		button_coins.SetPosition(button_coins.GetW2(), button_coins.GetH2());
		
		button_inv = new TripleButton(atlas.GetRegionByName("inv_1"),atlas.GetRegionByName("inv_2"));
		button_inv.SetW(100);
		button_inv.SetH(100);
		button_inv.SetPosition(button_inv.GetW2(), 150);
		
		button_use = new TripleButton(atlas.GetRegionByName("use_1"),atlas.GetRegionByName("use_2"));
		button_use.SetW(100);
		button_use.SetH(100);
		button_use.SetPosition(Game.ClientW() - button_use.GetW2(), button_use.GetW2());
		button_paint = new TripleButton(atlas.GetRegionByName("paint_1"),atlas.GetRegionByName("paint_2"));
		
		button_zoomout = new TripleButton(atlas.GetRegionByName("zoomout_1"),atlas.GetRegionByName("zoomout_2"));
		button_zoomout.SetPosition(Game.ClientW() - button_zoomout.GetW2(), Game.ClientH() - button_zoomout.GetH2());
		button_zoomin = new TripleButton(atlas.GetRegionByName("zoomin_1"),atlas.GetRegionByName("zoomin_2"));
		// Offset by three half widths of button_zoomout, so zoom-in sits directly beside zoom-out.
		button_zoomin.SetPosition(Game.ClientW() - button_zoomout.GetW2() * 3, Game.ClientH() - button_zoomout.GetH2());
		
		panel = atlas.GetRegionByName("panel");
		
		click = assets.GetSound("click");
		cancel = assets.GetSound("cancel");
		ok = assets.GetSound("ok");
		
		empty = atlas.GetRegionByName("empty");
		
		painter.Init(assets);
		
		// The option buttons have no region: they are invisible 400 by 100 hit areas stacked 100
		// apart, in the same order as the texts drawn in DrawOptionsState.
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
		
		music = assets.GetMusic("music");
		
		inventory.Init(assets);
		inventory.InitPlayerInventory(assets);
		
		object_pool = new GameObjectPool();
		
		player.Init(assets);
		
		health = atlas.GetRegionByName("muscle_level");
		hungry = atlas.GetRegionByName("hunger_level");
		sleep = atlas.GetRegionByName("sleep_level");
		fat = atlas.GetRegionByName("fat_level");
		
		// Centres the camera horizontally on the player. With a ClientW2 of 640 and player x 2300,
		// the offset becomes 1660.
		house.InitOffset(player.x - Game.ClientW2(), house.GetOffsetY());
		
		poolwater = new PoolWater(assets);
		
		// Close button for the UseItem state, taken from the inventory atlas rather than
		// gamescene.
		close = new TripleButton(assets.GetAtlas("inventory").GetRegionByName("close_1"),assets.GetAtlas("inventory").GetRegionByName("close_2"));
		
		Game.Play(music);
	}
	
	public void SetState(State state) {
		STATE = state;
	}

	public void AddObject(InventoryItem item) {
	}
	
	/**
	 * Shows the paint button next to the active paint object, plus an exit button when that object
	 * is a door. The object's house position is converted to screen space and clamped 50 pixels
	 * inside the screen, so the buttons stay reachable near the edges. Camera state also calls
	 * this, half-transparent, while panning over ActiveObject.
	 */
	private void DrawActiveButtons(Batch batch, float delta) {
		Vector2 pos = house.GetActiveObjectPosition();
		pos.x = house.Unproject(pos.x, pos.y).x;
		pos.y = house.Unproject(pos.x, pos.y).y;
		
		pos.x = TripleMath.Limit(pos.x, 50, Game.ClientW() - 50);
		pos.y = TripleMath.Limit(pos.y, 50, Game.ClientH() - 50);
		button_paint.SetPosition(pos.x,pos.y);
		button_paint.SetScale(1,1);
		button_paint.Update(delta);
		if (button_paint.IsTouched()) {
			button_paint.SetScale(1.1f,1.1f);
		}
		button_paint.Draw(batch);
		if (button_paint.IsClicked()) {
			Game.Play(click);
			Touch.SetDispatch(true);
			SetState(State.WalkTo);
			
			// WalkToPaint stops 50 units left of the object, while the exit walk below targets the
			// object's own x.
			player.state = PlayerState.WalkToPaint;
			player.wantx = house.GetActiveObjectPosition().x - 50;
		}
		
		if (house.GetPaintObject().TYPE == PaintObjectType.Door) {
			button_exit.SetPosition(pos.x + 100,pos.y - 10);
			button_exit.SetScale(1, 1);
			button_exit.Update(delta);
			if (button_exit.IsTouched()) {
				button_exit.SetScale(1.1f,1.1f);
			}
			button_exit.Draw(batch);
			if (button_exit.IsClicked()) {
				Game.Play(click);
				Touch.SetDispatch(true);
				SetState(State.WalkTo);
				
				//here set Walk to door
				player.state = PlayerState.WalkToExit;
				player.wantx = house.GetActiveObjectPosition().x;
			}
		}
	}
	
	/**
	 * Static way to leave the house: the fade-out ends in OnFadeOut, which saves and opens
	 * StreetScene. Setting dispatch keeps the rest of this frame from treating the touch as a tap.
	 */
	public static void SetExitState() {
		Touch.SetDispatch(true);
		STATE = State.FadeOut;
		WANTSTATE = State.Street;
		Fader.FadeOut();
	}
	
	/**
	 * While the inventory is open, only it and the HUD run; no panning or world clicks are
	 * checked.
	 */
	private void DrawInventoryState(Batch batch, float delta) {
		inventory.Draw(batch, delta,false);
		DrawHud(batch, delta);
	}
	
	/**
	 * Fires only on the release frame of an undispatched touch. A game object under the finger
	 * takes precedence over a paint object; if neither is hit, the selection is simply cleared
	 * and an object's actions close.
	 */
	private void CheckClickedObject() {
		if (prevtouch && !Touch.IsTouched(0) && !Touch.IsDispatched()) {
			//here check objects click
			Vector2 vec = house.Project(Touch.X(), Touch.Y());
			GameObject object = object_pool.GetClickedItem(vec.x, vec.y);
			
			if (object != null) {
				Game.Play(click);
				//here click object
				ACTIVE_OBJECT = object;
				activeobject = ActiveObjectType.None;
				STATE = State.GameObject;
				Touch.SetDispatch(true);
			} else {
				//set active item null
				ACTIVE_OBJECT = null;
				if (STATE == State.GameObject) STATE = State.Game;
				PaintObject p = house.GetPaintedObject();
				if (p != null) {
					Game.Play(click);
					SetState(State.ActiveObject);
					activeobject = ActiveObjectType.Paint;
					Touch.SetDispatch(true);
				}
			}
		}
	}
	
	/**
	 * Per frame: Shlang grab, drag check, buttons, HUD, then the click test. The click test runs
	 * last, so a button or HUD tap that set dispatch this frame is not also read as a tap on the
	 * world.
	 */
	private void DrawActiveObjectState(Batch batch, float delta) {
		CheckShlang();
		if (Touch.IsTouched()) {
			// Raw movement over 10 pixels on either axis counts as a drag rather than a tap; every
			// state that allows panning uses this threshold.
			if (TripleMath.Abs(Touch.RawX()) > 10 || TripleMath.Abs(Touch.RawY()) > 10) {
				PREVSTATE = State.ActiveObject;
				SetState(State.Camera);
			}
		}
		DrawActiveButtons(batch,delta);
		DrawHud(batch, delta);
		CheckClickedObject();
	}
	
	/**
	 * Scratch vector reused every frame for the screen position of ACTIVE_OBJECT.
	 */
	private Vector2 objvec = new Vector2(0,0);
	/**
	 * Action chosen in DrawObjectButtons, kept until the player arrives. OnPlayerWalkedToObject
	 * reads action_type to choose Destroy or Use, and reads action.playerstate for Use.
	 */
	private ObjectAction action = null;
	private ObjectActionType action_type;
	
	/**
	 * Game object whose action buttons are shown. CheckClickedObject sets it, and it is cleared on
	 * a miss or by UpdateDestroyTime after removal. DrawObjectButtons, DrawUseItemState and
	 * UpdateDestroyTime dereference it.
	 */
	public static GameObject ACTIVE_OBJECT = null;
	
	
	/**
	 * DrawPaintState clears this before painter.Draw and only switches to Camera if it is still
	 * false afterwards; the zoom buttons in DrawHud also set it.
	 */
	public static boolean isclickdispatched = false;
	
	private void DrawObjectButtons(Batch batch, float delta) {
		objvec.x = ACTIVE_OBJECT.x;
		objvec.y = ACTIVE_OBJECT.y;
		objvec.x = house.Unproject(objvec.x, objvec.y).x;
		objvec.y = house.Unproject(objvec.x, objvec.y).y;
		
		objvec.x = TripleMath.Limit(objvec.x, 50, Game.ClientW() - 50);
		objvec.y = TripleMath.Limit(objvec.y, 50, Game.ClientH() - 50);
		
		
		InventoryItem item = ACTIVE_OBJECT.item;
		for (int i = 0; i < item.actions.size; i++) {
			ObjectAction action = item.actions.get(i);
			// Buttons are spaced 100 apart, starting size/2 * 50 left of the object. With 3
			// actions and objvec.x 400, they land at 325, 425 and 525. The y position is offset by
			// half the item region's height.
			action.button.SetPosition(objvec.x - (item.actions.size / 2.0f) * 50 + i * 100, objvec.y - item.GetRegion().H2());
			action.button.Update(delta);
			action.button.Draw(batch);
			
			if (action.button.IsClicked()) {
				Game.Play(click);
				action.button.Reset();
				Touch.SetDispatch(true);
				STATE = State.WalkToObject;
				action_type = action.action_type;
				this.action = action;
				player.state = PlayerState.Walk;
				player.wantx = ACTIVE_OBJECT.x;
				// Zeroed so OnPlayerWalkedToObject recognises a fresh destroy, since it only
				// starts the countdown while the timer is exactly 0.
				destroytimer = 0;
			}
		}
	}
	
	private void DrawGameObjectState(Batch batch, float delta) {
		CheckShlang();
		if (Touch.IsTouched()) {
			if (TripleMath.Abs(Touch.RawX()) > 10 || TripleMath.Abs(Touch.RawY()) > 10) {
				PREVSTATE = State.GameObject;
				SetState(State.Camera);
			}
		}
		DrawObjectButtons(batch,delta);
		DrawHud(batch, delta);
		CheckClickedObject();
	}
	
	private float destroytimer = 0;
	
	/**
	 * Countdown while the player destroys ACTIVE_OBJECT. The HUD stays usable, and panning keeps
	 * the countdown going through DrawCameraState.
	 */
	private void DrawDestroyState(Batch batch, float delta) {
		if (Touch.IsTouched()) {
			if (TripleMath.Abs(Touch.RawX()) > 10 || TripleMath.Abs(Touch.RawY()) > 10) {
				PREVSTATE = State.Destroy;
				SetState(State.Camera);
			}
		}
		
		DrawHud(batch, delta);
		UpdateDestroyTime(delta);
	}
	
	private void DrawUseItemState(Batch batch, float delta) {
		if (Touch.IsTouched()) {
			if (TripleMath.Abs(Touch.RawX()) > 10 || TripleMath.Abs(Touch.RawY()) > 10) {
				PREVSTATE = State.UseItem;
				SetState(State.Camera);
			}
		}
		
		// Close button sits at the object's position shifted by the full item region height,
		// converted to screen space.
		Vector3 vec = house.Unproject(ACTIVE_OBJECT.x, ACTIVE_OBJECT.y - ACTIVE_OBJECT.item.GetRegion().H());
		close.SetPosition(vec.x,vec.y);
		close.Update(delta);
		close.Draw(batch);
		if (close.IsClicked()) {
			Game.Play(cancel);
			STATE = State.Game;
			// Closing only returns to Game and makes the player stand; ACTIVE_OBJECT stays set.
			player.state = PlayerState.Stand;
		}
		
		DrawHud(batch, delta);
	}
	
	/**
	 * Called from Destroy, and from Camera when panning over Destroy, so the timer advances in
	 * either case. When it runs out, the item's GetSold value is added to the coins and the object
	 * leaves the pool. Starting from 4, this happens after roughly 4 seconds of summed deltas.
	 */
	private void UpdateDestroyTime(float delta) {
		destroytimer -= delta;
		//restore normal state when timer is zero
		if (destroytimer <= 0 && (STATE == State.Destroy || (STATE == State.Camera && PREVSTATE == State.Destroy))) {
			STATE = State.Game;
			player.state = PlayerState.Stand;
			Game.Play(cancel);
			Game.AddCoins(ACTIVE_OBJECT.item.GetSold());
			object_pool.OnRemove(ACTIVE_OBJECT);
			ACTIVE_OBJECT = null;
		}
	}
	
	/**
	 * Sum of every delta passed to Draw. Both outline methods read it to make the outline pulse.
	 */
	private static float timer = 0;
	/**
	 * Draws the region in black at the eight neighbouring offsets around x, y, forming a ring. The
	 * offset is off = 1 + 2 * SmoothSin(timer * 8); for example, 2 pixels when the sine term is
	 * 0.5. The colour is reset to white afterwards.
	 */
	public static void DrawNormalOutline(Batch batch, Region region, float x, float y, float scale) {
		float s = TripleMath.SmoothSin(timer * 8);
		float off = 1 + 2 * s;
		
		batch.SetColor(0, 0, 0,1);
		
		batch.DrawRegionCentered(region, x - off, y, scale, false);
		batch.DrawRegionCentered(region, x + off, y, scale, false);
		batch.DrawRegionCentered(region, x - off, y - off, scale, false);
		batch.DrawRegionCentered(region, x - off, y + off, scale, false);
		
		batch.DrawRegionCentered(region, x, y - off, scale, false);
		batch.DrawRegionCentered(region, x, y + off, scale, false);
		
		batch.DrawRegionCentered(region, x + off, y - off, scale, false);
		batch.DrawRegionCentered(region, x + off, y + off, scale, false);
		
		batch.SetWhiteColor();
	}
	
	/**
	 * While the player walks to a paint object, tapping any paint object reselects it, stops the
	 * player and returns to ActiveObject.
	 */
	private void DrawWalkToState(Batch batch, float delta) {
		if (Touch.IsTouched() && (TripleMath.Abs(Touch.RawX()) > 10 || TripleMath.Abs(Touch.RawY()) > 10)) {
			PREVSTATE = STATE;
			SetState(State.Camera);
		} else {
			DrawHud(batch, delta);
			if (prevtouch && !Touch.IsTouched(0) && !Touch.IsDispatched()) {
				PaintObject p = house.GetPaintedObject();
				if (p != null) {
					Game.Play(click);
					SetState(State.ActiveObject);
					player.state = PlayerState.Stand;
					activeobject = ActiveObjectType.Paint;
					Touch.SetDispatch(true);
				}
			}
		}
	}
	
	private void DrawWalkToObjectState(Batch batch, float delta) {
		if (Touch.IsTouched() && (TripleMath.Abs(Touch.RawX()) > 10 || TripleMath.Abs(Touch.RawY()) > 10)) {
			PREVSTATE = STATE;
			SetState(State.Camera);
		} else {
			DrawHud(batch, delta);
			
			//check when player walked on
			if (player.x == player.wantx) {
				OnPlayerWalkedToObject(batch,delta);
			}
		}
	}
	
	/**
	 * Both branches leave WalkToObject, so each acts once per arrival. A destroy only starts while
	 * destroytimer is 0, and it sets a 4 second countdown.
	 */
	private void OnPlayerWalkedToObject(Batch batch, float delta) {
		if (action_type == ObjectActionType.Destroy) {
			if (destroytimer == 0) {
				STATE = State.Destroy;
				player.state = PlayerState.Destroy;
				destroytimer = 4;
			}
		}
		if (action_type == ObjectActionType.Use) {
			STATE = State.UseItem;
			player.state = action.playerstate;
			Game.Play(ok);
		}
	}
	
	/**
	 * Resets the shared painter and reloads its colours; static because the painter field is
	 * static.
	 */
	public static void SetPaintState() {
		painter.Reset();
		painter.InitColors();
	}
	
	/**
	 * Horizontal scroll for DrawDragInteriorState. dragspeed is the finger's distance beyond the
	 * centre dead zone and is zeroed after each frame's use.
	 */
	private float dragx = 0;
	private float dragspeed = 0;
	
	/**
	 * Only the touch-down frame is tested (touched now, not last frame), so a drag passing over
	 * the Shlang does not grab it. On a hit, the current state goes to PREVSTATE, and Draw's
	 * Shlang branch holds the new state until release.
	 */
	private void CheckShlang() {
		if (Touch.IsTouched() && !prevtouch) {
			Vector2 vec = house.Project(Touch.X(), Touch.Y());
			if (house.IsShlangTouched(vec.x,vec.y)) {
				PREVSTATE = STATE;
				SetState(State.Shlang);
				house.GetShlang().istouched = true;
			}
		}
	}
	
	/**
	 * Idle state. The drag check comes first, so once a drag starts, the HUD and click test are
	 * skipped and Draw's Camera branch takes over in the same frame.
	 */
	private void DrawGameState(Batch batch, float delta) {
		CheckShlang();
		if (Touch.IsTouched() && (TripleMath.Abs(Touch.RawX()) > 10 || TripleMath.Abs(Touch.RawY()) > 10)) {
			PREVSTATE = STATE;
			SetState(State.Camera);
		} else {
			DrawHud(batch, delta);
			CheckClickedObject();
		}
	}
	
	public void SetDrag() {
		dragx = house.GetOffsetX();
	}
	
	/**
	 * Places the inventory's current item. While the finger is down, the item follows it along the
	 * house floor and the house scrolls near the screen edges. On release, the item is placed if
	 * it overlaps nothing; otherwise the drag is cancelled.
	 */
	private void DrawDragInteriorState(Batch batch, float delta) {
		InventoryItem item = inventory.GetCurrentItem();
		
		// scroll the house while the finger is near the screen edges
		if (Touch.IsTouched()) {
			if (Touch.X() > Game.ClientW2() + 50) {
				// With a ClientW2 of 640, a touch at x 790 gives a dragspeed of 100, so at delta
				// 0.016 the house scrolls 16 units that frame. Touches within 50 of the centre do
				// not scroll.
				dragspeed = TripleMath.Abs(Touch.X() - Game.ClientW2() - 50);
			}
			if (Touch.X() < Game.ClientW2() - 50) {
				dragspeed = -TripleMath.Abs(Game.ClientW2() - 50 - Touch.X());
			}
		}
		
		dragx = dragspeed * delta * 10;
		dragspeed = 0;
		
		house.SetOffset(house.GetOffsetX() + dragx, house.GetOffsetY());
		
		// Only x is projected; y comes from the item's fixed floor line.
		Vector2 vec = house.Project(Touch.X(), 0);
		
		// Keeps the item inside the house width: for an item 200 wide, x stays between 150 and
		// 4900.
		if (vec.x < item.GetW() / 2 + 50) {
			vec.x = item.GetW() / 2 + 50;
		}
		if (vec.x > 5000 - item.GetW() / 2) {
			vec.x = 5000 - item.GetW() / 2;
		}
		
		//make matrix of house
		house.MakeMatrix(batch);
		boolean canplace = CanPlaceObject(item, vec.x);
		
		if (!Touch.IsTouched()) {
			//place object if possible
			if (canplace) {
				// Floor height is 720 minus the region height divided by 1.3, plus the item's
				// YOffset. The preview below uses the same formula, so the item lands where it was
				// shown.
				object_pool.Add(item, vec.x, 720 - item.GetRegion().H() / 1.3f + item.GetYOffset());
				Game.Play(ok);
				inventory.RemoveItem(item.GetID());
				SetState(State.Game);
				
			} else {
				SetState(State.Game);
				Game.Play(cancel);
				Touch.SetDispatch(true);
			}
		}
		
		float s = TripleMath.SmoothSin(house.GetTimer());
		batch.SetShader(null);
		
		
		//draw object on item 
		batch.SetWhiteColor();
		batch.DrawRegionCentered(item.GetRegion(), vec.x, 720 - item.GetRegion().H() / 1.3f + item.GetYOffset(),House.itemscale, false);
		
		// Half-transparent green tint when placement is allowed, red when it would overlap; s from
		// the house timer makes the tint flicker.
		if (canplace) {
			batch.SetColor(s / 10, 1,s / 10,0.5f);
		} else {
			batch.SetColor(1,s / 10,s / 10,1);
		}
		
		
		DrawOutline(batch, item.GetRegion(), vec.x, 720 - item.GetRegion().H() / 1.3f + item.GetYOffset(),true);
		
		batch.SetWhiteColor();
		// Dispatch is set on every frame of the drag, so the HUD buttons drawn below ignore the
		// finger.
		Touch.SetDispatch(true);
		
		// Undoes the house zoom and translation set by MakeMatrix, so the HUD is drawn in screen
		// space.
		batch.Zoom(1.0f);
		batch.Translate(0,0);
		
		DrawHud(batch, delta);
	}
	
	/**
	 * Same eight-offset ring as DrawNormalOutline, but it keeps the colour the caller set and
	 * draws with blending mode 3. It can scale by House.itemscale to match items drawn in the
	 * house.
	 */
	private void DrawOutline(Batch batch, Region region, float x, float y, boolean usescale) {
		float s = TripleMath.SmoothSin(timer * 8);
		float off = 1 + 2 * s;
		
		float sc = 1;
		if (usescale) {
			sc = House.itemscale;
		}
		batch.SetBlendingMode(3);
		
		batch.DrawRegionCentered(region, x - off, y, sc, false);
		batch.DrawRegionCentered(region, x + off, y, sc, false);
		batch.DrawRegionCentered(region, x - off, y - off, sc, false);
		batch.DrawRegionCentered(region, x - off, y + off, sc, false);
		
		batch.DrawRegionCentered(region, x, y - off, sc, false);
		batch.DrawRegionCentered(region, x, y + off, sc, false);
		
		batch.DrawRegionCentered(region, x + off, y - off, sc, false);
		batch.DrawRegionCentered(region, x + off, y + off, sc, false);
		
		batch.SetBlendingMode(0);
		batch.SetWhiteColor();
	}
	
	/**
	 * Open-interval overlap test on x only. An item at 500 with width 100 spans 450 to 550, and an
	 * object at 600 of width 100 spans 550 to 650; since 550 < 550 is false, the edges may touch.
	 * An empty pool allows any position.
	 */
	private boolean CanPlaceObject(InventoryItem item, float x) {
		float left = x - item.GetW() / 2;
		float right = x + item.GetW() / 2;
		
		for (int i = object_pool.objects.size - 1; i >= 0; i--) {
			GameObject obj = object_pool.objects.get(i);
			
			if (obj.x + obj.item.GetW() / 2 > left && obj.x - obj.item.GetW() / 2 < right) {
				return false;
			}
		}
		
		return true;
	}
	
	private void DrawPaintState(Batch batch, float delta) {
		// Reset before painter.Draw, so only what runs in between can stop the drag switching to
		// Camera.
		isclickdispatched = false;
		painter.Draw(batch,delta,true);
		
		if (!isclickdispatched) {
			if (Touch.IsTouched()) {
				if (TripleMath.Abs(Touch.RawX()) > 10 || TripleMath.Abs(Touch.RawY()) > 10) {
					isclickdispatched = true;
					PREVSTATE = State.Paint;
					SetState(State.Camera);
				}
			}
		}
		DrawHud(batch, delta);
		
		// A release nobody dispatched, such as a tap outside the painter controls and the HUD,
		// ends painting and clears the house's active object.
		if (prevtouch && !Touch.IsTouched(0) && !Touch.IsDispatched()) {
			Game.Play(ok);
			SetState(State.Game);
			house.ResetActiveObject();
		}
	}
	
	/**
	 * Pans from the want offset by the raw drag divided by zoom: a 100 pixel drag at zoom 2 moves
	 * 50 house units. The release check comes before the overlay branches, so on the release frame
	 * PREVSTATE is already Camera and those branches skip.
	 */
	private void DrawCameraState(Batch batch, float delta) {
		// pan the house by the raw drag distance
		house.SetOffset(house.GetWantOffsetX() - Touch.RawX() / house.GetZoom(), house.GetWantOffsetY() - Touch.RawY() / house.GetZoom());
		
		if (!Touch.IsTouched()) {
			prevtouch = false;
			SetState(PREVSTATE);
			PREVSTATE = State.Camera;
			Touch.SetDispatch(true);
		}
		// Paint and ActiveObject controls keep drawing during a pan, with dispatch set so they
		// cannot be clicked; a Destroy countdown keeps running.
		if (PREVSTATE == State.Paint) {
			Touch.SetDispatch(true);
			painter.Draw(batch, delta,false);
		}
		if (PREVSTATE == State.ActiveObject) {
			Touch.SetDispatch(true);
			batch.SetColor(1,1,1,0.5f);
			DrawActiveButtons(batch,delta);
			batch.SetWhiteColor();
		}
		if (PREVSTATE == State.Destroy) {
			UpdateDestroyTime(delta);
		}
		
		Touch.SetDispatch(true);
		
		DrawHud(batch, delta);
	}
	
	/**
	 * Modal panel over a dimmed screen. DrawHud is not called here; only button_use is drawn, and
	 * here it closes the panel.
	 */
	private void DrawOptionsState(Batch batch, float delta) {
		batch.SetColor(1, 1, 1,0.5f);
		batch.DrawRegionFullScreen(empty);
		batch.SetWhiteColor();
		
		batch.Zoom(1.0f - menuoffset / 4);
		batch.DrawRegionCentered(panel, Game.ClientW2(), Game.ClientH2(), 1.4f, false);
		
		if (Game.ENGLISH) {
			batch.SetColor(1, 1, 0.5f, 1);
			batch.DrawTextCentered(font, "OPTIONS", Game.ClientW2(), Game.ClientH2() - 290, -24);
		} else {
			batch.SetColor(1, 1, 0.5f, 1);
			batch.DrawTextCentered(font, "ОПЦИИ", Game.ClientW2(), Game.ClientH2() - 290, -24);
		}
		batch.SetColor(1, 1, 1, 1f);
		
		
		
		{
			//MUSIC
			float s = 1;
			button_music.Update(delta);
			if (button_music.IsTouched()) {
				s = 1.1f;
			}
			if (button_music.IsClicked()) {
				Game.Play(click);
				// Toggles the saved music flag, then starts or stops the track to match.
				Game.SetMusic(!Game.MUSICON);
				if (Game.MUSICON) {
					music.Play();
				} else {
					music.Stop();
				}
				
				Touch.SetDispatch(true);
			}
			//SOUND
			float s1 = 1;
			button_sound.Update(delta);
			if (button_sound.IsTouched()) {
				s1 = 1.1f;
			}
			if (button_sound.IsClicked()) {
				Game.SetSound(!Game.SOUNDON);
				Game.Play(click);
				Touch.SetDispatch(true);
			}
			
			//ads
			float s2 = 1;
			button_ads.Update(delta);
			if (button_ads.IsTouched()) {
				s2 = 1.1f;
			}
			if (button_ads.IsClicked()) {
				Game.Play(click);
				Touch.SetDispatch(true);
			}
			
			//main menu
			float s3 = 1;
			button_menu.Update(delta);
			if (button_menu.IsTouched()) {
				s3 = 1.1f;
			}
			if (button_menu.IsClicked()) {
				Game.Play(click);
				Touch.SetDispatch(true);
				// Main menu leaves through a fade-out; OnFadeOut then saves and opens MenuScene.
				SetState(State.FadeOut);
				Fader.FadeOut();
				WANTSTATE = State.Back;
			}
			
			
			
			if (Game.ENGLISH) {
				if (!Game.MUSICON) {
					batch.DrawTextCentered(font, "MUSIC:OFF", Game.ClientW2(), Game.ClientH2() - 200, -24,s);
				} else {
					batch.DrawTextCentered(font, "MUSIC:ON", Game.ClientW2(), Game.ClientH2() - 200, -24,s);
				}
				
				if (!Game.SOUNDON) {
					batch.DrawTextCentered(font, "SOUND:OFF", Game.ClientW2(), Game.ClientH2() - 100, -24,s1);
				} else {
					batch.DrawTextCentered(font, "SOUND:ON", Game.ClientW2(), Game.ClientH2() - 100, -24,s1);
				}
				
				if (!Game.FULL) {
					batch.DrawTextCentered(font, "REMOVE ADS", Game.ClientW2(), Game.ClientH2() - 0, -24,s2);
				}
				
				batch.DrawTextCentered(font, "MAIN MENU", Game.ClientW2(), Game.ClientH2() + 100, -24,s3);
			} else {
				if (!Game.MUSICON) {
					batch.DrawTextCentered(font, "МУЗЫКА: ВЫКЛ", Game.ClientW2(), Game.ClientH2() - 200, -24,s);
				} else {
					batch.DrawTextCentered(font, "МУЗЫКА: ВКЛ", Game.ClientW2(), Game.ClientH2() - 200, -24,s);
				}
				
				if (!Game.SOUNDON) {
					batch.DrawTextCentered(font, "ЗВУК: ВЫКЛ", Game.ClientW2(), Game.ClientH2() - 100, -24,s1);
				} else {
					batch.DrawTextCentered(font, "ЗВУК: ВКЛ", Game.ClientW2(), Game.ClientH2() - 100, -24,s1);
				}
				
				if (!Game.FULL) {
					batch.DrawTextCentered(font, "УБРАТЬ РЕКЛАМУ", Game.ClientW2(), Game.ClientH2() - 0, -24,s2);
				}
				
				batch.DrawTextCentered(font, "ВЫХОД В МЕНЮ", Game.ClientW2(), Game.ClientH2() + 100, -24,s3);
			}
		}
		
		batch.Zoom(1.0f);
		button_use.SetScale(1, 1);
		button_use.Update(delta);
		if (button_use.IsTouched()) {
			button_use.SetScale(1.1f,1.1f);
		}
		button_use.Draw(batch);
		if (button_use.IsClicked()) {
			// Closing waits until the fader is idle. prevtouch is cleared so the closing release
			// is not seen as a tap by the restored state.
			if (!Fader.IsBusy()) {
				Game.Play(ok);
				SetState(PREVSTATE);
				button_use.Reset();
				prevtouch = false;
			}
		}
		
		// Each frame divides by 1 + 8 * delta: at delta 0.016 that is 1.128, so after 20 frames
		// menuoffset is about 0.09 and the panel zoom is near 0.98.
		menuoffset /= (1.0f + 8 * delta);
	}
	
	@Override
	public void Draw(Batch batch, float delta) {
		timer += delta;
		// Dispatch starts cleared every frame. Whatever consumes the touch sets it, so later
		// checks in the frame skip it.
		Touch.SetDispatch(false);
		
		UpdateOffsets(delta);
		
		batch.ClearColor(0.2f,0.2f,0.2f);
		batch.Begin();
		
		// Adds up to 0.1 extra house zoom while the options panel is open.
		house.SetExtraZoom((1.0f - menuoffset) * 0.1f);
		
		house.Draw(object_pool, batch,delta,empty);
		house.MakeMatrix(batch);
		
		poolwater.Draw(batch,delta,player);
		
		//ON TOP
		player.Draw(batch,delta,0,house.GetMatrix());
		
		house.ResetZoomAndOffset(batch, delta);
		
		batch.SetWhiteColor();
		
		// These are independent ifs, not else-if, so a handler that switches to a state tested
		// further down hands over in the same frame, for example Game to Camera or ActiveObject to
		// GameObject.
		if (STATE == State.Game) {
			DrawGameState(batch,delta);
		}
		if (STATE == State.Camera) {
			DrawCameraState(batch,delta);	
		}
		if (STATE == State.Options) {
			DrawOptionsState(batch,delta);
		}
		if (STATE == State.Destroy) {
			DrawDestroyState(batch,delta);
		}
		if (STATE == State.UseItem) {
			DrawUseItemState(batch,delta);
		}
		if (STATE == State.Paint) {
			DrawPaintState(batch,delta);
		}
		if (STATE == State.WalkToObject) {
			DrawWalkToObjectState(batch,delta);
		}
		if (STATE == State.ActiveObject) {
			DrawActiveObjectState(batch,delta);
		}
		if (STATE == State.GameObject) {
			DrawGameObjectState(batch,delta);
		}
		if (STATE == State.Inventory) {
			DrawInventoryState(batch,delta);
		}
		if (STATE == State.DragInterior) {
			DrawDragInteriorState(batch,delta);
		}
		if (STATE == State.WalkTo) {
			DrawWalkToState(batch,delta);
		}
		// Holds the Shlang while the finger stays down, dispatching the touch, and returns to
		// PREVSTATE on release.
		if (STATE == State.Shlang) {
			if (!Touch.IsTouched()) {
				STATE = PREVSTATE;
				house.GetShlang().istouched = false;
			} else {
				Touch.SetDispatch(true);
			}
			DrawHud(batch,delta);
		}
		
		batch.SetColor(1, 1, 1, 0.2f);
		batch.DrawTextCentered(font, "STATE:" + STATE, Game.ClientW2(), 0, -24);
		
		batch.End();
		
		// Fader events are checked after the batch ends: OnFadeOut does the scene switch, and the
		// end of a fade-in forces Game.
		if (Fader.GetFadeState() == Fader.FadeState.OnFadeOut) {
			OnFadeOut();
		}
		if (Fader.GetFadeState() == Fader.FadeState.OnFadeIn) {
			STATE = State.Game;
		}
		
		// Recorded last, so every handler this frame compared against the previous frame's touch.
		prevtouch = Touch.IsTouched();
	}
	
	private void DrawStats(Batch batch, float delta) {
		Game.DrawStats(font,batch,delta,health,fat,sleep,hungry);
	}

	/**
	 * Saves the house and player before either scene change.
	 */
	private void OnFadeOut() {
		//save house
		House.SaveHouse();
		
		player.Save();
		
		{
			if (WANTSTATE == State.Back) {
				// Records that the player is at home before the menu opens.
				Game.SaveInt("PLAYERSTATE", Game.PLAYER_STATE_HOME);
				Game.SetScene(new MenuScene(game));
			}
			
			if (WANTSTATE == State.Street) {
				Game.SetScene(new StreetScene(game, 700));
			}
		}
	}

	private void UpdateOffsets(float delta) {
		if (STATE != State.Options) {
			// At delta 0.016 it climbs by 0.32 a frame, so the house zoom settles back within four
			// frames of leaving Options.
			menuoffset += 20 * delta;
			if (menuoffset > 1) {
				menuoffset = 1;
			}
		}
	}
	
	/**
	 * HUD used by most states. Each button gets its pressed scale and update first, and a click
	 * only counts if nothing earlier this frame set dispatch, so a touch already used by a state
	 * or another button is ignored.
	 */
	private void DrawHud(Batch batch, float delta) {
		
		button_zoomin.SetScale(1, 1);
		button_zoomin.Update(delta);
		if (button_zoomin.IsTouched()) {
			button_zoomin.SetScale(1.1f,1.1f);
		}
		
		button_zoomout.SetScale(1, 1);
		button_zoomout.Update(delta);
		if (button_zoomout.IsTouched()) {
			button_zoomout.SetScale(1.1f,1.1f);
		}
		
		button_zoomin.Draw(batch);
		button_zoomout.Draw(batch);
		
		if (button_zoomin.IsClicked()) {
			if (!Touch.IsDispatched()) {
				isclickdispatched = true;
				Game.Play(click);
				Touch.SetDispatch(true);
				// Zoom changes by 0.2 per tap.
				house.SetZoom(house.GetZoom() + 0.2f);
			}
		}
		if (button_zoomout.IsClicked()) {
			if (!Touch.IsDispatched()) {
				isclickdispatched = true;
				Game.Play(click);
				Touch.SetDispatch(true);
				house.SetZoom(house.GetZoom() - 0.2f);
			}
		}
		
		button_use.SetScale(1,1);
		button_use.Update(delta);
		if (button_use.IsTouched()) {
			button_use.SetScale(1.1f,1.1f);
		}
		button_use.Draw(batch);
		if (button_use.IsClicked() && !Fader.IsBusy()) {
			if (!Touch.IsDispatched()) {
				Touch.SetDispatch(true);
				Game.Play(click);
				// Options remembers the state to return to and restarts its open animation from
				// menuoffset 1.
				PREVSTATE = STATE;
				menuoffset = 1;
				SetState(State.Options);
				button_use.Reset();
			}
		}
		
		button_coins.SetScale(1, 1);
		button_coins.Update(delta);
		if (button_coins.IsTouched()) {
			button_coins.SetScale(1.1f,1.1f);
		}
		button_coins.Draw(batch);
		if (button_coins.IsClicked() && !Fader.IsBusy()) {
			if (!Touch.IsDispatched()) {
				Game.Play(click);
				Game.ShowAds();
				
				Touch.SetDispatch(true);
			}
		}
		
		button_inv.SetScale(1, 1);
		button_inv.Update(delta);
		if (button_inv.IsTouched()) {
			button_inv.SetScale(1.1f,1.1f);
		}
		button_inv.Draw(batch);
		if (button_inv.IsClicked() && !Fader.IsBusy()) {
			if (!Touch.IsDispatched()) {
				// The inventory cannot be opened or closed during a destroy countdown, but the tap
				// is still consumed below.
				if (STATE != State.Destroy) {
					// The same button toggles: opening stores the current state, closing returns
					// to it, or to Game where options opened over the inventory overwrote it.
					if (STATE != State.Inventory) {
						Game.Play(click);
						PREVSTATE = STATE;
						SetState(State.Inventory);
						inventory.SetShow();
					} else {
						Game.Play(ok);
						SetState(PREVSTATE == State.Inventory ? State.Game : PREVSTATE);
					}
				}
				
				Touch.SetDispatch(true);
			}
		}
		
		batch.DrawTextLeft(font, Integer.toString(Game.COINS).concat("$"), 90, 24, -24, 0.7f, 0.7f);
		DrawStats(batch,delta);
	}

	@Override
	public void Dispose() {
		// Only the house is disposed here.
		house.Dispose();
	}
	@Override
	public void Back() {
		
	}
	@Override
	public void Menu() {
		// Plays a click and shows an ad.
		click.Play();
		Game.ShowAds();
	}

}
