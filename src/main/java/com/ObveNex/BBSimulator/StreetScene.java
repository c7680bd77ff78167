/*
 * Runs the street screen: the constructor stores a start position and preloads assets, Init builds
 * buttons and regions from the "gamescene" atlas and starts the music, and Draw runs every frame.
 * Each frame draws the street and player, then branches on the static STATE to the Game, Options,
 * Camera or WalkTo handler, which share the HUD and drag checks. Leaving the scene is a two-step
 * handshake with Fader: something sets WANTSTATE and starts a fade-out, and once Fader reports the
 * fade-out done, Draw saves and swaps to the matching scene. STATE, WANTSTATE, PREVSTATE and
 * isgotokach are static, so the static Set...State helpers can drive this machine without an
 * instance.
 */
package com.ObveNex.BBSimulator;

import com.ObveNex.BBSimulator.states.State;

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

public class StreetScene extends Scene 
{
	private Font font;
	private TripleMusic music;
	private Region health,hungry,fat,sleep,panel,empty;
	private TripleSound cancel,ok,click;
	
	private Game game;
	
	private Street street;
	private Player player;
	/**
	 * Panel zoom factor for Options: reset to 1 when Options opens, then divided by 1+8*dt each
	 * frame, so the zoom 1-menuoffset/4 eases from 0.75 toward 1 (at dt=1/60 it shrinks by about
	 * 12% per frame).
	 */
	private float menuoffset=1.0f;
	
	/**
	 * While true, Draw shows the kach and beg buttons over the active object and DrawExitButton
	 * hides the exit button; SetKachState raises it, and a change of active object in Game state
	 * clears it.
	 */
	private static boolean isgotokach=false;
	
	public static final float x=200;
	
	private TripleButton kach;
	private TripleButton beg;
	
	
	private TripleButton button_exit;
	private TripleButton button_inv;
	private TripleButton button_use;
	private TripleButton button_coins;
	
	
	private TripleButton button_cancel;
	private TripleButton button_ok;
	private TripleButton button_music;
	private TripleButton button_sound;
	private TripleButton button_ads;
	private TripleButton button_menu;
	
	/**
	 * Touch state at the end of the previous frame, so DrawWalkToState can detect a release as
	 * touched-then, untouched-now.
	 */
	private boolean prevtouch=false;
	

	public StreetScene(Game game, float tx)
	{
		this.game=game;
		
		game.SaveX(tx);
		game.SaveY(game.ClientH()-380);

		Fader.FadeIn();
		
		this.street  = new Street(Assets());
		
		Assets().PreloadMusic("music");		
		Assets().PreloadFont("font");	
		Assets().PreloadAtlas("gamescene");
		Assets().PreloadSound("click").PreloadSound("cancel").PreloadSound("ok");

		// Records the street as the player's location, as Save does again before every scene
		// switch.
		game.SaveInt("PLAYERSTATE",Game.PLAYER_STATE_STREET);
		
		this.player = new Player(Assets(),0.5f, PLayerPosition.Street);
		
		// The flag is static and outlives the previous instance, so each new street scene clears
		// it.
		isgotokach=false;
	}

		
	/**
	 * STATE picks the per-frame handler, WANTSTATE names the scene to open when the fade-out ends,
	 * and PREVSTATE is where Options and Camera return.
	 */
	public static State STATE=State.FadeIn;
	public static State WANTSTATE=State.Game;
	public static State PREVSTATE=State.Game;
	
	
	
	@Override
	public void Loading(Batch batch, float dt, float percent) 
	{
	}

