/*
 * Runs a side-scrolling shop interior: the constructor queues fonts, sounds, music and atlases and
 * starts a fade-in, Init takes the loaded assets and lays out buttons scaled to the screen height,
 * and Draw renders each frame. Each frame is steered by the STATE field: Game handles the exit
 * door and drag detection, Camera scrolls the shared offset that the background, items and shelf
 * buttons all subtract, Options overlays a zoomed settings panel, and BuyFood shows the inventory
 * shop. Touch.SetDispatch marks a touch as consumed so later controls in the same frame ignore it,
 * and Draw clears it first. Leaving starts a fade-out, and the scene switch happens once the fader
 * reports OnFadeOut.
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

public class ProductsScene extends Scene {
	private static final float off = 100.0F;
	/**
	 * Added to every y coordinate in DrawInfo, shifting the whole item info block by -140 units.
	 */
	private static final float infooff = -140.0F;
	private Game game;
	
	private Font font;
	private Label labeldescript;
	
	private TripleSound 	click;
	private TripleSound 	ok;
	private TripleSound		shopsound;
	private TripleMusic		music;
	
	private Region panel;
	private Region empty;
	
	private Region health;
	private Region hungry;
	private Region sleep;
	private Region fat;
	
	private Region enter;
	private Region next;
	private Region door;
	
	private Region inv_back;
	private Region buy_1;
	private Region buy_2;
	
	private TripleButton button_buy;
	private TripleButton button_food;
	private TripleButton button_coke;
	private TripleButton button_use;
	private TripleButton button_coins;
	
	private TripleButton exit;
	private TripleButton buttonexit;
	
	private TripleButton button_music;
	private TripleButton button_sound;
	private TripleButton button_ads;
	private TripleButton button_menu;
	
	private Inventory inventory;
	
	/**
	 * Screen height divided by the "enter" background height, so art drawn at this scale fills the
	 * screen vertically; for example a 1080-high client and a 720-high region give 1.5.
	 */
	private float ratio;
	/**
	 * Horizontal scroll in screen pixels. Camera drags change it and Draw clamps it each frame.
	 */
	private float offset = 0;
	/**
	 * Drives the options-panel zoom. DrawHud sets it to 1 when the panel opens, DrawOptionsState
	 * shrinks it each frame, and UpdateOffsets pushes it back toward 1 while the panel is closed.
	 */
	private float menuoffset = 0;
	
	private ShaderOutline outline;

	/**
	 * State to return to when Camera or Options ends.
	 */
	private State PREVSTATE = State.Game;
	public State STATE = State.Game;
	/**
	 * Where to go once the fade-out finishes: Back leads to the street scene and Home to the menu.
	 * Any other value keeps the scene.
	 */
	private State WANTSTATE = State.Game;
	/**
	 * Grows by 8 per second and feeds the SmoothSin pulses of the outlines and the price text.
	 */
	private float timer = 0;
	
	private Array<InventoryItem> items = new Array<InventoryItem>();
	private Array<TripleButton> buttons = new Array<TripleButton>();
	/**
	 * Index into both items and buttons, which must stay parallel with at least as many buttons as
	 * items; -1 means nothing is selected and no info block is drawn.
	 */
	private int CURRENTITEM = -1;

	public ProductsScene(Game game) {
		this.game = game;
		Assets().PreloadFont("font");
		Assets().PreloadSound("click");
		Assets().PreloadSound("ok");
		Assets().PreloadSound("shopsound");
		Assets().PreloadMusic("music");
		Assets().PreloadAtlas("products");
		Assets().PreloadAtlas("gamescene");
		
		// Created here so it exists before Init, where it is initialised and bound to this scene
		// as a food shop.
		inventory = new Inventory(Assets(), null);
		
		Fader.FadeIn();
	}
	
	private void InitItems(TripleManager assets) {
		// Needs the font, so Init calls this only after the font has been fetched.
		labeldescript = new Label(font, -24, 0,0, 800, 60, Label.Align.CENTER);
	}
	
	private void InitButton(InventoryItem item, float x) {
		TripleButton button = new TripleButton(item.GetRegion(),item.GetRegion());
		// Places the item right of the entrance panel plus a quarter of a "next" panel, then
		// shifts it by x. With ratio 1, an enter width of 500 and a next width of 400, x = 0 gives
		// 600.
		float left = enter.W()*ratio + ((next.W()/4)*ratio) + x;
		// Hangs the item 120 scaled units below the top edge of the client, less half its scaled
		// height.
		float buttonY = Game.ClientH()-120*ratio - (item.GetRegion().H2()*ratio);
		button.SetStartPosition(left, buttonY);
		button.SetScale(ratio, ratio);
		buttons.add(button);
	}
	
	@Override
	public void Loading(Batch batch, float delta, float percent) {

	}

	@Override
	public void Init(TripleManager assets) {
		outline = new ShaderOutline();
		click = Assets().GetSound("click");
		ok = Assets().GetSound("ok");
		shopsound = assets.GetSound("shopsound");
		
		Atlas atlas = Assets().GetAtlas("gamescene");
		empty = atlas.GetRegionByName("empty");
		panel = atlas.GetRegionByName("panel");
		// The four options entries are invisible 400 by 100 hit areas spaced 100 apart. Each
		// area's y is 50 more than the y of the label drawn for it in DrawOptionsState.
		button_music = new TripleButton(null);
		button_music.SetX(Game.ClientW2());
		button_music.SetY(Game.ClientH2 () + 50 - 200);
		button_music.SetW(400);
		button_music.SetH(100);
		
		button_sound = new TripleButton(null);
		button_sound.SetX(Game.ClientW2());
		button_sound.SetY(Game.ClientH2 () + 50 - 100);
		button_sound.SetW(400);
		button_sound.SetH(100);
		
		button_ads = new TripleButton(null);
		button_ads.SetX(Game.ClientW2());
		button_ads.SetY(Game.ClientH2 () + 50 - 0);
		button_ads.SetW(400);
		button_ads.SetH(100);
		
		button_menu = new TripleButton(null);
		button_menu.SetX(Game.ClientW2());
		button_menu.SetY(Game.ClientH2 () + 50 + 100);
		button_menu.SetW(400);
		button_menu.SetH(100);
		
		atlas = Assets().GetAtlas("products");
		enter = atlas.GetRegionByName("enter");
		next = atlas.GetRegionByName("next");
		// Every products-atlas element below is scaled and placed with this ratio, so it must be
		// computed before them.
		ratio = (float)Game.ClientH() / enter.H();
		door = atlas.GetRegionByName("exit");
		// Trims 10 pixels from the left side of the door region. The exit button and its pulsing
		// outline both use the trimmed region.
		door.X(door.X()+10);
		door.W(door.W()-10);
		
		buttonexit = new TripleButton(door);
		buttonexit.SetStartPosition(483 * ratio, 404*ratio);
		buttonexit.SetW(door.W()*ratio);
		buttonexit.SetH(door.H()*ratio);
		
		atlas = Assets().GetAtlas("gamescene");
		exit = new TripleButton(atlas.GetRegionByName("exit_1"),atlas.GetRegionByName("exit_2"));
		font = Assets().GetFont("font");
		
		button_use = new TripleButton(atlas.GetRegionByName("use_1"),atlas.GetRegionByName("use_2"));
		button_use.SetW(100);
		button_use.SetH(100);
		button_use.SetPosition(Game.ClientW()-button_use.GetW2(), button_use.GetW2());
		
		button_coins = new TripleButton(atlas.GetRegionByName("money_1"),atlas.GetRegionByName("money_2"));
		button_coins.SetW(100);
		button_coins.SetH(100);
		button_coins.SetPosition(button_coins.GetW2(), button_coins.GetH2());
		music = Assets().GetMusic("music");
		
		health = atlas.GetRegionByName("muscle_level");
		hungry = atlas.GetRegionByName("hunger_level");
		sleep = atlas.GetRegionByName("sleep_level");
		fat = atlas.GetRegionByName("fat_level");
		
		inv_back  = assets.GetAtlas("inventory").GetRegionByName("inv_back");
		buy_1 = assets.GetAtlas("inventory").GetRegionByName("buy_1");
		buy_2 = assets.GetAtlas("inventory").GetRegionByName("buy_2");
		button_buy = new TripleButton(buy_1, buy_2);

		
		// Init must run before InitFoodShop hands this scene to the inventory.
		inventory.Init(assets);
		inventory.InitFoodShop(this);
		
		InitItems(assets);

		atlas = Assets().GetAtlas("products");
		button_food = new TripleButton(atlas.GetRegionByName("bottles"));
		button_food.SetStartPosition(1170*ratio, Game.ClientH()-310*ratio);
		
		button_coke = new TripleButton(atlas.GetRegionByName("automats"));
		button_coke.SetStartPosition(1600*ratio, Game.ClientH()-290*ratio);
		Game.Play(music);
	}
	
	/**
	 * Passes the four status-bar regions to the shared game routine that draws the player stats.
	 */
	private void DrawStats(Batch batch,float delta) {
		Game.DrawStats(font,batch,delta,health,fat,sleep,hungry);
	}
	
	private void DrawInfo(Batch batch, float delta, float x, float y) {
		InventoryItem item = items.get(CURRENTITEM);
		String name = item.GetName();
		String descript = item.GetDescription();
		String scost = Integer.toString(item.GetCost());
		
		// Draws the name, the description label, a pulsing price and the buy button, each placed
		// relative to the selected item. The price and the button move down with the label's
		// height, so longer descriptions push them lower.
		batch.SetColor(1.0f, 1.0f,  0.0f, 1.0f);
		batch.DrawTextCentered(font, name, x+12, y-340+infooff, -24, 0.8f);
		
		labeldescript.SetX(x-400);
		labeldescript.SetY(y-280+infooff);
		labeldescript.SetText(descript);
		labeldescript.SetScale(0.6f);
		
        batch.SetColor(0.7f, 0.8f, 0.92f, 1);
		labeldescript.Draw(batch);
	
		batch.SetColor(1.0f, 0.2f,  0.0f, 1.0f);
		batch.DrawTextCentered(font, scost.concat(" $"), x, y-336+infooff + labeldescript.GetH()+70, -24, 0.8f+TripleMath.SmoothSin(timer)*0.2f);
		
		batch.SetWhiteColor();
		button_buy.SetPosition(x, y-370+infooff + labeldescript.GetH()+220);
		button_buy.SetScale(1.0F, 1.0F);
		button_buy.Update(delta);
		// The buy button scales up on touch and plays the shop sound only in Game state, so it
		// ignores touches while the options panel covers it.
		if (button_buy.IsTouched() && STATE == State.Game)
			button_buy.SetScale(1.1F, 1.1F); 
		button_buy.Draw(batch);
		batch.SetWhiteColor();

		if (button_buy.IsClicked() && STATE == State.Game){
			Game.Play(shopsound);
			Touch.SetDispatch(true);
		}
	}
	
	private void DrawOutline(Batch batch, Region region, float x, float y) {
		// Draws the region eight times in black around (x, y), offset by a radius of 1 plus twice
		// SmoothSin of the timer, so it forms a pulsing silhouette border. Callers draw the real
		// sprite afterwards on top.
		float radius = 1.0F + 2.0F * TripleMath.SmoothSin(this.timer);
		batch.SetColor(0.0F, 0.0F, 0.0F, 1.0F);
		batch.DrawRegionCentered(region, x - radius, y, this.ratio, false);
		batch.DrawRegionCentered(region, x + radius, y, this.ratio, false);
		batch.DrawRegionCentered(region, x - radius, y - radius, this.ratio, false);
		batch.DrawRegionCentered(region, x - radius, y + radius, this.ratio, false);
		batch.DrawRegionCentered(region, x, y - radius, this.ratio, false);
		batch.DrawRegionCentered(region, x, y + radius, this.ratio, false);
		batch.DrawRegionCentered(region, x + radius, y - radius, this.ratio, false);
		batch.DrawRegionCentered(region, x + radius, y + radius, this.ratio, false);
		batch.SetWhiteColor();
	}
	
	private void DrawHud(Batch batch, float delta) {
	    button_use.SetScale(1.0F, 1.0F);
	    // While options are open this button is updated by DrawOptionsState instead, so one tap is
	    // not handled twice.
	    if (this.STATE != State.Options)
	    	button_use.Update(delta); 
	    if (button_use.IsTouched())
	      button_use.SetScale(1.1F, 1.1F); 
	    button_use.Draw(batch);
	    // Opening options needs no fade in progress and no other control having consumed the touch
	    // this frame.
	    if (button_use.IsClicked() && !Fader.IsBusy() && !Touch.IsDispatched()) {
	   
	      Touch.SetDispatch(true);
	      Game.Play(click);
	      this.PREVSTATE = this.STATE;
	      // Starting at 1 makes the panel appear at zoom 0.75 and grow toward full size.
	      this.menuoffset = 1;      
	      // Overwrites the value saved just above, so closing options always returns to Game.
	      this.PREVSTATE = State.Game;
	      this.STATE = State.Options;
	      
	      button_use.Reset();
	    } 
	    button_coins.SetScale(1.0F, 1.0F);
	    button_coins.Update(delta);
	    if (button_coins.IsTouched())
		      button_coins.SetScale(1.1F, 1.1F);
	    button_coins.Draw(batch);
	    if (button_coins.IsClicked() && !Fader.IsBusy() && !Touch.IsDispatched())
	    {
	      Game.Play(click);
	      Touch.SetDispatch(true);
	    }
	    batch.DrawTextLeft(font, Integer.toString(Game.COINS).concat("$"), 90, 24F, -24.0f, 0.7F, 0.7F);
	}
	
	private void UpdateOffsets(float delta) {
	    if (this.STATE != State.Options) {
		    	// At 20 per second the value reaches its cap of 1 within a twentieth of a second.
		    	this.menuoffset += 20.0F * delta;
		      if (this.menuoffset > 1.0F)
		        this.menuoffset = 1.0F; 
	    	}
	}
	
	private void DrawBackground(Batch batch, float delta) {
		batch.DrawRegion(enter, 0-offset, 0, 1*ratio, 1*ratio);
		// Tiles eight "next" panels after the entrance, spaced (width - 2) * ratio apart so
		// neighbours overlap slightly. With ratio 1 and width 260, the first starts at 254 -
		// offset and the second at 512 - offset.
		for (int n = 0; n < 8; n++)
			batch.DrawRegion(next, (next.W()-2)*ratio*(n+1)-4-offset, 0, 1*ratio, 1*ratio);	
	}

	private void DrawItems(Batch batch, float delta, float offset){
		int itemoff = 0;
		for (int i = 0; i < items.size; i++) {
			// Items keep their layout position and scroll by the current offset.
			buttons.get(i).SetPosition(buttons.get(i).GetStartX()-offset, buttons.get(i).GetStartY());
			buttons.get(i).Update(delta);
			// The outline is drawn before the button, so the sprite covers its centre.
			if (CURRENTITEM == i) 
				DrawOutline(batch, items.get(i).GetRegion(), buttons.get(i).GetX(), buttons.get(i).GetY());
			if (itemoff >= 1) 
				itemoff = 0; 
			else 
				itemoff++;
			
			buttons.get(i).Draw(batch);
			
			// Selection changes only in Game state, and clicking the item already selected does
			// not replay the click.
			if (buttons.get(i).IsClicked() && STATE == State.Game && CURRENTITEM != i) {
				Game.Play(click);
				CURRENTITEM = i;
			}
		}
		if (CURRENTITEM >= 0) {
			float itemX = buttons.get(CURRENTITEM).GetX();
			float itemY = buttons.get(CURRENTITEM).GetY();
			
			// The info block is anchored at the selected button's x and its y plus half its
			// height.
			DrawInfo(batch, delta, itemX, itemY + buttons.get(CURRENTITEM).GetH2());
		}
	}
	
	@SuppressWarnings("unused")
	private void DrawItem(InventoryItem item, Batch batch, float delta, float x, float y) {
		float iy = y-(item.GetRegion().H2()*ratio);
		batch.DrawRegionCentered(item.GetRegion(), x, iy, ratio,false);	
	}

	@Override
	public void Draw(Batch batch, float delta) {
		timer += 8*delta;
		// Clears the consumed-touch flag left by the previous frame so the controls drawn this
		// frame can react again.
		Touch.SetDispatch(false);
		
		batch.ClearColor(1.0f, 1.0f, 1.0f);
		batch.Begin();
		
		DrawBackground(batch,delta);
		
		DrawItems(batch,delta,offset);
		
		if (STATE == State.Game) 
			DrawGameState(batch,delta);

		// Camera runs after DrawItems, so a drag changes offset only for the elements drawn later
		// in this frame and for the items on the next.
		if (STATE == State.Camera)
			DrawCameraState(batch,delta);
		
		UpdateOffsets(delta);
		// Clamped after the camera drag so the view never scrolls past the 2100-unit scaled
		// interior. With ratio 1 and a 1280-wide client, offset stays within 0 to 820.
		offset = TripleMath.Limit(offset, 0, 2100*ratio - Game.ClientW());
	    button_food.SetPosition(button_food.GetStartX() - offset, button_food.GetY());
	    button_food.Update(delta);
	    button_food.Draw(batch);
	    button_coke.SetPosition(button_coke.GetStartX() - offset, button_coke.GetY());
	    button_coke.Update(delta);
	    button_coke.Draw(batch);
	    // Options is drawn after the shelves so the overlay covers them.
	    if (STATE == State.Options) 
	    	DrawOptionsState(batch, delta); 

	    // Both shelf buttons open the same shop, only from Game state: not again while it is shown,
	    // nor through the options panel drawn over them.
	    if ((button_food.IsClicked() || button_coke.IsClicked()) && STATE == State.Game) {
	    	Game.Play(click);
	    	inventory.SetShow();
	    	STATE = State.BuyFood;
	    } 
	    if (STATE == State.BuyFood)
	    	DrawShopState(batch, delta);
	    // The HUD and stats are drawn last so they stay above every state's drawing.
	    DrawHud(batch,delta);	    
		DrawStats(batch,delta);
		
		// draw fps counter 
		batch.SetColor(1.0F, 1.0F, 1.0F, 0.2F);
		batch.DrawTextCentered(font, "FPS:" + Game.FPS(), Game.ClientW2(), 0, -24.0F);
		batch.SetWhiteColor();

		batch.End();
		
		// Checked after End so the scene is swapped outside the batch. A fade-out started by the
		// exit door or the menu entry lands here once the fader reaches OnFadeOut.
		if (Fader.GetFadeState() == Fader.FadeState.OnFadeOut) {
			if (WANTSTATE == State.Back) {
				// Leaves for the street scene, passing 3200F to its constructor.
				Game.SetScene(new StreetScene(game, 3200F));
			}
			if (WANTSTATE == State.Home)
		        Game.SetScene(new MenuScene(game));
		}
		
	}
	
	private void DrawShopState(Batch batch,float delta) {
		inventory.Draw(batch,delta,true);
	}
	
	private void CheckCameraMove(float delta) {
	    if (Touch.IsTouched()) {
	      // A raw movement above 10 units on either axis counts as a drag. It starts Camera state
	      // and consumes the touch so the door and buttons do not react.
	      if (TripleMath.Abs(Touch.RawX()) > 10.0F || TripleMath.Abs(Touch.RawY()) > 10.0F) {
	        this.PREVSTATE = this.STATE;
	        this.STATE = State.Camera;
	        Touch.SetDispatch(true);
	      } 
	    }
	}

	private void DrawGameState(Batch batch,float delta) {
		
	      CheckCameraMove(delta);
	      
		  buttonexit.SetScale(ratio, ratio);
		  buttonexit.SetX(buttonexit.GetStartX()-offset);
		  buttonexit.Update(delta);
		  // The exit sign follows the door at a fixed scaled offset, and its highlight mirrors the
		  // door's touch state rather than its own.
		  exit.SetPosition(buttonexit.GetX()+100*ratio, buttonexit.GetY()-110*ratio);
		  exit.SetScale(1,1);
		  exit.SetTouched(false);
		  
		  DrawOutline(batch,door,buttonexit.GetX(),buttonexit.GetY());
		  if (buttonexit.IsTouched()) {
			  exit.SetScale(1.1f, 1.1f);
			  exit.SetTouched(true);
		  }
		  
		  buttonexit.Draw(batch);
		  exit.Draw(batch);
		  
		  if (buttonexit.IsClicked()) {
			  
			  WANTSTATE = State.Back;
			  Fader.FadeOut();
			  // Leaving Game state stops door, drag and item handling while the fader runs.
			  STATE = State.FadeOut;
			  Touch.SetDispatch(true);
		  }
	}
	
	private void DrawCameraState(Batch batch,float delta){
		// Subtracting the raw x movement makes the scene move with the finger. Draw clamps the
		// result afterwards.
		offset +=-Touch.RawX();
		// When the finger lifts, the previous state is restored and PREVSTATE records that Camera
		// was left. The unconditional dispatch below still swallows the touch for the rest of this
		// frame.
		if (!Touch.IsTouched() && !Touch.IsDispatched()) {
			STATE = PREVSTATE;
			PREVSTATE = State.Camera;
			Touch.SetDispatch(true);
		} 
		Touch.SetDispatch(true);
	    
	    batch.SetColor(1.0f, 1.0f, 1.0f, 0.5f);
	    batch.SetWhiteColor();
	}
	
	private void DrawOptionsState(Batch batch,float delta) {
	    batch.SetColor(1.0f, 1.0f, 1.0f, 0.5f);
	    batch.DrawRegionFullScreen(empty);
	    batch.SetWhiteColor();
	    
	    // menuoffset 1 gives zoom 0.75. Each frame divides it by 1 + 8 * delta, so at 60 fps it
	    // drops to about 0.88 after one frame and the zoom rises toward 1.
	    batch.Zoom(1.0F - this.menuoffset / 4.0F);
	    batch.DrawRegionCentered(panel, Game.ClientW2(), Game.ClientH2(), 1.4F, false);
		batch.SetColor(1.0F, 1.0F, 0.5F, 1.0F);
	    
	    if (Game.ENGLISH) {
	      batch.DrawTextCentered(font, "OPTIONS", Game.ClientW2(), Game.ClientH2() - 290, -24.0F);      
	    }
	    else {
	      batch.DrawTextCentered(font, "ОПЦИИ", Game.ClientW2(), Game.ClientH2() - 290, -24.0F);
	    } 
	    float music_scale = 1.0F;
	    batch.SetColor(1.0F, 1.0F, 1.0F, 1.0F);
	    button_music.Update(delta);
	    if (button_music.IsTouched()) {
	      music_scale = 1.1F;      
	    }
	    if (button_music.IsClicked()) {                    
	      Game.Play(click);
	      // The setting is flipped first, and the music then follows the new value.
	      Game.SetMusic(!Game.MUSICON);
	      if (Game.MUSICON)
	        music.Play();
	      else
	        music.Stop(); 
	      Touch.SetDispatch(true);
	    } 
	    float sound_scale = 1.0F;
	    button_sound.Update(delta);
	    if (button_sound.IsTouched()) {
	      sound_scale = 1.1F;
	    }
	    if (button_sound.IsClicked()) {    
	      Game.SetSound(!Game.SOUNDON);
	      Game.Play(click);
	      Touch.SetDispatch(true);
	    }   
	    float ads_scale = 1.0F;
	    button_ads.Update(delta);
	    if (button_ads.IsTouched()) {
	    	ads_scale = 1.1F;            
	    }
	    if (button_ads.IsClicked()) {                    
	      Game.Play(click);
	      Touch.SetDispatch(true);
	    } 
	    float menu_scale = 1.0F;
	    button_menu.Update(delta);
	    if (button_menu.IsTouched()) {
	      menu_scale = 1.1F;
	    }
	    if (button_menu.IsClicked()) {  
	      Game.Play(click);
	      Touch.SetDispatch(true);
			// Starting the fade-out and setting WANTSTATE to Home makes Draw switch to the menu
			// scene once the fade completes.
			STATE = State.FadeOut;
			Fader.FadeOut();
	      WANTSTATE = State.Home;
	    } 
	    if (Game.ENGLISH) {
	      if (!Game.MUSICON) {
	        batch.DrawTextCentered(font,"MUSIC:OFF", Game.ClientW2(), Game.ClientH2() - 200 , -24F , music_scale);
	      }
	      else {
	        batch.DrawTextCentered(font, "MUSIC:ON", Game.ClientW2(), Game.ClientH2() - 200 , -24F , music_scale);
	      } 
	      if (!Game.SOUNDON) {
	        batch.DrawTextCentered(font, "SOUND:OFF", Game.ClientW2(), Game.ClientH2() - 100 , -24F , sound_scale);
	      } else {
	        batch.DrawTextCentered(font, "SOUND:ON", Game.ClientW2(), Game.ClientH2() - 100 , -24F , sound_scale);
	      } 
	      if (!Game.FULL) {
	        batch.DrawTextCentered(font, "REMOVE ADS", Game.ClientW2(), Game.ClientH2() - 0 , -24F , ads_scale);
	      } 
	      batch.DrawTextCentered(font, "MAIN MENU", Game.ClientW2(), Game.ClientH2() + 100 , -24F , menu_scale);
	    } else {
	      if (!Game.MUSICON) {
	        batch.DrawTextCentered(font, "МУЗЫКА: ВЫКЛ", Game.ClientW2(), Game.ClientH2() - 200 , -24F , music_scale);
	      } else {
	        batch.DrawTextCentered(font, "МУЗЫКА: ВКЛ", Game.ClientW2(), Game.ClientH2() - 200 , -24F , music_scale);
	      } 
	      if (!Game.SOUNDON) {
	        batch.DrawTextCentered(font, "ЗВУК: ВЫКЛ", Game.ClientW2(), Game.ClientH2() - 100 , -24F , sound_scale);
	      } else {
	        batch.DrawTextCentered(font, "ЗВУК: ВКЛ", Game.ClientW2(), Game.ClientH2() - 100 , -24F , sound_scale);
	      } 
	      if (!Game.FULL) {
	        batch.DrawTextCentered(font, "УБРАТЬ РЕКЛАМУ", Game.ClientW2(), Game.ClientH2() - 0 , -24F , ads_scale);
	      } 
	      batch.DrawTextCentered(font, "ВЫХОД В МЕНЮ", Game.ClientW2(), Game.ClientH2() + 100 , -24F , menu_scale);
	    } 
	    // Zoom is reset before the use button so that button is drawn at normal size over the
	    // panel.
	    batch.Zoom(1.0F);
		button_use.SetScale(1.0F, 1.0F);
		button_use.Update(delta);
		if (button_use.IsTouched())
			button_use.SetScale(1.1F, 1.1F); 
		button_use.Draw(batch);
		// Closing options returns to the state saved when it opened and resets the button so the
		// same press does not reopen the panel.
		if (button_use.IsClicked() && !Fader.IsBusy()) {
			Game.Play(ok);
		    STATE = this.PREVSTATE;
		    button_use.Reset();
		} 

	    this.menuoffset /= 1.0F + 8.0F * delta;		
	}
	
	public void Save() {
		// Stores the products-scene marker under PLAYERSTATE. Dispose calls this, so the value is
		// written whenever the scene is disposed.
		Game.SaveInt("PLAYERSTATE", Game.PLAYER_STATE_PRODUCTS);
	}

	@Override
	public void Dispose() {
		Save();
		outline.dispose();
	}
	@Override
	public void Menu() {
	}
	/**
	 * Left empty, so the back callback does nothing here and the scene is left only through the
	 * door or the options menu.
	 */
	@Override
	public void Back() {		
	}
}
