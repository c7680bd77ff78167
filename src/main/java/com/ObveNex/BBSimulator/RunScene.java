/*
 * Runs this scene as a small state machine driven from Draw. Home waits for a click after the
 * fade-in, then Run scrolls the world at 500 pixels per second and lets a touch start a jump. When
 * jumperpool reports a hit, Products plays the hit sound and the Fall animation, adds three
 * Oskolok entries and slows the scroll to 0 on the ground. Restart and home buttons then appear;
 * either one starts a fade-out, after which Draw swaps in a new RunScene or a StreetScene. The
 * constructor only queues assets; Init, called after loading, fetches them and places the player.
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
import triple.gdx.TripleMusic;
import triple.gdx.TripleSound;

public class RunScene extends Scene
{
	private TripleSound hit, jump;
	private TripleMusic music;
	private Font font;
	private TripleButton restart, home;
	private Region road, jumper, back0, back1, grass, fat, hungry, health, sleep;
	private JumperPool jumperpool;
	/**
	 * offset is the distance scrolled so far, advanced by speed (pixels per second) each frame; y
	 * is the jump height relative to the ground, negative while airborne and clamped back to 0 on
	 * landing.
	 */
	private float offset = 0, speed = 0, y;
	private Game game;
	private State state = State.Home;
	/**
	 * Only a jump resets vy and gravity, so while grounded both keep growing and y is clamped to 0
	 * every frame.
	 */
	private float vy = 0, gravity = 0;
	private Player player;
	/**
	 * Target picked by the end buttons and acted on once the fade-out completes: Home reloads this
	 * scene, Street opens the street.
	 */
	private State wantstate = State.Home;
	private AnimationPool animatedpool;

	/**
	 * Draws four parallax layers moving at 1/4, 1/3, 1/2 and all of offset, each tiled from newx;
	 * Java's % keeps newx in (-W, 0], so with back0 800 wide and offset 1000 the tiles start at
	 * -250, 550, 1350 and 2150.
	 */
	private void DrawBackground(Batch batch, float delta)
	{
		float newx = -offset/4 % back0.W();
		int i;
		for (i=0; i < 4; i++)
			batch.DrawRegion(back0, back0.W()*i + newx, Game.ClientH() - 720);

		newx = -offset/3 % back1.W();
		for (i=0; i < 3; i++)
			batch.DrawRegion(back1, back1.W()*i + newx, Game.ClientH() - 460);

		newx = -offset/2 % grass.W();
		for (i=0; i < 3; i++)
			batch.DrawRegion(grass, grass.W()*i + newx, Game.ClientH() - 320);

		newx = -offset % road.W();
		for (i=0; i < 4; i++)
			batch.DrawRegion(road, road.W()*i + newx, Game.ClientH() - 320);
	}

	public RunScene(Game game)
	{
		this.game = game;
		Assets().PreloadSound("click").PreloadAtlas("street").PreloadMusic("runmusic");
		player = new Player(Assets(), 0.91f, PLayerPosition.Run);
		Assets().PreloadFont("font");
		Assets().PreloadAtlas("gamescene").PreloadAtlas("beg").PreloadSound("jump").PreloadSound("hit");
	}

	@Override
	public void Loading(Batch batch, float delta, float percent)
	{	
	}

	@Override
	public void Init(TripleManager assets)
	{
		music = assets.GetMusic("runmusic");
		jump = assets.GetSound("jump");
		hit = assets.GetSound("hit");
		font = assets.GetFont("font");
		Atlas begAtlas = assets.GetAtlas("beg");
		restart = new TripleButton(begAtlas.GetRegionByName("restart_1"), begAtlas.GetRegionByName("restart_2"));
		restart.SetPosition(Game.ClientW2()-200, Game.ClientH2());
		home = new TripleButton(begAtlas.GetRegionByName("home_1"), begAtlas.GetRegionByName("home_2"));
		home.SetPosition(Game.ClientW2()+200, Game.ClientH2());
		road = begAtlas.GetRegionByName("road");
		jumper = begAtlas.GetRegionByName("jumper");
		jumperpool = new JumperPool(begAtlas);
		Atlas gameSceneAtlas = assets.GetAtlas("gamescene");
		health = gameSceneAtlas.GetRegionByName("muscle_level");
		hungry = gameSceneAtlas.GetRegionByName("hunger_level");
		sleep = gameSceneAtlas.GetRegionByName("sleep_level");
		fat = gameSceneAtlas.GetRegionByName("fat_level");
		Atlas streetAtlas = assets.GetAtlas("street");
		back0 = streetAtlas.GetRegionByName("back0");
		back1 = streetAtlas.GetRegionByName("back1");
		// Trims back1 by 4 pixels on each side and grass by 1 pixel on each side before they are
		// tiled.
		back1.X(back1.X()+4);
		back1.W(back1.W()-8);
		grass = streetAtlas.GetRegionByName("grass");
		grass.X(grass.X()+1);
		grass.W(grass.W()-2);
		player.Init(assets);
		player.skeletone.SetAnimation("Ready");
		player.skeletone.GetAnimation("Ready").SetSpeed(0.4f);
		player.skeletone.SetPosition(Game.ClientW2()-500, Game.ClientH() - 120);
		animatedpool = new AnimationPool(assets, 10);
		Fader.FadeIn();
	}

	@Override
	public void Draw(Batch batch, float delta)
	{
		// Dispatch is switched off at the start of every frame and only switched on in the frame
		// the run starts.
		Touch.SetDispatch(false);
		offset += speed*delta;
		batch.ClearIntColor(192, 231, 255);
		batch.Begin();
		DrawBackground(batch, delta);
		jumperpool.Draw(batch, delta, speed, -y, state);
		batch.SetWhiteColor();
		// The state check makes the crash happen once: after the switch to Products, later hits
		// are ignored.
		if (jumperpool.IsHitted() && (state == State.Run))
		{
			state = State.Products;
			player.skeletone.SetAnimation("Fall", 0.5f);
			
			Game.Play(hit);
			music.Stop();
			animatedpool.AddOskolok();
			animatedpool.AddOskolok();
			animatedpool.AddOskolok();
		}
		animatedpool.Draw(batch, delta, offset);
		player.Draw(batch, delta, 0, null);
		jumperpool.PostDraw(batch, delta);
		// Starting needs a click on the home screen after the fade-in has finished.
		if ((state == State.Home) && !Fader.IsBusy())
		{
			if (Touch.IsClicked())
			{
				state = State.Run;
				speed = 500;
				Game.Play(music);
				player.skeletone.SetAnimation("Run", 1.6f);
				Touch.SetDispatch(true);
			}
		}
		if (state == State.Run)
		{
			if (Touch.IsTouched())
			{
				// Jumping is allowed only on the ground; landing sets y to exactly 0, so this
				// comparison holds.
				if (y == 0)
				{
					player.PlayStepSound();
					Game.Play(jump);
					vy = -500;
					gravity = 0;
					player.skeletone.SetAnimation("Jump", 0.8f);
				}
			}
		}
		if ((state == State.Run) || (state == State.Products))
		{	
			// Gravity itself grows by 3000 per second, so the pull strengthens during a jump; at
			// 60 fps the first frame gives gravity 50, vy about -499.17 and y about -8.32.
			gravity += 3000*delta;
			vy += gravity*delta;
			y += vy*delta;
			if (y >= 0)
			{
				y = 0;
				if (state == State.Run)
					player.skeletone.SetAnimation("Run", 1.6f);
				else
				{
					// While Fall is still playing, Land waits until its time passes 0.9.
					if (player.skeletone.GetCurrentAnimation().GetName().equals("Fall"))
					{
						if (player.skeletone.GetCurrentAnimation().GetTime() > 0.9f)
							player.skeletone.SetAnimation("Land", 0.03f);
					}
					else
						player.skeletone.SetAnimation("Land", 0.03f);
					// The crash slowdown happens only on the ground: from 500 at 300 per second,
					// speed reaches 0 after about 1.67 seconds.
					speed -= 300*delta;
					if (speed < 0)
						speed = 0;
				}
			}

			// speed stays 500 through the run, so the buttons only appear once the crash slowdown
			// has stopped.
			if (speed <= 0)
			{
				restart.Update(delta);
				restart.Draw(batch);
				home.Update(delta);
				home.Draw(batch);
				if (restart.IsClicked())
				{
					wantstate = State.Home;
					Fader.FadeOut();
				}
				if (home.IsClicked())
				{
					Fader.FadeOut();
					wantstate = State.Street;
				}
			}

			player.skeletone.SetPosition(player.skeletone.GetX(), Game.ClientH() - 120 + y);
		}
		Game.DrawStats(font, batch, delta, health, fat, sleep, hungry);
		batch.End();
		// The scene switch runs after batch.End once the fader reports OnFadeOut; a restart builds
		// a fresh RunScene, which begins at Home.
		if (Fader.GetFadeState() == Fader.FadeState.OnFadeOut)
		{
			if (wantstate == State.Home)
				Game.SetScene(new RunScene(game));
			else
			{
				if (wantstate == State.Street)
					Game.SetScene(new StreetScene(game, 1490));
			}
		}
	}

	@Override
	public void Back()
	{
	}

	@Override
	public void Menu()
	{
	}

	@Override
	public void Dispose()
	{
	}
}
