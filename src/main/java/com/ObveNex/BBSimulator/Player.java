/*
 * Moves and draws the player character, a TripleSkeletone with a grey outline, and saves its
 * position. The constructor only queues assets for loading. Init must run after loading finishes:
 * it fetches regions and sounds, restores x and y, and hooks up the footstep and face/hair
 * listeners. Each frame, Draw picks an animation from the scene position and state. While walking,
 * it steps x toward wantx and draws the path dots, goal flag, arrow and an off-screen marker. On
 * arrival it changes the state and calls the GameScene or StreetScene setter for that destination.
 */
package com.ObveNex.BBSimulator;

import com.ObveNex.BBSimulator.states.State;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.Vector3;

import triple.gdx.Animation;
import triple.gdx.Atlas;
import triple.gdx.Batch;
import triple.gdx.Region;
import triple.gdx.TripleManager;
import triple.gdx.TripleMath;
import triple.gdx.TripleSound;
import triple.gdx.skeletone.IFrameChangeListener;
import triple.gdx.skeletone.IRegionChangeListener;
import triple.gdx.skeletone.TripleBone;
import triple.gdx.skeletone.TripleSkeletone;
import triple.gdx.skeletone.TripleSkeletoneAnimation;

public class Player {
	
	// состояние игрока
	public PlayerState state=PlayerState.Stand;
	
	// координаты игрока и перемещение
	public float x,y;
	/**
	 * Target x that Draw moves x toward in any walking state; reaching it triggers that state's
	 * arrival action.
	 */
	public float wantx;				// точка назначения
	public float wanty;
	/**
	 * Set by Draw from the direction of travel; false flips the skeleton horizontally.
	 */
	public boolean right=false;		// смотрит ли направо
	
	/**
	 * Multiplies the skeleton scale (0.54 * scale) and the vertical offsets of the dots, flag and
	 * arrow.
	 */
	private float scale=1; // скейл
	
	// элементы игрока
	private Region stand,walk,dot,goal,arrow;
	public Atlas eyes,hairs,noses,mouthes;
	/**
	 * Foot frames drawn at the screen edge while a walking player is off-screen.
	 */
	private Animation aniwalk;
	private TripleSound click;
	
	/**
	 * Grows by 10 per second in Draw and drives the sine pulsing of the dots, flag and arrow.
	 */
	private float timer=0;	
		
	// скелетон игрока
	public TripleSkeletone skeletone;
	

	
	// обработчик изменений регионов под плеера, глаз, глаз под прическу и т.д.
	private IRegionChangeListener regionlistener;
	
	// сцена, на которой находится игрок
	private PLayerPosition position;
	
	private TripleSound step1,step2,step3;

	
	
	
	/**
	 * Nothing fetched here is usable yet; Init must be called once the manager has loaded the
	 * queued atlases and sounds.
	 */
	public Player(TripleManager assets,float scale,PLayerPosition pos) {
		
		assets.PreloadAtlas("player").PreloadAtlas("eyes").PreloadAtlas("noses")
		.PreloadAtlas("mouthes").PreloadAtlas("hairs");
				
		assets.PreloadSound("step1").PreloadSound("step2").PreloadSound("step3");

		
		this.scale=scale;
		skeletone=new TripleSkeletone(assets,"skeletone2");
		skeletone.SetScale(0.54f*scale);
		this.position=pos;
	}
	
	/**
	 * Maps a RandomInt(2) result of 0, 1 or 2 to step1, step2 or step3; any other value plays
	 * nothing.
	 */
	public void PlayStepSound() {
		
		int rnd=TripleMath.RandomInt(2);
		if (rnd==0) Game.Play(step1);
		if (rnd==1) Game.Play(step2);
		if (rnd==2) Game.Play(step3);
	}
	
	public void OnWaterHit(Water w) {
	
		
	}
	
