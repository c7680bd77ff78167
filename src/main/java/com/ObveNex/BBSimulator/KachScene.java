/*
 * Runs one screen of the game: a gym the player scrolls sideways through, with three pieces of
 * equipment (dorogka, stan, velo), item buttons, a HUD and an options overlay. Draw handles every
 * frame in a fixed order: background, items, equipment, the walk-to-equipment transition, the
 * exercise posts, the player, camera dragging, options, then the HUD. Tapping a piece of equipment
 * sets a Want state and shows an action button. Pressing that button makes the player walk to the
 * equipment, then play the exercise animation until close is pressed. STATE decides which input is
 * live, and Touch dispatch marks a touch as consumed within a frame. Init must run before the
 * first Draw, because it creates every region and button.
 */
package com.ObveNex.BBSimulator;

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
import triple.gdx.skeletone.IDrawBoneListener;
import triple.gdx.skeletone.TripleBone;

public class KachScene extends Scene implements IDrawBoneListener {

	/**
	 * Vertical spacing of the four option rows. Both the button hit areas in Init and the labels
	 * in DrawOptionsState step by this value, so they stay in line. The music button sits at
	 * ClientH2()+50-200 and its label at ClientH2()-200.
	 */
	private static final float off = 100f;
	private Region empty, panel;
	private TripleSound click, ok;
	private Font font;
	private TripleButton button_use, button_coins;
	/**
	 * Screen scale relative to a 720-pixel-high layout; a 1080-high screen gives 1.5. World
	 * positions and sprite scales are multiplied by it.
	 */
	private float ratio;

	private Inventory inventory;
	/**
	 * offset is the horizontal scroll in pixels, subtracted from every world X and clamped in
	 * Draw. menuoffset drives the options zoom: it is set to 1 on opening, decays inside
	 * DrawOptionsState and climbs back to 1 in UpdateOffsets.
	 */
	private float offset = 0f, menuoffset = 0f;
	/**
	 * The mode to return to when a camera drag ends or the options panel is closed.
	 */
	private State PREVSTATE = State.Game;

	private Region health, hungry, sleep, fat;
	public State STATE = State.Game;
	/**
	 * Target of the running fade-out: Back opens StreetScene and Home opens MenuScene once the
	 * Fader reports OnFadeOut.
	 */
	private State WANTSTATE = State.Game;
	/**
	 * Grows by 8 per second in Draw and feeds SmoothSin, which pulses the outline thickness and
	 * the price size.
	 */
	private float timer = 0f;
	private Game game;
	/**
	 * items and buttons are read as parallel arrays. DrawItems uses the same index i for both, so
	 * buttons needs at least items.size entries.
	 */
	private Array<InventoryItem> items = new Array<InventoryItem>();
	private Array<TripleButton> buttons = new Array<TripleButton>();
	private static final float infooff = -140f;
	/**
	 * Index of the selected item, or -1 for none. DrawInfo runs only when this is 0 or more.
	 */
	private int CURRENTITEM = -1;
	private TripleButton buttonexit;
	private Region enter, next, door;
	private TripleButton exit;
	private Region buy_1, buy_2;
	private TripleButton button_buy;
	private Label labeldescript;
	private TripleMusic music;
	private Region shtanga;
	private TripleButton button_music, button_sound, button_ads, button_menu;
	private Region shtanga_arm;
	private TripleButton dorogka;
	private Region velo_leg;
	private TripleButton velo;
	private TripleButton stanbutton;
	private TripleButton button_beg;
	private TripleButton button_stan;
	private TripleButton button_coke;
	private TripleButton button_arm;
	private TripleButton button_food;
	private TripleButton velo_want;
	private TripleButton close;
	private Region velo_post;

	/**
	 * Pivot of velo_leg relative to the velo centre, before scaling by ratio. DrawVelo and
	 * OnBoneDraw both use it, so the leg does not jump when riding starts.
	 */
	private static final float legoffx = -7f;
	private static final float legoffy = 50f;

	private Player player;

	/**
	 * currentstate moves from Stand to a Want state when equipment is tapped, then to Walk, then
	 * to the exercise state, and back to Stand on close. wantstate remembers which exercise to
	 * start when the walk ends.
	 */
	private PlayerState currentstate = PlayerState.Stand, wantstate = PlayerState.Stand;
	private float wantx = 0f;

	/**
	 * Set in DrawVeloPost so that OnBoneDraw, which receives no batch, can draw during the
	 * skeleton pass.
	 */
	private Batch batch;
	private IDrawBoneListener bonelistener;

	private boolean bone3checked = false;

	/**
	 * Only queues assets by name here. The regions, sounds and buttons are taken from the manager
	 * in Init, after loading. The player is scaled to 0.8 of the screen ratio.
	 */
	public KachScene(Game game) {
		this.game = game;
		ratio = Game.ClientH() / 720f;
		Assets().PreloadFont("font");
		Assets().PreloadSound("click").PreloadSound("ok");
		Assets().PreloadMusic("music");

		Assets().PreloadAtlas("gym").PreloadAtlas("gamescene");

		inventory = new Inventory(Assets(), null);
		player = new Player(Assets(), 0.8f * ratio, PLayerPosition.Kach);
		Fader.FadeIn();
	}