	@Override
	public void Init(TripleManager assets) 
	{		
		street.Init(assets);
		
		music=assets.GetMusic("music");
		
		Atlas atlas=assets.GetAtlas("gamescene");
		
		kach = new TripleButton(atlas.GetRegionByName("kach_1"), atlas.GetRegionByName("kach_2"));
		beg = new TripleButton(atlas.GetRegionByName("beg_1"), atlas.GetRegionByName("beg_2"));
		button_cancel = new TripleButton(atlas.GetRegionByName("close_1"), atlas.GetRegionByName("close_2"));
		button_ok = new TripleButton(atlas.GetRegionByName("ok_1"), atlas.GetRegionByName("ok_2"));
		
		button_exit = new TripleButton(atlas.GetRegionByName("exit_1"), atlas.GetRegionByName("exit_2"));
		button_exit.SetW(100); button_exit.SetH(100);
		
		button_coins = new TripleButton(atlas.GetRegionByName("money_1"), atlas.GetRegionByName("money_2"));
		button_coins.SetW(100); button_coins.SetH(100);
		button_coins.SetPosition(button_coins.GetW2(), button_coins.GetH2());
		
		button_inv = new TripleButton(atlas.GetRegionByName("inv_1"), atlas.GetRegionByName("inv_2"));
		button_inv.SetW(100); button_inv.SetH(100);
		button_inv.SetPosition(button_inv.GetW2(), 150);

		button_use = new TripleButton(atlas.GetRegionByName("use_1"), atlas.GetRegionByName("use_2"));
		button_use.SetW(100); button_use.SetH(100);
		button_use.SetPosition(this.game.ClientW() - button_use.GetW2(),button_use.GetW2());
		
		panel = atlas.GetRegionByName("panel");
		
		this.click = assets.GetSound("click");
		this.cancel = assets.GetSound("cancel");
		this.ok = assets.GetSound("ok");

		this.empty = atlas.GetRegionByName("empty");
		
		this.font=assets.GetFont("font");
		
		// Region-less buttons used only as 400x100 hit boxes, stacked 100 apart; each centre sits
		// 50 below the text row DrawOptionsState draws at ClientH2()-200, -100, 0 and +100.
		button_music = new TripleButton(null);
		button_music.SetX(this.game.ClientW2()); button_music.SetY(this.game.ClientH2()+50-200); 
		button_music.SetW(400); button_music.SetH(100);
		button_sound = new TripleButton(null);
		button_sound.SetX(this.game.ClientW2()); button_sound.SetY(this.game.ClientH2()+50-100); 
		button_sound.SetW(400); button_sound.SetH(100);
		button_ads = new TripleButton(null);
		button_ads.SetX(this.game.ClientW2()); button_ads.SetY(this.game.ClientH2()+50-0); 
		button_ads.SetW(400); button_ads.SetH(100);
		button_menu = new TripleButton(null);
		button_menu.SetX(this.game.ClientW2()); button_menu.SetY(this.game.ClientH2()+50+100); 
		button_menu.SetW(400); button_menu.SetH(100);
		
		player.Init(assets);
		
		health = atlas.GetRegionByName("muscle_level");
		hungry = atlas.GetRegionByName("hunger_level");
		sleep = atlas.GetRegionByName("sleep_level");
		fat = atlas.GetRegionByName("fat_level");
		
		
		// Centres the view on the player: offset = player x minus half the client width, e.g.
		// player at 1500 on a 1000-wide client gives offset 1000.
		this.street.SetOffset(player.x-this.game.ClientW2());
		
		
		game.Play(music);
	}

	public void Save()
	{
		game.SaveInt("PLAYERSTATE",Game.PLAYER_STATE_STREET);
		player.Save();
	}
	
	private void DrawStats(Batch batch, float dt)
	{
		game.DrawStats(font, batch, dt, health, fat, sleep, hungry);
	}
	