	public void Init(TripleManager assets) {
		
		// Reads the ints written by Save, so a restored position is always a whole number.
		x=Game.LoadInt("X");
		y=Game.LoadInt("Y");
		
		step1=assets.GetSound("step1");
		step2=assets.GetSound("step2");
		step3=assets.GetSound("step3");
		
		noses=assets.GetAtlas("noses");
		eyes=assets.GetAtlas("eyes");
		mouthes=assets.GetAtlas("mouthes");
		hairs=assets.GetAtlas("hairs");
		
		Atlas atlas=assets.GetAtlas("player");
		
		stand=atlas.GetRegionByName("stand");
		walk=atlas.GetRegionByName("walk");
		dot=atlas.GetRegionByName("dot");
		goal=atlas.GetRegionByName("goal");
		arrow=atlas.GetRegionByName("arrow");

		// With 0.1 s per frame and foot1 repeated, the cycle runs foot0, foot1, foot2, foot1 and
		// takes 0.4 s.
		aniwalk=new Animation(0.1f);
		aniwalk.Add(atlas.GetRegionByName("foot0"));
		aniwalk.Add(atlas.GetRegionByName("foot1"));
		aniwalk.Add(atlas.GetRegionByName("foot2"));
		aniwalk.Add(atlas.GetRegionByName("foot1"));
		
		click=assets.GetSound("click");
		
		skeletone.Init(assets);
		
		// обработчик шагов
		IFrameChangeListener steplistener=new IFrameChangeListener() {
			@Override
			public void OnFrameChange(int previousframe,int nowframe) {
				
				// Plays a footstep whenever the walking animations reach frame 0 or frame 4.
				if (nowframe==0 || nowframe==4) {
					PlayStepSound();
				}
				
			}
		};
		
		skeletone.GetAnimation("Go").SetFrameChangeListener(steplistener);
		skeletone.GetAnimation("Run").SetFrameChangeListener(steplistener);
		skeletone.GetAnimation("BegDorogka").SetFrameChangeListener(steplistener);
		
		// Resolves each region the skeleton asks for. Hair, eyes, nose and mouth names become a
		// prefix plus the current Game index: with Game.HAIR = 3, "hair" gives "hair3" and
		// "hair_r" gives "hairr3". Any other name comes from the skeleton's own atlas. The Game
		// fields are read at each call, so a new index shows on the next region change.
		regionlistener=new IRegionChangeListener() {
			
			@Override
			public Region OnChangeRegion(TripleSkeletoneAnimation animation, TripleBone bone, String newregionname) {
			
				if (newregionname.equals("hair")) {
					return hairs.GetRegionByName("hair".concat(Integer.toString(Game.HAIR)));
				} else if (newregionname.equals("hair_r")) {
					return hairs.GetRegionByName("hairr".concat(Integer.toString(Game.HAIR)));
				} else if (newregionname.equals("eyes")) {
					return eyes.GetRegionByName("eyes".concat(Integer.toString(Game.EYES)));	
				} else if (newregionname.equals("eyes_r")) {
					return eyes.GetRegionByName("eyesr".concat(Integer.toString(Game.EYES)));	
				} else if (newregionname.equals("nose")) {
					return noses.GetRegionByName("nose".concat(Integer.toString(Game.NOSE)));
				} else if (newregionname.equals("nose_r")) {
					return noses.GetRegionByName("noser".concat(Integer.toString(Game.NOSE)));
				} else if (newregionname.equals("mouth")) {
					return mouthes.GetRegionByName("mouth".concat(Integer.toString(Game.MOUTH)));
				} else  if (newregionname.equals("mouth_r")) {
					return mouthes.GetRegionByName("mouthr".concat(Integer.toString(Game.MOUTH)));
				} else return skeletone.GetAtlas().GetRegionByName(newregionname);
			}
		};
		
		skeletone.SetRegionChangeListener(regionlistener);
		skeletone.SetAnimation("Idle",0.5f);
			
	}
	