	/**
	 * The description label is 800 wide and centred. DrawInfo sets its position and text every
	 * frame, and it needs font, so Init fetches font first.
	 */
	private void InitItems(TripleManager assets) {
		float itemw = next.W() * ratio;
		labeldescript = new Label(font, -24, 0, 0, 800, 60, Label.Align.CENTER);
	}

	@Override
	public void Loading(Batch batch, float delta, float percent) {
	}

	@Override
	public void Init(TripleManager assets) {
		click = Assets().GetSound("click");
		ok = Assets().GetSound("ok");
		Atlas atlas = Assets().GetAtlas("gamescene");

		empty = atlas.GetRegionByName("empty");
		panel = atlas.GetRegionByName("panel");

		// The four option buttons have no region. They are invisible 400x100 hit areas centred on
		// the screen, and their text is drawn separately in DrawOptionsState.
		button_music = new TripleButton(null);
		button_music.SetX(Game.ClientW2());
		button_music.SetY(Game.ClientH2() + 50 - 2 * off);
		button_music.SetW(400f);
		button_music.SetH(100f);

		button_sound = new TripleButton(null);
		button_sound.SetX(Game.ClientW2());
		button_sound.SetY(Game.ClientH2() + 50 - 1 * off);
		button_sound.SetW(400f);
		button_sound.SetH(100f);

		button_ads = new TripleButton(null);
		button_ads.SetX(Game.ClientW2());
		button_ads.SetY(Game.ClientH2() + 50 - 0 * off);
		button_ads.SetW(400f);
		button_ads.SetH(100f);

		button_menu = new TripleButton(null);
		button_menu.SetX(Game.ClientW2());
		button_menu.SetY(Game.ClientH2() + 50 + 1 * off);
		button_menu.SetW(400f);
		button_menu.SetH(100f);

		Atlas gym = Assets().GetAtlas("gym");

		enter = gym.GetRegionByName("enter");
		next = gym.GetRegionByName("next");
		door = gym.GetRegionByName("exit");
		// Trims 10 pixels off the left of the door region while keeping its right edge. The exit
		// button and its outline both use this trimmed region.
		door.X(door.X() + 10);
		door.W(door.W() - 10);

		buttonexit = new TripleButton(door);
		// The start position holds the world coordinate. DrawGameState sets X to start minus
		// offset each frame, so the door scrolls with the room.
		buttonexit.SetStartPosition(487f * ratio, 398f * ratio);
		buttonexit.SetW(door.W() * ratio);
		buttonexit.SetH(door.H() * ratio);

		exit = new TripleButton(atlas.GetRegionByName("exit_1"),
				atlas.GetRegionByName("exit_2"));

		font = Assets().GetFont("font");

		button_use = new TripleButton(atlas.GetRegionByName("use_1"),
				atlas.GetRegionByName("use_2"));
		button_use.SetW(100.0f);
		button_use.SetH(100.0f);
		// Bottom-right corner: x is ClientW minus half the width and y is half the width, which is
		// 50 for a 100-pixel button.
		button_use.SetPosition(Game.ClientW() - button_use.GetW2(),
				button_use.GetW2()); // down_right

		button_coins = new TripleButton(atlas.GetRegionByName("money_1"),
				atlas.GetRegionByName("money_2"));
		button_coins.SetW(100.0f);
		button_coins.SetH(100.0f);
		button_coins.SetPosition(button_coins.GetW2(), button_coins.GetH2());

		music = Assets().GetMusic("music");

		// ///stats///
		health = atlas.GetRegionByName("muscle_level");
		hungry = atlas.GetRegionByName("hunger_level");
		sleep = atlas.GetRegionByName("sleep_level");
		fat = atlas.GetRegionByName("fat_level");

		buy_1 = assets.GetAtlas("inventory").GetRegionByName("buy_1");
		buy_2 = assets.GetAtlas("inventory").GetRegionByName("buy_2");

		button_buy = new TripleButton(buy_1, buy_2);

		inventory.Init(assets);
		InitItems(assets);

		shtanga = gym.GetRegionByName("shtanga");
		shtanga_arm = gym.GetRegionByName("shtanga_arm");

		dorogka = new TripleButton(gym.GetRegionByName("dorogka"));
		// Equipment sits at world X 1170, 1570 and 2170 times ratio. This lies inside the scroll
		// range that Draw clamps to 2800*ratio minus the screen width.
		dorogka.SetStartPosition(1170f * ratio, Game.ClientH() - 240f * ratio);
		dorogka.SetScale(ratio, ratio);
		velo = new TripleButton(gym.GetRegionByName("velo"));
		velo.SetStartPosition(2170f * ratio, Game.ClientH() - 240f * ratio);
		velo.SetScale(ratio, ratio);
		velo_leg = gym.GetRegionByName("velo_leg");
		velo_post = gym.GetRegionByName("velo_post");

		stanbutton = new TripleButton(gym.GetRegionByName("stan"));
		stanbutton.SetStartPosition(1570f * ratio, Game.ClientH() - 290f
				* ratio);
		stanbutton.SetScale(ratio, ratio);

		button_beg = new TripleButton(gym.GetRegionByName("beg_1"),
				gym.GetRegionByName("beg_2"));

		button_stan = new TripleButton(gym.GetRegionByName("stan_1"),
				gym.GetRegionByName("stan_2"));
		button_arm = new TripleButton(gym.GetRegionByName("arm_1"),
				gym.GetRegionByName("arm_2"));

		velo_want = new TripleButton(gym.GetRegionByName("velo_want_1"),
				gym.GetRegionByName("velo_want_2"));

		close = new TripleButton(gym.GetRegionByName("close_1"),
				gym.GetRegionByName("close_2"));

		button_coke = new TripleButton(gym.GetRegionByName("vitrina2"));
		button_coke.SetStartPosition(1600f * ratio, Game.ClientH() - 290f
				* ratio);

		player.Init(assets);
		player.x = 400f * ratio;
		player.y = Game.ClientH() - 370f * ratio;
		player.skeletone.SetAnimation("Idle", 0.3f);
		// Registers this scene only on the Velo animation, so OnBoneDraw fires while that
		// animation is drawn.
		player.skeletone.GetAnimation("Velo").SetDrawBoneListener(this);
		Game.Play(music);
	}