	/**
	 * Dims the scene with a half-transparent overlay, draws the zooming panel and four text rows
	 * whose buttons scale to 1.1 while touched; the use button closes the menu and restores
	 * PREVSTATE.
	 */
	private void DrawOptionsState(Batch batch, float dt)
	{
		batch.SetColor(1,1,1, 0.5f);
		batch.DrawRegionFullScreen(empty);
		
		batch.SetWhiteColor();
		batch.Zoom(1-menuoffset/4);
		batch.DrawRegionCentered(panel, this.game.ClientW2(),this.game.ClientH2(), 1.4f, false);
		batch.SetColor(1,1,0.5f,1);
		
		if(game.ENGLISH)
			batch.DrawTextCentered(font,"OPTIONS",  this.game.ClientW2(),  this.game.ClientH2()-290, -24f);
		else
			batch.DrawTextCentered(font,"ОПЦИИ",  this.game.ClientW2(),  this.game.ClientH2()-290, -24f);
		
		
		batch.SetColor(1,1,1,1);
		
		float scalemusic=1;
		button_music.Update(dt);
		if(button_music.IsTouched()) scalemusic=1.1f;
		// Each handled click sets the touch as dispatched so HUD and walk checks later in the
		// frame skip it.
		if(button_music.IsClicked())
		{
			game.Play(click);
			game.SetMusic(!game.MUSICON);
			music.Stop();
			game.Play(music);
			Touch.SetDispatch(true);
		}
		
		float scalesound=1;
		button_sound.Update(dt);
		if(button_sound.IsTouched()) scalesound=1.1f;
		if(button_sound.IsClicked())
		{
			game.SetSound(!game.SOUNDON);
			game.Play(click);
			Touch.SetDispatch(true);
		}
		
		float scaleads=1;
		button_ads.Update(dt);
		if(button_ads.IsTouched()) scaleads=1.1f;
		// Only plays the click and consumes the touch.
		if(button_ads.IsClicked())
		{
			game.Play(click);
			Touch.SetDispatch(true);
		}
		
		float scalemenu=1;
		button_menu.Update(dt);
		if(button_menu.IsTouched()) scalemenu=1.1f;
		// Starts a fade-out with WANTSTATE Back, so Draw opens MenuScene when the fade finishes.
		if(button_menu.IsClicked())
		{
			game.Play(click);
			Touch.SetDispatch(true);
			STATE = State.FadeOut;
			Fader.FadeOut();
			WANTSTATE=State.Back;
		}
		
		if(game.ENGLISH)
		{
			
    		if(!game.MUSICON) batch.DrawTextCentered(font,"MUSIC:OFF",  this.game.ClientW2(),  this.game.ClientH2()-200, -24f, scalemusic);
    		else batch.DrawTextCentered(font,"MUSIC:ON",  this.game.ClientW2(),  this.game.ClientH2()-200, -24f, scalemusic);
    		
    		if(!game.SOUNDON) batch.DrawTextCentered(font,"SOUND:OFF",  this.game.ClientW2(),  this.game.ClientH2()-100, -24f, scalesound);
    		else batch.DrawTextCentered(font,"SOUND:ON",  this.game.ClientW2(),  this.game.ClientH2()-100, -24f, scalesound);

			if(!game.FULL) batch.DrawTextCentered(font,"REMOVE ADS",  this.game.ClientW2(),  this.game.ClientH2()-0, -24f, scaleads);
			batch.DrawTextCentered(font,"MAIN MENU",  this.game.ClientW2(),  this.game.ClientH2()+100, -24f, scalemenu);
		}
		else
		{
			
    		if(!game.MUSICON) batch.DrawTextCentered(font,"МУЗЫКА: ВЫКЛ",  this.game.ClientW2(),  this.game.ClientH2()-200, -24f, scalemusic);
    		else batch.DrawTextCentered(font,"МУЗЫКА: ВКЛ",  this.game.ClientW2(),  this.game.ClientH2()-200, -24f, scalemusic);
    		
    		if(!game.SOUNDON) batch.DrawTextCentered(font,"ЗВУК: ВЫКЛ",  this.game.ClientW2(),  this.game.ClientH2()-100, -24f, scalesound);
    		else batch.DrawTextCentered(font,"ЗВУК: ВКЛ",  this.game.ClientW2(),  this.game.ClientH2()-100, -24f, scalesound);

			if(!game.FULL) batch.DrawTextCentered(font,"УБРАТЬ РЕКЛАМУ",  this.game.ClientW2(),  this.game.ClientH2()-0, -24f, scaleads);
			batch.DrawTextCentered(font,"ВЫХОД В МЕНЮ",  this.game.ClientW2(),  this.game.ClientH2()+100, -24f, scalemenu);	
		}

		
		// Zoom back to 1 so the close button is drawn at normal size.
		batch.Zoom(1);
		
		button_use.SetScale(1,1);
		button_use.Update(dt);
		if(button_use.IsTouched()) button_use.SetScale(1.1f, 1.1f);
		button_use.Draw(batch);
		// Ignored while a fade runs; otherwise returns to the state that was active when Options
		// opened.
		if(button_use.IsClicked() && !Fader.IsBusy())
		{
			game.Play(ok);
			SetState(PREVSTATE);
			button_use.Reset();
			prevtouch = false;
		} 
		
		this.menuoffset/=1+8*dt;		
	}
	