	public void Save() {
		
		// Truncates toward zero: an x of 123.7 is saved as 123.
		Game.SaveInt("X",(int)x);
		Game.SaveInt("Y", (int)y);
	}
	
	
	/**
	 * xx is the horizontal camera offset subtracted from world x; mat converts the player's
	 * position to screen coordinates for the edge marker.
	 */
	public void Draw(Batch batch,float delta,float xx,Matrix4 mat) {
		
			// если игрок на создании
			if (position==PLayerPosition.Create) {
				
				// Every frame, the creation screen forces animation 0 at speed 0.3 and a fixed
				// spot 180, 190 from the screen centre.
				skeletone.SetAnimation(skeletone.GetAnimation(0));
				skeletone.GetAnimation(0).SetSpeed(0.3f);
				
				skeletone.SetPosition(Game.ClientW2()+180, Game.ClientH2()+190);
				
				skeletone.ReadValues(delta);
				skeletone.Update(delta);
				
				// Draws the skeleton, then its grey offset copies, then the skeleton again on top,
				// so the grey shows only around the edges.
				skeletone.Draw(batch);
				DrawOutline(batch,0,0);
				skeletone.Draw(batch);
				
				return;
			}
			
			// если игрок бежит
			if (position==PLayerPosition.Run) {
				
				skeletone.ReadValues(delta);
				skeletone.Update(delta);
				
				skeletone.Draw(batch);
				DrawOutline(batch,0,0);
				skeletone.Draw(batch);
				
				return;
			}
			 
			// скорость таймера для анимации точек и флажка
			timer+=10*delta;
			
			// игрок стоит на месте
			if (state==PlayerState.Stand) {
				skeletone.SetAnimation("Idle",0.2f);
				
			// если игрок куда-то идёт(в магазин, на холст, домой)
			} else if (state==PlayerState.WalkToPaint || 
					state==PlayerState.WalkToExit || 
					state==PlayerState.WalkToHome ||
					state==PlayerState.WalkToWork ||
					state==PlayerState.WalkToClub ||
					state==PlayerState.WalkToDrugs ||
					state==PlayerState.WalkToShop || 
					state==PlayerState.WalkToKach ||
					state==PlayerState.WalkToMebel || 
					state==PlayerState.Walk) {
				
			
				SetSkeletoneAnimation("Go");			
				// A walk to where the player already stands arrives at once.
				boolean onplace=(x==wantx);

				// рисуем точки
				int sign=(int)Math.signum(wantx-x);
				// Dots run from total-80 down to 0 in steps of 40, stopping 80 px short of the
				// flag. For x=100 and wantx=300, total=200 gives i=120, 80, 40, 0, so dots sit at
				// 220, 180, 140 and 100. If the distance is under 80, no dots are drawn.
				int total=(int)Math.abs(wantx-x);
				
				for (int i=total-80;i>=0;i-=40) {
					
					// Each dot's scale pulses by ±0.4 with a phase shifted by its index, so the
					// row ripples.
					batch.DrawRegionCentered(dot,(x+i*sign)-xx,y+stand.H2()+(stand.H2()-20)*scale,scale+TripleMath.Sin(wantx+(total-i)/40f+timer)*0.4f,false);
				}
								
				// рисуем флажок назначения
				batch.DrawRegionCentered(goal, wantx-xx,y+stand.H2()+(stand.H2()-20)*scale,scale+TripleMath.Sin(timer)*0.2f,false);
			
				// стрелка
				batch.DrawRegionCentered(arrow,wantx-xx,y+stand.H2()+(stand.H2()-20)*scale-(arrow.H2()+20)*scale-TripleMath.Sin(timer/2)*20,scale,false);
				
				// значок шагов у края экрана, если игрок за его пределами
				Vector3 newvec=Batch.Unproject(mat,x-xx, y+stand.H2()*scale);
				// When the player's screen x falls left of 0 or right of ClientW, the foot
				// animation is drawn 50 px inside that edge at the player's screen y.
				float screenx=newvec.x;
				
				if (screenx<0) {
					// Draws the marker with the matrix reset, so it uses screen coordinates, then
					// restores the camera matrix.
					batch.SaveMatrix();
					batch.ResetMatrix();
					batch.DrawRegionCentered(aniwalk.Region(), 50,newvec.y);
					batch.RestoreMatrix();
				}
				else if (screenx>Game.ClientW()) {
					batch.SaveMatrix();
					batch.ResetMatrix();
					batch.DrawRegionCentered(aniwalk.Region(), Game.ClientW()-50,newvec.y);
					batch.RestoreMatrix();					
				}				
				
				// скорость перемещения
				float velo=300;
				if (position==PLayerPosition.Home) velo=300;
				// The player walks at 200 px/s on the street and 300 px/s elsewhere.
				if (position==PLayerPosition.Street) velo=200;
				
				// A step can pass the target: x=295, wantx=300, delta=0.05 gives 310, which sets
				// onplace and is snapped back to 300 below.
				if (x<wantx) {
					x+=velo*delta;
					right=true;
					if (x>=wantx) onplace=true;
				} 
				
				if (x>wantx) {
					x-=velo*delta;
					if (x<=wantx) onplace=true;	
					right=false;
				}
				// WalkToPaint enters the Paint state. The other named destinations return to Stand
				// and call their scene setter. Walk, WalkToClub and WalkToWork fall to the last
				// branch, which sets StreetScene.STATE to Game.
				if (onplace) {
					x=wantx;
					
					if (state==PlayerState.WalkToPaint) {
						GameScene.STATE=com.ObveNex.BBSimulator.states.State.Paint;
						state=PlayerState.Paint;
						GameScene.SetPaintState();
						
					} else {
						
						if (state==PlayerState.WalkToExit) {
							state=PlayerState.Stand;
							GameScene.SetExitState();
						
						} else if (state==PlayerState.WalkToHome) {
							state=PlayerState.Stand;
							StreetScene.SetExitState();
						
						} else if (state==PlayerState.WalkToShop) {
							state=PlayerState.Stand;
							StreetScene.SetProductsState();
						
						} else if (state==PlayerState.WalkToMebel) {
							state=PlayerState.Stand;
							StreetScene.SetMebelState();
						
						} else if (state==PlayerState.WalkToDrugs) {
							state=PlayerState.Stand;
							StreetScene.SetProteineState();
						
						} else if (state==PlayerState.WalkToKach) {
							state=PlayerState.Stand;
							StreetScene.SetKachState();
						
						} else {							
							state=PlayerState.Stand;			
							StreetScene.STATE=com.ObveNex.BBSimulator.states.State.Game;
						}
					}				
				}
			}

			// игрок что-то рисует
			if (state==PlayerState.Paint) {
				skeletone.SetAnimation("Idle",0.2f);
			}
			
			
			
			if (right==false) skeletone.SetFlipX(true);
			else skeletone.SetFlipX(false);
			
			// Checked after the walk and paint branches, so Destroy overrides any animation chosen
			// above.
			if (state==PlayerState.Destroy) skeletone.SetAnimation("Destroy",0.2f);
			
			skeletone.SetPosition(x-xx, y+stand.H2()+stand.H2()*scale);
			
			if (state==PlayerState.Toilet) {
				skeletone.SetAnimation("Toilet",0.2f);
				
				// Toilet replaces the normal anchor with one lowered by 120 px.
				skeletone.SetPosition(x-xx, y+stand.H2()+stand.H2()*scale-120);
				
			}

			skeletone.ReadValues(delta);
			skeletone.Update(delta);
			
			skeletone.Draw(batch);
			DrawOutline(batch,0,0);
			skeletone.Draw(batch);				
	}
	