	private void DrawStats(Batch batch, float delta) {
		Game.DrawStats(font, batch, delta, health, fat, sleep, hungry);
	}

	/**
	 * Shares its pattern with DrawStan and DrawVelo. The equipment is scrolled, then a tap selects
	 * it, shows its outline and an action button 200*ratio below it, and pressing that button
	 * starts a walk toward it.
	 */
	private void DrawDorogka(Batch batch, float delta) {
		dorogka.SetX(dorogka.GetStartX() - offset);
		// Equipment takes input only while the player is standing or choosing. During a walk or an
		// exercise, a tap cannot switch to another machine.
		if (!IsPlayerBusy()) { /** DO NOT duplicate buttons **/
			dorogka.Update(delta);
		}

		if (dorogka.IsClicked()) {
			dorogka.Reset();
			Game.Play(click);
			currentstate = PlayerState.WantDorogka;
		}

		if (currentstate == PlayerState.WantDorogka) {
			// The outline is drawn before the machine itself, so the black copies end up behind it
			// as a border.
			DrawOutline(batch, dorogka.GetNormalRegion(), dorogka.GetX(),
					dorogka.GetY());
			button_beg.SetPosition(dorogka.GetX(), dorogka.GetY() - 200f
					* ratio);
			button_beg.Update(delta);
			if (button_beg.IsClicked()) {
				button_beg.Reset();
				Game.Play(click);
				currentstate = PlayerState.Walk;
				wantstate = PlayerState.WantDorogka;
				player.state = PlayerState.Walk;
				// Turns screen X back into world X, so the target holds if the camera scrolls
				// during the walk. With a start of 1170*ratio and offset 300, GetX is
				// 1170*ratio-300, and adding 300 gives the start again.
				player.wantx = dorogka.GetX() + offset;
			}
			button_beg.Draw(batch);
		}

		dorogka.Draw(batch);
	}

	private void DrawVelo(Batch batch, float delta) {
		velo.SetX(velo.GetStartX() - offset);
		if (!IsPlayerBusy()) { /** DO NOT duplicate buttons **/
			velo.Update(delta);
		}
		if (velo.IsClicked()) {
			velo.Reset();
			Game.Play(click);
			currentstate = PlayerState.WantVelo;
		}
		if (currentstate == PlayerState.WantVelo) {
			DrawOutline(batch, velo.GetNormalRegion(), velo.GetX(), velo.GetY());
			velo_want.SetPosition(velo.GetX(), velo.GetY() - 200f * ratio);
			velo_want.Update(delta);
			if (velo_want.IsClicked()) {
				velo_want.Reset();
				Game.Play(click);
				currentstate = PlayerState.Walk;
				wantstate = PlayerState.WantVelo;
				player.state = PlayerState.Walk;
				player.wantx = velo.GetX() + offset;
			}
			velo_want.Draw(batch);
		}

		velo.Draw(batch);
		// While riding, OnBoneDraw draws the leg aimed at the foot bone. Otherwise it is drawn
		// here, resting at 45 degrees.
		if (currentstate != PlayerState.Velo) {
			batch.DrawRegion(velo_leg, velo.GetX() + legoffx * ratio,
					velo.GetY() + legoffy * ratio, 0f, velo_leg.H2(), ratio,
					ratio, 45f);
		}
	}