	@Override
	public void Draw(Batch batch, float dt) 
	{
		// While a fade runs the touch counts as consumed for the whole frame; otherwise it is
		// cleared, so the handlers below can claim it.
		if(Fader.IsBusy()) Touch.SetDispatch(true);
		else Touch.SetDispatch(false);
		
		batch.ClearColor(1,0,0);
		
		batch.Begin();			
		
		this.street.Draw(batch, dt);
		// The player is drawn with the street offset so both scroll together.
		this.player.Draw(batch, dt, this.street.offset, batch.GetMatrix());
		
		if(STATE==State.Game)
		{
			DrawGameState(batch, dt);
		}
		
		// Shows two choice buttons 60 px left and right of the active object and 70 above it, in
		// screen space by subtracting the offset; this indexes objects with activeobject, so it
		// must be a valid index. A click only sets WANTSTATE and starts a fade-out; the switch
		// happens below.
		if(isgotokach)
		{
			kach.SetPosition(this.street.objects.get(this.street.activeobject).x-60-this.street.offset,this.street.objects.get(this.street.activeobject).y-70);
			kach.SetScale(1,1);
			kach.Update(dt);
			if(kach.IsTouched()) kach.SetScale(1.1f, 1.1f);
			kach.Draw(batch);
			
			if(kach.IsClicked())
			{
				game.Play(click);
				WANTSTATE = State.Kach;
				Fader.FadeOut();
			}
			
			
			beg.SetPosition(this.street.objects.get(this.street.activeobject).x+60-this.street.offset,this.street.objects.get(this.street.activeobject).y-70);
			beg.SetScale(1,1);
			beg.Update(dt);
			if(beg.IsTouched()) beg.SetScale(1.1f, 1.1f);
			beg.Draw(batch);
			
			if(beg.IsClicked())
			{
				game.Play(click);
				WANTSTATE = State.Run;
				Fader.FadeOut();
			}
			
		}

		
		
		
		if(STATE==State.Options)
		{
			DrawOptionsState(batch, dt);
		}
		
		if(STATE==State.Camera)
		{
			DrawCameraState(batch, dt);
		}
		
		if(STATE==State.WalkTo)
		{
			DrawWalkToState(batch, dt);
		}
		
		// Faint STATE label at the top centre.
		batch.SetColor(1,1,1, 0.2f);
		batch.DrawTextCentered(font,"STATE:"+ STATE,  this.game.ClientW2(),  0, -24f);
		batch.SetWhiteColor();
		
		batch.End();
		
		// FADING
		if(Fader.GetFadeState()==Fader.FadeState.OnFadeIn)
		{
			// Once the fade-in completes the scene enters normal play.
			STATE=State.Game;
		}
		
		// After a fade-out, WANTSTATE picks the next scene; each branch saves first so the next
		// scene reads the current player data.
		if(Fader.GetFadeState()==Fader.FadeState.OnFadeOut)
		{
			if(WANTSTATE==State.Run)
			{
				Save();
				game.SetScene(new RunScene(game));
				return;
			}
			
			if(WANTSTATE==State.Kach)
			{
				Save();
				game.SetScene(new KachScene(game));
				return;
			}
			
			if(WANTSTATE==State.Back)
			{
				Save();
				game.SetScene(new MenuScene(game));
				return;
			}
			
			if(WANTSTATE==State.Home)
			{
				// Places the player at (2300, 530) before saving, so that position is stored for
				// the next scene.
				player.x=(1900+400);
				player.y=(500+30);
				Save();
				game.SetScene(new GameScene(game));
				return;
			}
			
			if(WANTSTATE==State.Mebel)
			{
				Save();
				game.SetScene(new MebelScene(game));
			}
			
			if(WANTSTATE==State.Products)
			{
				Save();
				game.SetScene(new ProductsScene(game));
			}
			
			if(WANTSTATE==State.Proteine)
			{
				Save();
				game.SetScene(new ProteineScene(game));
			}
			
		}
		
		// Kept for release detection in the next frame.
		prevtouch=Touch.IsTouched();
	}

	
	/**
	 * While walking, dragging and the HUD stay active; a tap release that changes the active
	 * object stops the walk, stands the player and returns to Game.
	 */
	private void DrawWalkToState(Batch batch, float dt)
	{
		CheckCameraMove(dt);
		DrawHud(batch, dt); 

		
		// A release means touched last frame, not touched now, and not already consumed by the HUD
		// or a drag.
		if(prevtouch && !Touch.IsTouched(0) && !Touch.IsDispatched())
		{
			int ao = this.street.activeobject;
			
			this.street.GetActiveObject(dt);
			
			if(ao != this.street.activeobject)
			{
				game.Play(click);
				this.player.state=PlayerState.Stand;
				SetState(State.Game);
			}
		}
	}
	