	/**
	 * Draws only, with no state or movement logic; xx is passed to the skeleton draw, while the
	 * outline uses a zero offset.
	 */
	public void DrawSkeletone(Batch batch,float delta,float xx) {
		skeletone.ReadValues(delta);
		skeletone.Update(delta);
		
		skeletone.Draw(batch,xx,0);
		DrawOutline(batch,0,0);
		skeletone.Draw(batch,xx,0);
	}
	
	// рисуем обводку
	private void DrawOutline(Batch batch,float xx,float yy) {		
		// Draws six grey copies shifted 1.4 px left, right and along the four diagonals, then
		// restores white so later draws keep their colours.
		batch.SetColor(0.4f,0.4f,0.4f,1);
		
		float off=1.4f;
		
		skeletone.DrawWithoutSortingWithOffset(batch, xx-off, yy);
		skeletone.DrawWithoutSortingWithOffset(batch, xx+off, yy);
		skeletone.DrawWithoutSortingWithOffset(batch, xx-off, yy-off);
		skeletone.DrawWithoutSortingWithOffset(batch, xx-off, yy+off);
		skeletone.DrawWithoutSortingWithOffset(batch, xx+off, yy-off);
		skeletone.DrawWithoutSortingWithOffset(batch, xx+off, yy+off);
				
		batch.SetWhiteColor();
	}
	
	/**
	 * Always sets animation 0 to speed 0.3 first. A null name keeps animation 0. "Go" runs at 1.2
	 * on the street and 0.94 elsewhere. Any other name is taken as given, with its speed
	 * unchanged.
	 */
	public void SetSkeletoneAnimation(String name) {
		
		TripleSkeletoneAnimation ani=skeletone.GetAnimation(0);
		ani.SetSpeed(0.3f);
		if (name!=null) {
			if (name.equals("Go")) {
				ani=skeletone.GetAnimation("Go");
				float velo=0.94f;
				if (position==PLayerPosition.Home) velo=0.94f;
				if (position==PLayerPosition.Street) velo=1.2f;
				ani.SetSpeed(velo);
			}
			else ani=skeletone.GetAnimation(name);
		}

		skeletone.SetAnimation(ani);
	}

}
