/*
 * Main menu scene that leads into play, quits the app or opens an options overlay. The constructor
 * only queues assets, Init fetches them, builds the buttons, starts the music and begins a
 * fade-in, and Draw runs the menu every frame. STATE decides whether the options overlay is drawn
 * on top, while WANTSTATE decides what happens once a fade-out finishes. When the fader reports
 * OnFadeOut, OnFadeOut either exits or opens the scene picked by the saved PLAYER_STATE.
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
import triple.gdx.TripleGame;
import triple.gdx.TripleManager;
import triple.gdx.TripleMusic;
import triple.gdx.TripleSound;

public class MenuScene extends Scene {
	/**
	 * Vertical step between option rows: labels sit at ClientH2() -200, -100, 0 and +100, and each
	 * button's hit area is 50 below its label.
	 */
	private static final float off         = 100.0f;
	// music
	private TripleMusic        music;
	// sound click
	private TripleSound        click;
	private TripleButton       button_play;
	private TripleButton       button_lang;
	private TripleButton       button_music;
	private TripleButton       button_sound;
	private TripleButton       button_ads;
	private TripleButton       buttonexit;
	private TripleButton       buttonoptions;
	private Region             logo_1,logo_2;
	private Region             body;
	private Region             empty;
	private Region             panel;
	private Font               font;
	/**
	 * Where a finished fade-out leads; it starts as Game and only the exit button changes it to
	 * Exit.
	 */
	private State              WANTSTATE   = State.Game;
	/**
	 * Game shows the plain menu, Options adds the overlay; the play button reacts only in Game.
	 */
	private State              STATE       = State.Game;
	/**
	 * Opening animation of the options panel: set to 1 when opened, then shrunk every frame so its
	 * zoom 1 - menuoffset/4 rises from 0.75 toward 1.
	 */
	private float              menuoffset  = 0.0f;
	private Game                              game;
	// constructor
	public MenuScene(Game game) {
		// Only queues loading; the regions, sounds and font are read in Init, so they must be
		// loaded by then.
		this.game   = game;
		// atlases
		Assets().PreloadAtlas("menuscene");
		// sounds
		Assets().PreloadSound("click");
		// music
		Assets().PreloadMusic("music");
		
		// Game-scene atlas and font are needed here for the overlay's dim layer, its panel and the
		// option labels.
		Assets().PreloadAtlas("gamescene");
		Assets().PreloadFont("font");
	}
	@Override
	public void Loading(Batch batch,float delta,float percent) {
	}
	// initialization
	@Override
	public void Init(TripleManager assets) {
		// Read after the previous scene was disposed (it saves its PLAYERSTATE then). It picks
		// which scene play resumes into, using values 0 to 4.
		Game.PLAYER_STATE = Game.LoadInt("PLAYERSTATE");
		// Play is centred horizontally, exit sits 80 from the left edge and options 80 from the
		// right, all at ClientH2() + 200.
		button_play     = new TripleButton(Assets().GetAtlas("menuscene").GetRegionByName("play"));
		button_play.SetPosition(Game.ClientW2(),Game.ClientH2() + 200);
		buttonexit      = new TripleButton(Assets().GetAtlas("menuscene").GetRegionByName("exit_1"),Assets().GetAtlas("menuscene").GetRegionByName("exit_2"));
		buttonexit.SetPosition(80.0f,Game.ClientH2() + 200);
		buttonoptions   = new TripleButton(Assets().GetAtlas("menuscene").GetRegionByName("use_1"),Assets().GetAtlas("menuscene").GetRegionByName("use_2"));
		buttonoptions.SetPosition(Game.ClientW() - 80,Game.ClientH2() + 200);		
		// sounds
		click             = Assets().GetSound("click");
		
		music             = Assets().GetMusic("music");
		// skins
		body              = assets.GetAtlas("menuscene").GetRegionByName("logo_3");
		logo_1            = assets.GetAtlas("menuscene").GetRegionByName("logo_1");
		logo_2            = assets.GetAtlas("menuscene").GetRegionByName("logo_2");
		
		font              = assets.GetFont("font");
		
		Atlas       atlas    = assets.GetAtlas("gamescene");
		empty                = atlas.GetRegionByName("empty");
		panel                = atlas.GetRegionByName("panel");
		
		
		// The four option buttons have no region: they are invisible 400 by 100 hit areas whose
		// labels DrawOptionsState draws as text; for example music sits at ClientH2() + 50 - 200.
		button_music      = new TripleButton(null);
		button_music.SetX(Game.ClientW2());
		button_music.SetY(Game.ClientH2() + 50 - 2 * off);
		button_music.SetW(400.0f);
		button_music.SetH(100.0f);
		
		button_sound      = new TripleButton(null);
		button_sound.SetX(Game.ClientW2());
		button_sound.SetY(Game.ClientH2() + 50 - 1 * off);
		button_sound.SetW(400.0f);
		button_sound.SetH(100.0f);
		
		button_ads        = new TripleButton(null);
		button_ads.SetX(Game.ClientW2());
		button_ads.SetY(Game.ClientH2() + 50 - 0 * off);
		button_ads.SetW(400.0f);
		button_ads.SetH(100.0f);
		
	
		
		button_lang       = new TripleButton(null);
		button_lang.SetX(Game.ClientW2());
		button_lang.SetY(Game.ClientH2() + 50 + 1 * off);
		button_lang.SetW(400.0f);
		button_lang.SetH(100.0f);
		
		// play music
		Game.Play(music);
		// fade in
		Fader.FadeIn();
	}
	// drawing
	@Override
	public void Draw(Batch batch,float delta) {
		
		// Recomputed every frame; a click handled later in the frame can set it to true again.
		if (Fader.IsBusy()) { Touch.SetDispatch(true); } else { Touch.SetDispatch(false); }
				
		// set volume
		music.SetVolume(1.0f - Fader.GetFader());
		// zoom
		batch.Zoom(1.0f + Fader.GetFader() / 4.0f);
		batch.Begin();
		// background
		batch.DrawRegionInRectangle(logo_2,0,0,Game.ClientW(),Game.ClientH2() - 100);
		batch.DrawRegionInRectangle(logo_1,0,Game.ClientH2() - 100,Game.ClientW(),Game.ClientH2() + 100);
		// title
		batch.DrawRegionCentered(body,Game.ClientW2(),Game.ClientH2() - 130);
		
		
		// play button
		button_play.SetScale(1.0f,1.0f);
		button_play.Update(delta);
		// Scale is reset every frame and enlarged only while touched; for play this also needs
		// STATE Game, so it stays still under the overlay.
		if (button_play.IsTouched() && STATE == State.Game) {
			button_play.SetScale(1.1f,1.1f);
		}
		button_play.Draw(batch);
		// if play button is clicked
		if (button_play.IsClicked() && Fader.GetFadeState() == Fader.FadeState.None && STATE == State.Game) {
			Game.Play(click);
			// fade out
			Fader.FadeOut();
		}
		// exit button
		buttonexit.SetScale(1.0f,1.0f);
		buttonexit.Update(delta);
		if (buttonexit.IsTouched()) {
			buttonexit.SetScale(1.1f,1.1f);
		}
		buttonexit.Draw(batch);
		// if exit button is clicked
		if (buttonexit.IsClicked() && Fader.GetFadeState() == Fader.FadeState.None) {
			Game.Play(click);
			// exit state
			WANTSTATE = State.Exit;
			// fade out
			Fader.FadeOut();
		}
		
		// button options
		buttonoptions.SetScale(1.0f,1.0f);
		buttonoptions.Update(delta);
		if (buttonoptions.IsTouched()) {
			buttonoptions.SetScale(1.1f,1.1f);
		}
		buttonoptions.Draw(batch);
		// Toggles the overlay; resetting menuoffset to 1 restarts its opening animation every time
		// it opens.
		if (buttonoptions.IsClicked() && Fader.GetFadeState() == Fader.FadeState.None) {
			Game.Play(click);
			if (STATE == State.Game) {
				STATE                 = State.Options;
				menuoffset            = 1.0f;
			} else {
				STATE                 = State.Game;
			}
		}
		
		
		
		// unzoom
		batch.Zoom(1.0f);
		// on fade out
		if (Fader.GetFadeState() == Fader.FadeState.OnFadeOut) { OnFadeOut(batch); }
		
		
		// Drawn last inside the same Begin/End, so the overlay covers the menu.
		if (STATE == State.Options) {
			DrawOptionsState(batch,delta);
		}
		
		
		
		batch.End();
	}
	/**
	 * Ends the batch, then exits or builds the scene that matches PLAYER_STATE; the street scene
	 * also gets the saved "X". If PLAYER_STATE matches none of the five values, no scene is set.
	 */
	private void OnFadeOut(Batch batch) {
		batch.End();
		if        (WANTSTATE == State.Exit) {
			game.Exit();
		} else if (WANTSTATE == State.Game) {
			if (Game.PLAYER_STATE == Game.PLAYER_STATE_HOME) {
				TripleGame.SetScene(new GameScene(game));
			} else if (Game.PLAYER_STATE == Game.PLAYER_STATE_STREET) {
				TripleGame.SetScene(new StreetScene(game,Game.LoadInt("X")));
			} else if (Game.PLAYER_STATE == Game.PLAYER_STATE_PRODUCTS) {
				TripleGame.SetScene(new ProductsScene(game));
			} else if (Game.PLAYER_STATE == Game.PLAYER_STATE_PROTEINS) {
				TripleGame.SetScene(new ProteineScene(game));
			} else if (Game.PLAYER_STATE == Game.PLAYER_STATE_KACH) {
				TripleGame.SetScene(new KachScene(game));
			}
		}
	}
	
	/**
	 * Dims the whole screen with a half-transparent region, then draws the panel at 1.4 scale
	 * under the menuoffset zoom.
	 */
	private void DrawOptionsState(Batch batch,float delta) {
		batch.SetColor(1.0f,1.0f,1.0f,0.5f);
		batch.DrawRegionFullScreen(empty);
		batch.SetWhiteColor();
		
		batch.Zoom(1.0f - menuoffset / 4.0f);
		batch.DrawRegionCentered(panel,Game.ClientW2(),Game.ClientH2(),1.4f,false);
		batch.SetColor(1.0f,1.0f,0.5f,1.0f);
		if (Game.ENGLISH) { batch.DrawTextCentered(font,"OPTIONS",Game.ClientW2(),Game.ClientH2() - 290,-24.0f); } else { batch.DrawTextCentered(font,"ОПЦИИ",Game.ClientW2(),Game.ClientH2() - 290,-24.0f); }
		batch.SetColor(1.0f,1.0f,1.0f,1.0f);
		
		
		// Each row works the same way: Update the button, enlarge the label to 1.1 while touched,
		// and on a click play the sound, change a setting and set touch dispatch.
		float music_scale   = 1.0f;
		button_music.Update(delta);
		if (button_music.IsTouched()) {
			music_scale = 1.1f;
		}
		if (button_music.IsClicked()) {
			Game.Play(click);
			// Flips MUSICON, then starts or stops the track to match the new value.
			Game.SetMusic(!Game.MUSICON);
			if (Game.MUSICON) {
				music.Play();
			} else {
				music.Stop();
			}
			Touch.SetDispatch(true);
		}
		
		float sound_scale   = 1.0f;
		button_sound.Update(delta);
		if (button_sound.IsTouched()) {
			sound_scale = 1.1f;
		}
		if (button_sound.IsClicked()) {
			// The flag is flipped before the click is played.
			Game.SetSound(!Game.SOUNDON);
			Game.Play(click);
			Touch.SetDispatch(true);
		}
		
		float ads_scale     = 1.0f;
		button_ads.Update(delta);
		if (button_ads.IsTouched()) {
			ads_scale = 1.1f;
		}
		if (button_ads.IsClicked()) {
			Game.Play(click);
			Touch.SetDispatch(true);
		}
		
		
		
		
		
		
		
		float lang_scale    = 1.0f;
		button_lang.Update(delta);
		if (button_lang.IsTouched()) {
			lang_scale = 1.1f;
		}
		if (button_lang.IsClicked()) {
			Game.Play(click);
			Touch.SetDispatch(true);
			// Flipped and saved under "ENGLISH"; the labels below already use the new language in
			// this frame.
			Game.ENGLISH      = !Game.ENGLISH;
			Game.SaveBoolean("ENGLISH",Game.ENGLISH);
		}
		
		if (Game.ENGLISH) {
		
		
		if (!Game.MUSICON) {
			batch.DrawTextCentered(font,"MUSIC:OFF",Game.ClientW2(),Game.ClientH2() - 2 * off,-24.0f,music_scale);
		} else {
			batch.DrawTextCentered(font,"MUSIC:ON",Game.ClientW2(),Game.ClientH2() - 2 * off,-24.0f,music_scale);
		}
		if (!Game.SOUNDON) {
			batch.DrawTextCentered(font,"SOUND:OFF",Game.ClientW2(),Game.ClientH2() - 1 * off,-24.0f,sound_scale);
		} else {
			batch.DrawTextCentered(font,"SOUND:ON",Game.ClientW2(),Game.ClientH2() - 1 * off,-24.0f,sound_scale);
		}
		// The ads label is hidden when Game.FULL, but its button is still updated above.
		if (!Game.FULL) {
			batch.DrawTextCentered(font,"REMOVE ADS",Game.ClientW2(),Game.ClientH2() - 0 * off,-24.0f,ads_scale);
		}
		batch.DrawTextCentered(font,"LANGUAGE: ENGLISH",Game.ClientW2(),Game.ClientH2() + 1 * off,-24.0f,lang_scale);
		
		
		} else {
			if (!Game.MUSICON) {
				batch.DrawTextCentered(font,"МУЗЫКА: ВЫКЛ",Game.ClientW2(),Game.ClientH2() - 2 * off,-24.0f,music_scale);
			} else {
				batch.DrawTextCentered(font,"МУЗЫКА: ВКЛ",Game.ClientW2(),Game.ClientH2() - 2 * off,-24.0f,music_scale);
			}
			if (!Game.SOUNDON) {
				batch.DrawTextCentered(font,"ЗВУК: ВЫКЛ",Game.ClientW2(),Game.ClientH2() - 1 * off,-24.0f,sound_scale);
			} else {
				batch.DrawTextCentered(font,"ЗВУК: ВКЛ",Game.ClientW2(),Game.ClientH2() - 1 * off,-24.0f,sound_scale);
			}
			if (!Game.FULL) {
				batch.DrawTextCentered(font,"УБРАТЬ РЕКЛАМУ",Game.ClientW2(),Game.ClientH2() - 0 * off,-24.0f,ads_scale);
			}
			batch.DrawTextCentered(font,"ЯЗЫК: РУССКИЙ",Game.ClientW2(),Game.ClientH2() + 1 * off,-24.0f,lang_scale);
		}
		
		
		batch.Zoom(1.0f);
		
		
		// Drawn again after the dim layer so the toggle stays visible for closing the overlay.
		buttonoptions.Draw(batch);
		// Decays by 1 + 8·delta per frame: at delta ≈ 0.0167 it divides by about 1.13, falling
		// below 0.1 after about 20 frames.
		menuoffset /= 1.0f + 8.0f * delta;
	}
	
	// disposing
	@Override
	public void Dispose() {
	}
	// on back
	@Override
	public void Back() {
		// Back quits the app directly without a fade.
		game.Exit();
	}

	// on menu
	@Override
	public void Menu() {
	}
}
