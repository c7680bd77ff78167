/*
 * Runs a character-creation screen with two pages side by side: a page of left/right selectors for
 * sex, hair, eyes, nose and mouth, and a second page one screen width to the right with an
 * on-screen keyboard for typing a name. Each frame, Draw eases a horizontal offset between 0 and 1
 * and translates the batch by that many screen widths, so the next arrow slides to the name page
 * and the back arrow slides back. Selector clicks change static appearance fields on Game, and the
 * previews are looked up in the player's atlases by those indices. Begin with a name starts a
 * Fader fade-out, and once Fader reports OnFadeOut the scene switches to GameScene.
 */
package com.ObveNex.BBSimulator;

import com.badlogic.gdx.math.Interpolation;

import triple.gdx.Atlas;
import triple.gdx.Batch;
import triple.gdx.BlendMode;
import triple.gdx.Region;
import triple.gdx.Scene;
import triple.gdx.TripleButton;
import triple.gdx.TripleManager;
import triple.gdx.TripleSound;

public class CreateCharacterScene extends Scene
{
	private TripleSound click;
	private Keyboard keyboard;
	/**
	 * True while the name page is the target; it stops the selectors and the next button from
	 * receiving input. The next button sets it and the back button clears it.
	 */
	private boolean ISENTERNAME = false;
	/**
	 * wantoffset is the target page (0 or 1), curoffset is the linear progress stepped by delta
	 * each frame, and offset is its eased value, measured in screen widths.
	 */
	private float wantoffset = 0,timer=0,curoffset = 0,offset = 0;
	private TripleButton sexleft,sexright;
	private TripleButton hairleft,hairright;
	private TripleButton eyesleft,eyesright;
	private TripleButton noseleft,noseright;
	private TripleButton mouthleft,mouthright;
	private TripleButton next,back,begin;
	
	private Region male,empty,female,panel;
	private Region sex,hair,eyes,nose,mouth,ico;
	
	private Player player;
	private CreateBackground background;
	/**
	 * Name typed so far; DrawKeyboard caps it at 11 characters.
	 */
	private String name = "";
	/**
	 * Label column sits 320 px left of centre, and rows are spaced 100 px apart at -2..+2 steps
	 * from the vertical centre.
	 */
	private static final float buttonleftoffset = 320;
	private static final float buttonvertoffset = 100;
	private Game game;

	public CreateCharacterScene (Game game)
	{
		this.game = game;
		
		// Assets are only queued here; Init fetches the loaded atlas and sound from the manager.
		Assets().PreloadAtlas("create");
		Assets().PreloadSound("click");
		Assets().PreloadAtlas("inventory");
		keyboard = new Keyboard(Assets());
		player = new Player(Assets(), 1.4f, PLayerPosition.Create);
	}

	public void Loading (Batch spriteBatch, float elapsedTime, float loadingProgress)
	{

	}