	private void DrawStan(Batch batch, float delta) {
		stanbutton.SetX(stanbutton.GetStartX() - offset);
		if (!IsPlayerBusy()) /** DON'T duplicate buttons **/
			stanbutton.Update(delta);
		if (stanbutton.IsClicked()) {
			stanbutton.Reset();
			Game.Play(click);
			currentstate = PlayerState.WantStan;
		}

		if (currentstate == PlayerState.WantStan) {
			DrawOutline(batch, stanbutton.GetNormalRegion(), stanbutton.GetX(),
					stanbutton.GetY());
			DrawOutline(batch, shtanga, stanbutton.GetX(), stanbutton.GetY()
					+ (40f * ratio));

			// Stan offers two actions side by side, 100 unscaled pixels left and right of centre.
			// Both walk to the same X, but one leads to Stan and the other to Arm.
			button_stan.SetPosition(stanbutton.GetX() - 100f, stanbutton.GetY()
					- 200f * ratio);
			button_stan.Update(delta);
			if (button_stan.IsClicked()) {
				button_stan.Reset();
				Game.Play(click);
				currentstate = PlayerState.Walk;
				wantstate = PlayerState.WantStan;
				player.state = PlayerState.Walk;
				player.wantx = stanbutton.GetX() + offset;
			}
			button_arm.SetPosition(stanbutton.GetX() + 100f, stanbutton.GetY()
					- 200f * ratio);
			button_arm.Update(delta);
			if (button_arm.IsClicked()) {
				button_arm.Reset();
				Game.Play(click);
				currentstate = PlayerState.Walk;
				wantstate = PlayerState.WantArm;
				player.state = PlayerState.Walk;
				player.wantx = stanbutton.GetX() + offset;
			}

			button_arm.Draw(batch);
			button_stan.Draw(batch);
		}

		stanbutton.Draw(batch);
		// In Stan and Arm the post methods draw the bar following the hands, so the resting bar is
		// drawn only in the other states.
		if (currentstate != PlayerState.Stan && currentstate != PlayerState.Arm)
			batch.DrawRegionCentered(shtanga, stanbutton.GetX(),
					stanbutton.GetY() + 40f * ratio, ratio, false);
	}

	/**
	 * True for every state except Stand and the three Want states, so choosing between machines
	 * stays possible but walking or exercising locks them.
	 */
	private boolean IsPlayerBusy() {
		return !(currentstate == PlayerState.Stand
				|| currentstate == PlayerState.WantStan
				|| currentstate == PlayerState.WantDorogka || currentstate == PlayerState.WantVelo);
	}

	/**
	 * Lays out the selected item relative to x,y, the top of its button. With infooff at -140 the
	 * name sits at y-480 and the description at y-420. The cost follows at y-406+H and the buy
	 * button at y-290+H, where H is the label height, so both move down as the text grows.
	 */
	private void DrawInfo(Batch batch, float delta, float x, float y) {
		InventoryItem item = items.get(CURRENTITEM);
		String namestr = item.GetName();
		String descriptionstr = item.GetDescription();
		String coststr = Integer.toString(item.GetCost());

		batch.SetColor(1.0f, 1.0f, 0, 1f);
		batch.DrawTextCentered(font, namestr, x + 12, y - 340f + infooff,
				-24f, 0.8f);
		// The label is 800 wide, so starting it 400 left of x centres it on the item.
		labeldescript.SetX(x - 400f);
		labeldescript.SetY(y - 280f + infooff);
		labeldescript.SetText(descriptionstr);
		labeldescript.SetScale(0.6f);
		batch.SetColor(0.7f, 0.8f, 0.92f, 1f);
		labeldescript.Draw(batch);
		batch.SetColor(1.0f, 0.2f, 0, 1f);
		batch.DrawTextCentered(
				font,
				coststr.concat(" $"),
				x,
				y - 336f + infooff + labeldescript.GetH() + 70f,
				-24f,
				0.8f + TripleMath.SmoothSin(timer) * 0.2f);
		batch.SetWhiteColor();

		button_buy.SetPosition(x, y - 370f + infooff + labeldescript.GetH()
				+ 220f);
		button_buy.SetScale(1f, 1f);
		button_buy.Update(delta);

		if (button_buy.IsTouched() && STATE == State.Game)
			button_buy.SetScale(1.1f, 1.1f);

		button_buy.Draw(batch);
		batch.SetWhiteColor();

		// A buy click marks the touch as dispatched. DrawHud's use and coins checks later in the
		// frame then treat it as consumed.
		if (button_buy.IsClicked() && STATE == State.Game) {
			Touch.SetDispatch(true);
		}
	}
	
	/**
	 * Draws the region eight times in black, shifted by pix in each direction around (x, y). The
	 * normal draw that follows covers the middle and leaves a border. pix is 1+2s, so it is 1
	 * pixel at s=0 and 3 pixels at s=1.
	 */
	private void DrawOutline(Batch batch, Region region, float x, float y) {
		float s = TripleMath.SmoothSin(timer);
		float pix = 1f + 2f * s;
		batch.SetColor(0.0f, 0.0f, 0.0f, 1f); // draw black outline around
												// the region
		batch.DrawRegionCentered(region, x - pix, y, ratio, false);
		batch.DrawRegionCentered(region, x + pix, y, ratio, false);
		batch.DrawRegionCentered(region, x - pix, y - pix, ratio, false);
		batch.DrawRegionCentered(region, x - pix, y + pix, ratio, false);
		batch.DrawRegionCentered(region, x, y - pix, ratio, false);
		batch.DrawRegionCentered(region, x, y + pix, ratio, false);
		batch.DrawRegionCentered(region, x + pix, y - pix, ratio, false);
		batch.DrawRegionCentered(region, x + pix, y + pix, ratio, false);
		batch.SetWhiteColor();
	}