	/**
	 * Checks for a drag, draws the HUD and re-picks the active object each frame; a change hides
	 * the kach choice and plays a click.
	 */
	private void DrawGameState(Batch batch, float dt)
	{
		CheckCameraMove(dt);
		DrawHud(batch, dt);
		
		int ao = this.street.activeobject;
		this.street.GetActiveObject(dt);
		if(ao!=this.street.activeobject)
		{
			isgotokach=false;
			game.Play(click);
		}
		
		DrawExitButton(batch, dt);
	}
	
	/**
	 * Fade-out helpers: each sets WANTSTATE so Draw opens the matching scene once the fade ends.
	 */
	public static void SetExitState()
	{
		Fader.FadeOut();
		WANTSTATE=State.Home;
		STATE=State.FadeOut;
	}
	
	public static void SetMebelState()
	{
		Fader.FadeOut();
		WANTSTATE=State.Mebel;
		STATE=State.FadeOut;
	}
	
	public static void SetProductsState()
	{
		Fader.FadeOut();
		WANTSTATE=State.Products;
		STATE=State.FadeOut;
	}
	
	public static void SetProteineState()
	{
		Fader.FadeOut();
		WANTSTATE=State.Proteine;
		STATE=State.FadeOut;
	}
	
	/**
	 * Unlike the fade helpers, this stays in the scene and shows the kach/beg choice.
	 */
	public static void SetKachState()
	{
		isgotokach=true;
		STATE=State.Game;
	}
	
	/**
	 * Only with an active object (index 0 or more): places the exit button where the beg button
	 * would go, and while the kach choice is shown it is reset instead of updated and drawn. A
	 * click maps the object id 0-6 to a walk state, targets the object's x and enters WalkTo;
	 * another id leaves the player state unchanged but still starts WalkTo.
	 */
	private void DrawExitButton(Batch batch, float dt)
	{
		if(this.street.activeobject>=0)
		{
		button_exit.SetPosition(this.street.objects.get(this.street.activeobject).x+60-this.street.offset,this.street.objects.get(this.street.activeobject).y-70);
		button_exit.SetScale(1,1);
		
		if(!isgotokach)
		{
		button_exit.Update(dt);
		if(button_exit.IsTouched()) button_exit.SetScale(1.1f, 1.1f);
		button_exit.Draw(batch);
		}
		else button_exit.Reset();
		
		if(button_exit.IsClicked())
		{
			ActiveObject obj = this.street.objects.get(this.street.activeobject);
			
			if(obj.id==6)	this.player.state=PlayerState.WalkToHome;
			if(obj.id==5)	this.player.state=PlayerState.WalkToKach;
			if(obj.id==4)	this.player.state=PlayerState.WalkToClub;
			if(obj.id==3)	this.player.state=PlayerState.WalkToShop;
			if(obj.id==2)	this.player.state=PlayerState.WalkToMebel;
			if(obj.id==1)	this.player.state=PlayerState.WalkToDrugs;
			if(obj.id==0)	this.player.state=PlayerState.WalkToWork;
						
			this.player.wantx= obj.x;
			SetState(State.WalkTo);
			game.Play(click);
			Touch.SetDispatch(true);
		}
		}
	}
	