	/**
	 * Every selector row gets its own pair of buttons built from the same left and right regions,
	 * so each pair keeps its own touch state.
	 */
	@Override
	public void Init (TripleManager manager)
	{
		click = manager.GetSound("click");
		
		Atlas atlas = manager.GetAtlas("create");
		male = atlas.GetRegionByName("male");
		female = atlas.GetRegionByName("female");
		empty = atlas.GetRegionByName("empty");
		panel = atlas.GetRegionByName("panel");
		sex = atlas.GetRegionByName("sex");
		hair = atlas.GetRegionByName("hair");
		eyes = atlas.GetRegionByName("eyes");
		nose = atlas.GetRegionByName("nose");
		mouth = atlas.GetRegionByName("mouth");
		ico = atlas.GetRegionByName("inv_element_2");
		
		sexleft = new TripleButton(atlas.GetRegionByName("left_small_1"), atlas.GetRegionByName("left_small_2"));
		sexright = new TripleButton(atlas.GetRegionByName("right_small_1"), atlas.GetRegionByName("right_small_2"));
		
		hairleft = new TripleButton(atlas.GetRegionByName("left_small_1"), atlas.GetRegionByName("left_small_2"));
		hairright = new TripleButton(atlas.GetRegionByName("right_small_1"), atlas.GetRegionByName("right_small_2"));
		
		eyesleft = new TripleButton(atlas.GetRegionByName("left_small_1"), atlas.GetRegionByName("left_small_2"));
		eyesright = new TripleButton(atlas.GetRegionByName("right_small_1"), atlas.GetRegionByName("right_small_2"));
		
		noseleft = new TripleButton(atlas.GetRegionByName("left_small_1"), atlas.GetRegionByName("left_small_2"));
		noseright = new TripleButton(atlas.GetRegionByName("right_small_1"), atlas.GetRegionByName("right_small_2"));
		
		mouthleft = new TripleButton(atlas.GetRegionByName("left_small_1"), atlas.GetRegionByName("left_small_2"));
		mouthright = new TripleButton(atlas.GetRegionByName("right_small_1"), atlas.GetRegionByName("right_small_2"));

		// Left buttons sit at centre-220 and right buttons at centre-60, i.e. 100 and 260 px right
		// of the row label; rows run from ClientH2-200 to ClientH2+200.
		sexleft.SetPosition(Game.ClientW2()-buttonleftoffset+100,Game.ClientH2()-buttonvertoffset*2);
		sexright.SetPosition(Game.ClientW2()-buttonleftoffset+260,Game.ClientH2()-buttonvertoffset*2);
		
		hairleft.SetPosition(Game.ClientW2()-buttonleftoffset+100,Game.ClientH2()-buttonvertoffset*1);
		hairright.SetPosition(Game.ClientW2()-buttonleftoffset+260,Game.ClientH2()-buttonvertoffset*1);
		
		eyesleft.SetPosition(Game.ClientW2()-buttonleftoffset+100,Game.ClientH2()-buttonvertoffset*0);
		eyesright.SetPosition(Game.ClientW2()-buttonleftoffset+260,Game.ClientH2()-buttonvertoffset*0);
		
		noseleft.SetPosition(Game.ClientW2()-buttonleftoffset+100,Game.ClientH2()+buttonvertoffset*1);
		noseright.SetPosition(Game.ClientW2()-buttonleftoffset+260,Game.ClientH2()+buttonvertoffset*1);
		
		mouthleft.SetPosition(Game.ClientW2()-buttonleftoffset+100,Game.ClientH2()+buttonvertoffset*2);
		mouthright.SetPosition(Game.ClientW2()-buttonleftoffset+260,Game.ClientH2()+buttonvertoffset*2);

		
		next = new TripleButton(atlas.GetRegionByName("right_arrow_1"));
		// next is on the first page, while back and begin are shifted one ClientW to the right so
		// they appear only after the batch is translated to the name page.
		next.SetPosition(Game.ClientW2() +520,Game.ClientH2()+280);

		back = new TripleButton(atlas.GetRegionByName("left_arrow_1"),atlas.GetRegionByName("left_arrow_2"));
		back.SetPosition(Game.ClientW2() -520+Game.ClientW(),Game.ClientH2()+280);
		
		begin = new TripleButton(atlas.GetRegionByName("right_arrow_1"),atlas.GetRegionByName("right_arrow_2"));
		begin.SetPosition(Game.ClientW2() +520+Game.ClientW(),Game.ClientH2()+280);

		keyboard.Init(manager);
		player.Init(Assets());

		background = new CreateBackground(Assets().GetAtlas("inventory"));
		
		// Starts the opening transition; until Fader returns to None, IsBusy blocks keyboard input
		// and the back and begin buttons.
		Fader.FadeIn();
	}