	/**
	 * The use button opens options: it sets menuoffset to 1 so the panel starts zoomed out, and
	 * records Game to return to.
	 */
	private void DrawHud(Batch batch, float delta) // draw use & coins buttons
	{
		button_use.SetScale(1f, 1f);
		// While STATE is Options, the button is updated instead by DrawOptionsState, which runs
		// earlier in the frame and treats its click as close.
		if (STATE != State.Options)
			button_use.Update(delta);
		if (button_use.IsTouched())
			button_use.SetScale(1.1f, 1.1f);
		button_use.Draw(batch);
		// Ignored during a fade, or when an earlier widget in this frame has already consumed the
		// touch.
		if (button_use.IsClicked() && !Fader.IsBusy() && !Touch.IsDispatched()) {
			Touch.SetDispatch(true);
			Game.Play(click);
			PREVSTATE = STATE;
			menuoffset = 1f;
			PREVSTATE = State.Game;
			STATE = State.Options;
			button_use.Reset();
		}

		button_coins.SetScale(1f, 1f);
		button_coins.Update(delta);
		if (button_coins.IsTouched()) {
			button_coins.SetScale(1.1f, 1.1f);
		}
		button_coins.Draw(batch);
		if (button_coins.IsClicked() && !Fader.IsBusy() && !Touch.IsDispatched()) {
			Game.Play(click);
			Touch.SetDispatch(true);
		}

		batch.DrawTextLeft(font, Integer.toString(Game.COINS).concat("$"),
				90.0f, 24.0f, -24.0f, 0.7f, 0.7f);
	}

	/**
	 * Outside options, menuoffset climbs by 20 per second up to 1. At a delta of 0.016 it gains
	 * 0.32 a frame, so it reaches 1 in about four frames from 0.
	 */
	private void UpdateOffsets(float delta) {
		if (STATE != State.Options) {
			menuoffset += 20f * delta;
			if (menuoffset > 1f)
				menuoffset = 1f;
		}
	}

	/**
	 * The enter tile sits at world 0, followed by eight next tiles spaced (W-2)*ratio apart and
	 * shifted left 4. With W=400 and ratio 1 they start at 394, 792, 1190 and so on, so neighbours
	 * overlap slightly.
	 */
	private void DrawBackground(Batch batch, float delta) {
		batch.DrawRegion(enter, 0f - offset, 0f, 1f * ratio, 1f * ratio);
		for (int i = 0; i < 8; ++i) {
			batch.DrawRegion(next, (next.W() - 2) * ratio * (i + 1) - 4f
					- offset, 0f, 1f * ratio, 1f * ratio);
		}
	}

	/**
	 * o is the scroll offset. A click selects an item only in Game mode and only if it is not
	 * already selected, so the click sound does not repeat.
	 */
	private void DrawItems(Batch batch, float delta, float o) {
		int itemoff = 0;
		for (int i = 0; i < items.size; ++i) {
			buttons.get(i)
					.SetPosition(buttons.get(i).GetStartX() - o,
							buttons.get(i).GetStartY());
			buttons.get(i).Update(delta);
			if (CURRENTITEM == i) {
				DrawOutline(batch, items.get(i).GetRegion(), buttons.get(i)
						.GetX(), buttons.get(i).GetY());
			}
			if (itemoff >= 1)
				itemoff = 0;
			else
				++itemoff;
			buttons.get(i).Draw(batch);
			if (buttons.get(i).IsClicked() && STATE == State.Game
					&& CURRENTITEM != i) {
				Game.Play(click);
				CURRENTITEM = i;
			}
		}
		if (CURRENTITEM >= 0) {
			float x = buttons.get(CURRENTITEM).GetX();
			float y = buttons.get(CURRENTITEM).GetY();

			// Passes the button's y plus half its height as the anchor that DrawInfo offsets from.
			DrawInfo(batch, delta, x, buttons.get(CURRENTITEM).GetH2() + y);
		}
	}

	/**
	 * Places the skeleton on the bike and keeps the Velo animation set each frame while riding.
	 * Close returns both the scene and the player to Stand, and the next Draw switches back to
	 * player.Draw.
	 */
	private void DrawVeloPost(Batch batch, float delta) {
		player.skeletone.SetPosition(velo.GetX() + 15f * ratio, velo.GetY()
				+ 70f * ratio);
		player.skeletone.SetAnimation("Velo", 1.6f);
		player.skeletone.SetFlipX(false);

		close.SetX(velo.GetX());
		close.SetY(velo.GetY() - 300f);
		close.Update(delta);
		if (close.IsClicked()) {
			close.Reset();
			Game.Play(click);
			currentstate = PlayerState.Stand;
			player.state = PlayerState.Stand;
		}
		close.Draw(batch);

		// kept for OnBoneDraw, which draws during the skeleton pass
		this.batch = batch;
		player.DrawSkeletone(batch, delta, offset);
	}

