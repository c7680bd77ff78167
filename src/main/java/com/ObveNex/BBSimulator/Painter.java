/*
 * Draggable colour panel with three 0–255 RGB sliders that edit House's colour. Init builds the
 * sliders and button from the atlas, and InitColors copies House's current RGB into them. Draw
 * runs every frame: it plays the zoom-in set by Reset, moves the panel while its handle is
 * dragged, and writes a slider to House only while that slider is dragged. Closing clears House's
 * active object and returns GameScene to Game state.
 */
package com.ObveNex.BBSimulator;

import com.ObveNex.BBSimulator.states.State;

import triple.gdx.Atlas;
import triple.gdx.Batch;
import triple.gdx.HSlider;
import triple.gdx.Region;
import triple.gdx.Touch;
import triple.gdx.TripleButton;
import triple.gdx.TripleManager;
import triple.gdx.TripleMath;
import triple.gdx.TripleSound;

public class Painter {
	
	private House house;
	private GameScene gamescene;
	private Region panel;
	// close Button
	private TripleButton close;
	// click sound
	private TripleSound click;
	// ok sound
	private TripleSound ok;
	// vertical distance between sliders
	private static final float offset                     = 20.0f * 2.8f;
	private static final float padding                    = 30.0f * 2.0f;
	
	/**
	 * Panel centre; the sliders and close button are placed relative to it and move with it.
	 */
	private float x = 140.0f * 2.0f;
	private float y = Game.ClientH() - (110.0f * 2.0f);
	private HSlider redSlider;
	private HSlider greenSlider;
	private HSlider blueSlider;
	private boolean dispatched = false;
	private float timer = 0.0f;
	
	private boolean isdragged = false;
	
	public Painter(House house,GameScene gamescene) {
		this.house     = house;
		this.gamescene = gamescene; 
	}
	public void Reset() {
		// Starts the opening zoom at 0.9; Draw divides the timer by 1 + 80·delta, about 2.3 per
		// frame at 60 fps.
		timer = 1;
	}
	
	public void InitColors() {
		// Casts House's channels to int for sliders whose maximum is 255.
		redSlider.SetValue((int) house.GetR());
		greenSlider.SetValue((int)house.GetG());
		blueSlider.SetValue((int)house.GetB());
	}
	
	public void Init(TripleManager assets) {
		Atlas atlas           = assets.GetAtlas("gamescene");
		panel                 = atlas.GetRegionByName("panel");
		Region colormixer_r   = atlas.GetRegionByName("colormixer_r");
		Region colormixer_g   = atlas.GetRegionByName("colormixer_g");
		Region colormixer_b   = atlas.GetRegionByName("colormixer_b");
		Region selector       = atlas.GetRegionByName("selector");
		
		
		
		close = new TripleButton(atlas.GetRegionByName("close_1"),atlas.GetRegionByName("close_2"));
		redSlider = new HSlider(selector,colormixer_r,255) {
			@Override
			public void OnEditStop() {
				
			}
		};
		greenSlider = new HSlider(selector,colormixer_g,255) {
			@Override
			public void OnEditStop() {
				
			}
		};
		blueSlider = new HSlider(selector,colormixer_b,255) {
			@Override
			public void OnEditStop() {
				
			}
		};
		click = assets.GetSound("click");
		ok = assets.GetSound("ok");
	}
	public void Draw(Batch batch,float delta,boolean ACTIVE) {
		
		
		
		
		batch.Zoom(1.0f - timer * 0.1f);
		timer /= 1.0f + 80.0f * delta;
		
		
		// An inactive panel is drawn at alpha 0.2 and its controls at 0.5.
		if (ACTIVE) { batch.SetColor(1.0f,1.0f,1.0f,1.0f); } else { batch.SetColor(1.0f,1.0f,1.0f,0.2f); }
		batch.DrawRegionCentered(panel,x,y,1.2f,false);
		
		
		batch.SetWhiteColor();
		
		
		if (!ACTIVE) { batch.SetColor(1.0f,1.0f,1.0f,0.5f); }
		
		
		if (dispatched) { GameScene.isclickdispatched = true; dispatched = false; Touch.SetDispatch(true); }
		
		
		// if is untouched
		if (!Touch.IsTouched()) {
			isdragged                     = false;
		}
		// check drag
		if (!isdragged) {
			// The drag handle is a 200 by 200 area from (x - 100, y - 300); a result above -1
			// means it is touched.
			if (Touch.IsRectangleTouched(x - 50.0f * 2.0f,y - 150.0f * 2.0f,100.0f * 2.0f,100.0f * 2.0f) > -1) {
				isdragged = true;
				Touch.SetDispatch(true);
			}
		} else {
			// Moves by the raw touch delta, then clamps x to [260, ClientW() - 580] and y to [220,
			// ClientH() - 200].
			x += Touch.RawX();
			y += Touch.RawY();
			
			x = TripleMath.Limit(x,280.0f - 20,Game.ClientW() - 580);
			y = TripleMath.Limit(y,110.0f * 2.0f,Game.ClientH() - 200);
			
			
			
			Touch.SetDispatch(true);
		}
		
		
		
		
		redSlider.Draw(batch,x - 280.0f + 20.0f,y + 30.0f * 2.0f - offset);
		if (redSlider.IsDragged()) {
			// House is written only while a slider is dragged, so opening the panel alone never
			// changes the colour.
			house.SaveR(redSlider.GetValue());
			Touch.SetDispatch(true);
		}
		
		
		greenSlider.Draw(batch,x - 280.0f + 20.0f,y + 30.0f * 2.0f);
		if (greenSlider.IsDragged()) {
			house.SaveG(greenSlider.GetValue());
			Touch.SetDispatch(true);
		}
		
		blueSlider.Draw(batch,x - 280.0f + 20.0f,y + 30.0f * 2.0f + offset);
		if (blueSlider.IsDragged()) {
			house.SaveB(blueSlider.GetValue());
			Touch.SetDispatch(true);
		}
		
		
		// close button
		close.SetX(x + 270.0f - 30.0f);
		close.SetY(y - 100.0f * 2.0f);
		close.SetScale(1.0f,1.0f);
		close.Update(delta);
		if (close.IsTouched()) {
			close.SetScale(1.1f,1.1f);
		}
		close.Draw(batch);
		
		// if closed
		batch.SetWhiteColor();
		// Zoom is reset before the close handling so later drawing is not scaled.
		batch.Zoom(1.0f);
		if (close.IsClicked()) {
			house.ResetActiveObject();
			Game.Play(ok);
			Touch.SetDispatch(true);
			gamescene.SetState(State.Game);
		}
		
	}
}