	public void SetState(State state)
	{
		this.STATE=state;
	}
	
	
	/**
	 * Drags the street with the finger: offset = GetWantOffsetX() - RawX, e.g. 500 and 120 give
	 * 380. On an unconsumed release it returns to PREVSTATE and sets PREVSTATE to Camera; the
	 * touch is then marked consumed every frame so no button reacts to the drag.
	 */
	private void DrawCameraState(Batch batch, float dt)
	{
		street.SetOffset(street.GetWantOffsetX() - Touch.RawX());
				
		if(!Touch.IsTouched() && !Touch.IsDispatched())
		{
			prevtouch=false;
			SetState(PREVSTATE);
			PREVSTATE=State.Camera;
			Touch.SetDispatch(true);
		}
		
		Touch.SetDispatch(true);
		
		batch.SetColor(1, 1, 1, 0.5f);
		

		DrawExitButton(batch, dt);
		
		batch.SetWhiteColor();
		DrawHud(batch, dt);
	}
	
	/**
	 * A touch moving more than 10 px on either axis switches to Camera, remembering the state to
	 * return to.
	 */
	private void CheckCameraMove(float dt)
	{
		if(Touch.IsTouched() && (TripleMath.Abs(Touch.RawX())>10||TripleMath.Abs(Touch.RawY())>10 ) )
		{
			PREVSTATE=STATE;
			SetState(State.Camera);
			Touch.SetDispatch(true);
		}
	}
	
	/**
	 * The use button opens Options, saving PREVSTATE and resetting menuoffset; coins only click;
	 * the inventory button is checked but not updated or drawn here.
	 */
	private void DrawHud(Batch batch, float dt)
	{
		button_use.SetScale(1,1);
		button_use.Update(dt);
		if(button_use.IsTouched()) button_use.SetScale(1.1f, 1.1f);
		button_use.Draw(batch);
		if(button_use.IsClicked() && !Fader.IsBusy() && !Touch.IsDispatched())
		{
			Touch.SetDispatch(true);
			game.Play(click);
			PREVSTATE=STATE;
			menuoffset=1;
			SetState(State.Options);	
		} 
		
		
		
		button_coins.SetScale(1,1);
		button_coins.Update(dt);
		if(button_coins.IsTouched()) button_coins.SetScale(1.1f, 1.1f);
		button_coins.Draw(batch);
		if(button_coins.IsClicked() && !Fader.IsBusy() && !Touch.IsDispatched())
		{
			game.Play(click);
			Touch.SetDispatch(true);
		} 
		
		
		button_inv.SetScale(1,1);
		if(button_inv.IsTouched()) button_inv.SetScale(1.1f, 1.1f);
		if(button_inv.IsClicked() && !Fader.IsBusy() && !Touch.IsDispatched())
		{
			game.Play(click);
			Touch.SetDispatch(true);
		} 

		
		// Coin total with a dollar suffix, e.g. 150 becomes "150$", at (90, 24) scaled 0.7.
		batch.DrawTextLeft(font,Integer.toString(this.game.COINS).concat("$"),  90, 24, -24f,0.7f,0.7f);
		
		DrawStats(batch, dt);
	}
	
	
	/**
	 * Releases only the street.
	 */
	@Override
	public void Dispose() 
	{
		this.street.Dispose();
	}

	@Override
	public void Back() {
		
	}

	@Override
	public void Menu() {
		
	}
}