	private void DrawDorogkaPost(Batch batch, float delta) {
		player.skeletone.SetPosition(dorogka.GetX() + 55f * ratio,
				dorogka.GetY() + 60f * ratio);
		player.skeletone.SetAnimation("BegDorogka", 1.2f);
		player.skeletone.SetFlipX(true);

		close.SetX(dorogka.GetX());
		close.SetY(dorogka.GetY() - 300f);
		close.Update(delta);
		if (close.IsClicked()) {
			close.Reset();
			Game.Play(click);
			currentstate = PlayerState.Stand;
			player.state = PlayerState.Stand;
		}
		close.Draw(batch);
	}

	@Override
	public void Draw(Batch batch, float delta) {
		// The dispatch flag is cleared at the start of each frame, so any widget that consumes a
		// touch blocks only later widgets in the same frame.
		timer += 8.0f * delta;

		Touch.SetDispatch(false); /**
								 * Always call this before draw loop or
								 * animations
								 **/

		batch.ClearColor(1, 1, 1);
		batch.Begin();

		DrawBackground(batch, delta);
		DrawItems(batch, delta, offset);

		DrawDorogka(batch, delta);
		DrawStan(batch, delta);
		DrawVelo(batch, delta);

		// The exercise starts on the frame where the player's x equals the wantx the action button
		// set. wantstate picks which one, and both this scene and the player are switched to it.
		if (currentstate == PlayerState.Walk && player.x == player.wantx) {
			if (wantstate == PlayerState.WantDorogka) {
				currentstate = PlayerState.Dorogka;
				player.state = PlayerState.Dorogka;
			}
			if (wantstate == PlayerState.WantStan) {
				currentstate = PlayerState.Stan;
				player.state = PlayerState.Stan;
			}
			if (wantstate == PlayerState.WantArm) {
				currentstate = PlayerState.Arm;
				player.state = PlayerState.Arm;
			}

			if (wantstate == PlayerState.WantVelo) {
				currentstate = PlayerState.Velo;
				player.state = PlayerState.Velo;
			}
		}
		// The exit door and camera-drag detection are live only in Game mode, so no drag starts
		// while options are open or during a fade.
		if (STATE == State.Game)
		{
			DrawGameState(batch, delta);
		}

		if (currentstate == PlayerState.Dorogka) {
			DrawDorogkaPost(batch, delta);
			// Unlike the other post methods, DrawDorogkaPost does not draw the skeleton itself, so
			// it is drawn here.
			player.DrawSkeletone(batch, delta, offset);
		}
		if (currentstate == PlayerState.Stan) {
			DrawStanPost(batch, delta);
		}
		if (currentstate == PlayerState.Arm) {
			DrawArmPost(batch, delta);
		}

		if (currentstate == PlayerState.Velo) {
			DrawVeloPost(batch, delta);
		}
		if (currentstate == PlayerState.Walk
				|| currentstate == PlayerState.Stand
				|| currentstate == PlayerState.WantDorogka
				|| currentstate == PlayerState.WantStan
				|| currentstate == PlayerState.WantVelo) {
			player.Draw(batch, delta, offset, batch.GetMatrix());
		}

		if (STATE == State.Camera) {
			DrawCameraState(batch, delta);
		}

		UpdateOffsets(delta);
		// Keeps the view inside the room. With ratio 1.5 and a width of 1920, offset stays between
		// 0 and 2280.
		offset = TripleMath.Limit(offset, 0f, 2800f * ratio - Game.ClientW());
		if (STATE == State.Options) {
			DrawOptionsState(batch, delta);
		}
		DrawHud(batch, delta);
		DrawStats(batch, delta);

		batch.SetColor(1.0f, 1.0f, 1.0f, 0.2f);
		batch.DrawTextCentered(font, "FPS:" + Game.FPS(), Game.ClientW2(), 0f,
				-24f);
		batch.SetWhiteColor();
		batch.End();

		// Switches scenes only once the fade-out has finished, using the destination stored in
		// WANTSTATE.
		if (Fader.GetFadeState() == Fader.FadeState.OnFadeOut) {
			if (WANTSTATE == State.Back) {
				Game.SetScene(new StreetScene(game, 1500.0f));
			}
			if (WANTSTATE == State.Home) {
				Game.SetScene(new MenuScene(game));
			}
		}
	}

	/**
	 * The bar is drawn after the skeleton, 20 pixels off the end Y of bone15, so it moves with the
	 * lifting animation every frame.
	 */
	private void DrawStanPost(Batch batch, float delta) {
		player.skeletone.SetPosition(stanbutton.GetX(), stanbutton.GetY()
				+ 150f * ratio);
		player.skeletone.SetAnimation("Gym2", 0.4f);
		player.skeletone.SetFlipX(true);

		close.SetX(stanbutton.GetX());
		close.SetY(stanbutton.GetY() - 300f);
		close.Update(delta);
		if (close.IsClicked()) {
			close.Reset();
			Game.Play(click);
			currentstate = PlayerState.Stand;
			player.state = PlayerState.Stand;
		}
		close.Draw(batch);
		player.DrawSkeletone(batch, delta, offset);
		batch.DrawRegionCentered(shtanga, stanbutton.GetX(),
				player.skeletone.GetBone("bone15").GetEndY() - 20f, ratio, false);
	}