	public void Draw (Batch batch, float delta)
	{
		// curoffset moves by delta toward wantoffset, so a full slide takes about one second;
		// swing turns that linear progress into an eased offset.
		if (curoffset < wantoffset)
		{
			curoffset += delta;
			offset = Interpolation.swing.apply(curoffset);
		}
		if (curoffset > wantoffset)
		{
			curoffset -= delta;
			offset = Interpolation.swing.apply(curoffset);
		}

		batch.ClearIntColor(206, 86, 106);
		batch.Begin();

		background.Draw(batch, delta, offset);

		// The full-screen 'empty' region is laid over the background at 70% alpha before the white
		// color is restored.
		batch.SetColor(1, 1, 1, 0.7f);
		batch.DrawRegionFullScreen(empty);
		
		batch.SetWhiteColor();
		batch.SetBlendingMode(BlendMode.Normal);

		// Everything after this is drawn in page coordinates: x in [0, ClientW) is the selector
		// page and [ClientW, 2·ClientW) the name page, which offset 1 brings on screen.
		batch.Translate(-offset*Game.ClientW(), 0);

		batch.DrawRegionCentered(panel, Game.ClientW2(), Game.ClientH2());

		batch.DrawRegionCentered(sex, Game.ClientW2()-buttonleftoffset, Game.ClientH2()-buttonvertoffset*2);
		batch.DrawRegionCentered(hair, Game.ClientW2()-buttonleftoffset, Game.ClientH2()-buttonvertoffset*1);
		batch.DrawRegionCentered(eyes, Game.ClientW2()-buttonleftoffset, Game.ClientH2()-buttonvertoffset*0);
		batch.DrawRegionCentered(nose, Game.ClientW2()-buttonleftoffset, Game.ClientH2()+buttonvertoffset*1);
		batch.DrawRegionCentered(mouth, Game.ClientW2()-buttonleftoffset, Game.ClientH2()+buttonvertoffset*2);
		
		
		// Each button follows the same pattern: reset the scale, update only while on the selector
		// page, enlarge to 1.1 while touched, then draw.
		sexleft.SetScale(1, 1);
		if (!ISENTERNAME)
			sexleft.Update(delta);
		if (sexleft.IsTouched())
			sexleft.SetScale(1.1f, 1.1f);
		sexleft.Draw(batch);
		
		sexright.SetScale(1, 1);
		if (!ISENTERNAME)
			sexright.Update(delta);
		if (sexright.IsTouched())
			sexright.SetScale(1.1f, 1.1f);
		sexright.Draw(batch);
		
		hairleft.SetScale(1, 1);
		if (!ISENTERNAME)
			hairleft.Update(delta);
		if (hairleft.IsTouched())
			hairleft.SetScale(1.1f, 1.1f);
		hairleft.Draw(batch);

		hairright.SetScale(1, 1);
		if (!ISENTERNAME)
			hairright.Update(delta);
		if (hairright.IsTouched())
			hairright.SetScale(1.1f, 1.1f);
		hairright.Draw(batch);

		eyesleft.SetScale(1, 1);
		if (!ISENTERNAME)
			eyesleft.Update(delta);
		if (eyesleft.IsTouched())
			eyesleft.SetScale(1.1f, 1.1f);
		eyesleft.Draw(batch);

		eyesright.SetScale(1, 1);
		if (!ISENTERNAME)
			eyesright.Update(delta);
		if (eyesright.IsTouched())
			eyesright.SetScale(1.1f, 1.1f);
		eyesright.Draw(batch);
		

		noseleft.SetScale(1, 1);
		if (!ISENTERNAME)
			noseleft.Update(delta);
		if (noseleft.IsTouched())
			noseleft.SetScale(1.1f, 1.1f);
		noseleft.Draw(batch);

		noseright.SetScale(1, 1);
		if (!ISENTERNAME)
			noseright.Update(delta);
		if (noseright.IsTouched())
			noseright.SetScale(1.1f, 1.1f);
		noseright.Draw(batch);
		
		
		mouthleft.SetScale(1, 1);
		if (!ISENTERNAME)
			mouthleft.Update(delta);
		if (mouthleft.IsTouched())
			mouthleft.SetScale(1.1f, 1.1f);
		mouthleft.Draw(batch);

		mouthright.SetScale(1, 1);
		if (!ISENTERNAME)
			mouthright.Update(delta);
		if (mouthright.IsTouched())
			mouthright.SetScale(1.1f, 1.1f);
		mouthright.Draw(batch);

		// There are only two sexes, so both arrows simply toggle the flag.
		if (sexleft.IsClicked())
		{
			Game.Play(click);
			Game.MALE=!Game.MALE;
		}
		if (sexright.IsClicked())
		{
			Game.Play(click);
			Game.MALE=!Game.MALE;
		}
		
		if (hairleft.IsClicked())
		{
			Game.Play(click);
			// Left arrows decrement and clamp at 0.
			Game.HAIR--;
			if (Game.HAIR < 0)
				Game.HAIR = 0;

		}
		if (hairright.IsClicked())
		{
			Game.Play(click);
			// Right arrows pre-increment and keep the new index only if a region with that name
			// exists, so the index stops at the last one. With hair0..hair3, HAIR 3 tries hair4,
			// gets null and returns to 3.
			if (player.hairs.GetRegionByName("hair" + Integer.toString(++Game.HAIR)) == null)
				Game.HAIR--;
		}
		if (eyesleft.IsClicked())
		{
			Game.Play(click);
			Game.EYES--;
			if (Game.EYES < 0)
				Game.EYES = 0;
		}
		if (eyesright.IsClicked())
		{
			Game.Play(click);
			if (player.eyes.GetRegionByName("eyes" + Integer.toString(++Game.EYES)) == null)
				Game.EYES--;
		}
		
		if (noseleft.IsClicked())
		{
			Game.Play(click);
			Game.NOSE--;
			if (Game.NOSE < 0)
				Game.NOSE = 0;
		}
		if (noseright.IsClicked())
		{
			Game.Play(click);
			if (player.noses.GetRegionByName("nose" + Integer.toString(++Game.NOSE)) == null)
				Game.NOSE--;
		}
		
		if (mouthleft.IsClicked())
		{
			Game.Play(click);
			Game.MOUTH--;
			if (Game.MOUTH < 0)
				Game.MOUTH = 0;
			
		}
		if (mouthright.IsClicked())
		{
			Game.Play(click);
			if (player.mouthes.GetRegionByName("mouth" + Integer.toString(++Game.MOUTH)) == null)
				Game.MOUTH--;
		}
		
		next.SetScale(1,1);
		if (!ISENTERNAME)
			next.Update(batch.GetBatchState());
		if (next.IsTouched())
			next.SetScale(1.1f,1.1f);
		next.Draw(batch);
		
		if (next.IsClicked())
		{
			Game.Play(click);
			ISENTERNAME = true;
			// Target the name page; the slide runs over the next frames in the offset code at the
			// top of Draw.
			wantoffset = 1;
			next.Reset();
		}
		
		
		// The backing icon and the chosen part are centred at the midpoint of each button pair:
		// left + (right-left)/2, which is centre-140.
		batch.DrawRegionCentered(ico, sexleft.GetX()+(sexright.GetX()-sexleft.GetX())/2, Game.ClientH2()-buttonvertoffset*2);
		if (Game.MALE)
			batch.DrawRegionCentered(male, sexleft.GetX()+(sexright.GetX()-sexleft.GetX())/2, Game.ClientH2()-buttonvertoffset*2);
		else
			batch.DrawRegionCentered(female, sexleft.GetX()+(sexright.GetX()-sexleft.GetX())/2, Game.ClientH2()-buttonvertoffset*2);
		
		batch.DrawRegionCentered(ico,hairleft.GetX()+(hairright.GetX()-hairleft.GetX())/2, Game.ClientH2()-buttonvertoffset*1);
		// The hair preview is drawn 40 px below its row centre, unlike the other parts.
		batch.DrawRegionCentered(player.hairs.GetRegionByName("hair" + Integer.toString(Game.HAIR)), hairleft.GetX()+(hairright.GetX()-hairleft.GetX())/2, Game.ClientH2()-buttonvertoffset*1+40);
		
		
		batch.DrawRegionCentered(ico,eyesleft.GetX()+(eyesright.GetX()-eyesleft.GetX())/2, Game.ClientH2()-buttonvertoffset*0);
		batch.DrawRegionCentered(player.eyes.GetRegionByName("eyes" + Integer.toString(Game.EYES)), eyesleft.GetX()+(eyesright.GetX()-eyesleft.GetX())/2, Game.ClientH2()-buttonvertoffset*0);

		batch.DrawRegionCentered(ico, noseleft.GetX()+(noseright.GetX()-noseleft.GetX())/2, Game.ClientH2()+buttonvertoffset*1);
		batch.DrawRegionCentered(player.noses.GetRegionByName("nose" + Integer.toString(Game.NOSE)), noseleft.GetX()+(noseright.GetX()-noseleft.GetX())/2, Game.ClientH2()+buttonvertoffset*1);

		batch.DrawRegionCentered(ico,mouthleft.GetX()+(mouthright.GetX()-mouthleft.GetX())/2, Game.ClientH2()+buttonvertoffset*2);
		batch.DrawRegionCentered(player.mouthes.GetRegionByName("mouth" + Integer.toString(Game.MOUTH)), mouthleft.GetX()+(mouthright.GetX()-mouthleft.GetX())/2, Game.ClientH2()+buttonvertoffset*2);

		player.Draw(batch, delta, 0, null);

		// Rotation, zoom and color are reset after the player preview so that the keyboard and
		// text draw untransformed.
		batch.Rotate(0);
		batch.Zoom(1);
		batch.SetWhiteColor();

		DrawKeyboard(batch, delta);

		batch.End();

		// Checked after End, so the scene switch happens once the fade-out has fully closed.
		if (Fader.GetFadeState() == Fader.FadeState.OnFadeOut)
		{
			Game.SetScene(new GameScene(game));
		}

	}
	/**
	 * Draws the keyboard on the name page (x = ClientW) every frame, applies its key to the name,
	 * and draws the name text with the back and begin buttons. Key presses are ignored while Fader
	 * is busy.
	 */
	private void DrawKeyboard (Batch batch, float delta)
	{
		keyboard.SetVisible(true);

		Key key = keyboard.Draw(batch, delta, Game.ClientW(), 0);

		if (Fader.IsBusy())
			key = null;

		if (key != null)
		{
			if (key.IsDelete())
			{
				// Delete on an empty name is ignored.
				if (name.length() > 0)
					name = name.substring(0, name.length() - 1);
			}
			else
			{
				// With 11 characters already typed, further letters are dropped.
				if (name.length() < 11)
					name = name.concat(key.GetLetter());
			}

		}
		// This puts an emptied name back on the same "" literal that the begin check compares
		// against.
		if (name.length() == 0)
			name = "";

		String displayname = name;

		// A typed name shows in yellow, and the white prompt replaces it when empty, in English or
		// Russian depending on Game.ENGLISH.
		batch.SetColor(1, 1, 0, 1);

		if (name.equals(""))
		{
			batch.SetColor(1, 1, 1, 1);
			if (Game.ENGLISH)
				displayname = "ENTER CHARACTER NAME";
			else
				displayname = "ВВЕДИТЕ ИМЯ ПЕРСОНАЖА";
		}

		batch.DrawTextCentered(keyboard.font_eng, displayname, Game.ClientW2() + Game.ClientW(), 20, -24);

		batch.SetWhiteColor();

		back.SetScale(1,1);
		// back and begin ignore ISENTERNAME and are gated only by the fader; they sit on the name
		// page, so they are reachable only after sliding there.
		if (!Fader.IsBusy())
			back.Update(batch.GetBatchState());
		if (back.IsTouched())
			back.SetScale(1.1f,1.1f);
		back.Draw(batch);
		if (back.IsClicked())
		{
			Game.Play(click);
			back.Reset();
			// Sliding back to page 0 also re-enables the selectors through ISENTERNAME.
			wantoffset = 0;
			
			ISENTERNAME = false;
		}

		begin.SetScale(1,1);
		if (!Fader.IsBusy())
			begin.Update(batch.GetBatchState());
		if (begin.IsTouched())
			begin.SetScale(1.1f,1.1f);
		if (begin.IsClicked() && name!="")
		{
			Game.Play(click);
			begin.Reset();
			
			// Only starts the fade; Draw switches scenes when Fader reaches OnFadeOut.
			Fader.FadeOut();
		}
		begin.Draw(batch);

	}
	

	public void Dispose ()
	{

	}

	public void Back ()
	{

	}

	public void Menu ()
	{

	}
	
}