	/**
	 * Same as DrawStanPost but with the Gym animation, no flip, and shtanga_arm placed 20*ratio
	 * right of centre and 12 pixels past the end of bone15.
	 */
	private void DrawArmPost(Batch batch, float delta) {
		player.skeletone.SetPosition(stanbutton.GetX(), stanbutton.GetY()
				+ 150f * ratio);
		player.skeletone.SetAnimation("Gym", 0.4f);
		player.skeletone.SetFlipX(false);

		close.SetX(stanbutton.GetX());
		close.SetY(stanbutton.GetY() - 300f);
		close.Update(delta);
		if (close.IsClicked()) {
			close.Reset();
			Game.Play(click);
			currentstate = PlayerState.Stand;
			player.state = PlayerState.Stand;
		}
		close.Draw(batch);
		player.DrawSkeletone(batch, delta, offset);
		batch.DrawRegionCentered(shtanga_arm, stanbutton.GetX() + 20f * ratio,
				12f + player.skeletone.GetBone("bone15").GetEndY(), ratio, false);
	}

	/**
	 * Enters Camera mode once the raw touch movement passes 10 on either axis, so a small jitter
	 * during a tap still counts as a click. It saves the current mode to return to afterwards.
	 */
	private void CheckCameraMove(float delta) {
		if (Touch.IsTouched()
				&& (TripleMath.Abs(Touch.RawX()) > 10f || TripleMath
						.Abs(Touch.RawY()) > 10f)) {
			PREVSTATE = STATE;
			STATE = State.Camera;
			Touch.SetDispatch(true);
		}
	}

	/**
	 * The exit label mirrors the door's touch state through SetTouched, so both highlight
	 * together. Clicking starts a fade toward StreetScene and leaves Game mode, so the door cannot
	 * be clicked twice.
	 */
	private void DrawGameState(Batch batch, float delta) {
		CheckCameraMove(delta);

		buttonexit.SetScale(ratio, ratio);
		buttonexit.SetX(buttonexit.GetStartX() - offset);
		buttonexit.Update(delta);
		exit.SetPosition(buttonexit.GetX() + 100f * ratio, buttonexit.GetY()
				- 110f * ratio);
		exit.SetScale(1f, 1f);
		exit.SetTouched(false);

		DrawOutline(batch, door, buttonexit.GetX(), buttonexit.GetY());
		if (buttonexit.IsTouched()) {
			exit.SetScale(1.1f, 1.1f);
			exit.SetTouched(true);
		}
		buttonexit.Draw(batch);
		exit.Draw(batch);

		if (buttonexit.IsClicked()) {
			WANTSTATE = State.Back;
			Fader.FadeOut();
			STATE = State.FadeOut;
			Touch.SetDispatch(true);
		}
	}

	private void DrawCameraState(Batch batch, float delta) {
		// Each frame's raw X is subtracted from the scroll, so the room follows the finger in the
		// direction it moves.
		offset += -Touch.RawX();

		// When the finger lifts, restores the saved mode and records Camera as the previous one.
		// The dispatch set just after keeps the release from counting as a click on the HUD.
		if (!Touch.IsTouched() && !Touch.IsDispatched())
		{
			STATE = PREVSTATE;
			PREVSTATE = State.Camera;
			Touch.SetDispatch(true);
		}
		Touch.SetDispatch(true);

		batch.SetColor(1.0f, 1.0f, 1.0f, 0.5f);
		batch.SetWhiteColor();
	}

	/**
	 * Dims the screen and draws the panel under a zoom of 1-menuoffset/4, which eases from 0.75
	 * toward 1 as menuoffset decays. The zoom is reset to 1 before the use button so the HUD is
	 * not scaled.
	 */
	private void DrawOptionsState(Batch batch, float delta) {
		batch.SetColor(1.0f, 1.0f, 1.0f, 0.5f);
		batch.DrawRegionFullScreen(empty);
		batch.SetWhiteColor();
		batch.Zoom(1.0f - menuoffset / 4.0f);
		batch.DrawRegionCentered(panel, Game.ClientW2(), Game.ClientH2(), 1.4f,
				false);
		batch.SetColor(1.0f, 1.0f, 0.5f, 1f);

		if (Game.ENGLISH)
			batch.DrawTextCentered(font, "OPTIONS", Game.ClientW2(),
					Game.ClientH2() - 290, -24f);
		else
			batch.DrawTextCentered(font, "ОПЦИИ", Game.ClientW2(),
					Game.ClientH2() - 290, -24f);
		batch.SetColor(1.0f, 1.0f, 1.0f, 1f);

		float music_scale = 1f;
		button_music.Update(delta);
		if (button_music.IsTouched())
			music_scale = 1.1f;
		if (button_music.IsClicked()) {
			Game.Play(click);
			// After the flag flips, the music is played or stopped to match its new value.
			Game.SetMusic(!Game.MUSICON);
			if (Game.MUSICON)
				music.Play();
			else
				music.Stop();
			Touch.SetDispatch(true);
		}

		float sound_scale = 1f;
		button_sound.Update(delta);
		if (button_sound.IsTouched())
			sound_scale = 1.1f;
		if (button_sound.IsClicked()) {
			Game.SetSound(!Game.SOUNDON);
			Game.Play(click);
			Touch.SetDispatch(true);
		}

		float ads_scale = 1f;
		button_ads.Update(delta);
		if (button_ads.IsTouched())
			ads_scale = 1.1f;
		if (button_ads.IsClicked()) {
			Game.Play(click);
			Touch.SetDispatch(true);
		}

		float menu_scale = 1f;
		button_menu.Update(delta);
		if (button_menu.IsTouched())
			menu_scale = 1.1f;
		// Leaves for the main menu through the same fade path as the exit door, with Home as the
		// destination.
		if (button_menu.IsClicked()) {
			Game.Play(click);
			Touch.SetDispatch(true);
			STATE = State.FadeOut;
			Fader.FadeOut();
			WANTSTATE = State.Home;
		}

		if (Game.ENGLISH) {
			if (!Game.MUSICON)
				batch.DrawTextCentered(font, "MUSIC:OFF", Game.ClientW2(),
						Game.ClientH2() - 2 * off, -24, music_scale);
			else
				batch.DrawTextCentered(font, "MUSIC:ON", Game.ClientW2(),
						Game.ClientH2() - 2 * off, -24, music_scale);
			if (!Game.SOUNDON)
				batch.DrawTextCentered(font, "SOUND:OFF", Game.ClientW2(),
						Game.ClientH2() - 1 * off, -24, sound_scale);
			else
				batch.DrawTextCentered(font, "SOUND:ON", Game.ClientW2(),
						Game.ClientH2() - 1 * off, -24, sound_scale);
			if (!Game.FULL)
				batch.DrawTextCentered(font, "REMOVE ADS", Game.ClientW2(),
						Game.ClientH2() - 0 * off, -24, ads_scale);
			batch.DrawTextCentered(font, "MAIN MENU", Game.ClientW2(),
					Game.ClientH2() + 1 * off, -24, menu_scale);
		} else {
			if (!Game.MUSICON)
				batch.DrawTextCentered(font, "МУЗЫКА: ВЫКЛ", Game.ClientW2(),
						Game.ClientH2() - 2 * off, -24, music_scale);
			else
				batch.DrawTextCentered(font, "МУЗЫКА: ВКЛ", Game.ClientW2(),
						Game.ClientH2() - 2 * off, -24, music_scale);
			if (!Game.SOUNDON)
				batch.DrawTextCentered(font, "ЗВУК: ВЫКЛ", Game.ClientW2(),
						Game.ClientH2() - 1 * off, -24, sound_scale);
			else
				batch.DrawTextCentered(font, "ЗВУК: ВКЛ", Game.ClientW2(),
						Game.ClientH2() - 1 * off, -24, sound_scale);
			if (!Game.FULL)
				batch.DrawTextCentered(font, "УБРАТЬ РЕКЛАМУ", Game.ClientW2(),
						Game.ClientH2() - 0 * off, -24, ads_scale);
			batch.DrawTextCentered(font, "ВЫХОД В МЕНЮ", Game.ClientW2(),
					Game.ClientH2() + 1 * off, -24, menu_scale);
		}
		batch.Zoom(1.0f);
		button_use.SetScale(1f, 1f);
		button_use.Update(delta);
		if (button_use.IsTouched())
			button_use.SetScale(1.1f, 1.1f);
		button_use.Draw(batch);
		// Closes options and returns to PREVSTATE, which DrawHud set to Game when opening.
		if (button_use.IsClicked() && !Fader.IsBusy()) {
			Game.Play(ok);
			STATE = PREVSTATE;
			button_use.Reset();
		}
		// At a delta of 0.016, menuoffset is divided by 1.128 each frame and shrinks toward 0.
		menuoffset /= 1.0f + 8.0f * delta;
	}

	public void Save() {
		// Writes the Kach constant under the PLAYERSTATE key. Dispose calls this, so the value is
		// stored whenever the scene is disposed.
		Game.SaveInt("PLAYERSTATE", Game.PLAYER_STATE_KACH);
	}

	@Override
	public void Dispose() {
		Save();
	}

	@Override
	public void Back() {
	}

	@Override
	public void Menu() {
	}

	// draws the bike post and the pedal pointing at the leg bone
	@Override
	public void OnBoneDraw(TripleBone bone, float x, float y, float ox,
			float oy, float angle, int z) {
		// Fires during the Velo animation's skeleton pass. When bone3 is reached, it draws the
		// post and the leg in bone order, then aims the leg from its pivot at the end of bone8 so
		// it follows the foot. It relies on this.batch, which DrawVeloPost sets before drawing the
		// skeleton.
		if (bone.GetName().equals("bone3")) {

			batch.DrawRegionCentered(velo_post, velo.GetX(), velo.GetY());
			TripleBone bone8 = player.skeletone.GetBone("bone8");
			batch.DrawRegion(velo_leg, velo.GetX() + legoffx * ratio,
					velo.GetY() + legoffy * ratio, 0f, velo_leg.H2(), ratio,
					ratio, TripleMath.GetAngle(velo.GetX() + legoffx * ratio,
							velo.GetY() + legoffy * ratio, bone8.GetEndX(),
							bone8.GetEndY()));
		}
	}

}
