package triple.gdx;

public abstract class HSlider {
	
	public abstract void OnEditStop();
	private Region slider,back;
	private int curvalue;
	private int max;
	private float divider;
	/**
	 * Starts true, so IsTouched reports true before the first Draw.
	 */
	private boolean prevtouch=true,isdragged=false;

	/**
	 * Creates slider class instance
	 * @param slider
	 * @param back
	 * @param maxval max value
	 */	
	public HSlider(Region slider, Region back, int maxval){
		this.slider=slider;
		this.back=back;
		this.max=maxval;
		// Value units per pixel of track: max 100 on a 200 px track gives 0.5, so a 50 px offset
		// is value 25.
		this.divider=(float)max/(float)back.W();
	}

	/**
	 * Returns truth when slider is touched
	 * @return
	 */	
	public boolean IsTouched(){
		return prevtouch;
	}
	
	/**
	 * Sets slider value
	 * @param val
	 */	
	public void SetValue(int val){
		if (val>max) val=max;
		curvalue=(val<0)?0:val;
	}

	/**
	 * Gets current slider value
	 * @return
	 */
	public int GetValue(){
		return curvalue;
	}
	
	/**
	 * Returns truth when dragged
	 * @return
	 */	
	public boolean IsDragged(){
		return isdragged;
	}
	
	/**
	 * Draws slider at given location
	 * @param batch
	 * @param x
	 * @param y
	 */	
	public void Draw(Batch batch, float x, float y){
		batch.DrawRegion(back, x, y);
		// The knob is drawn before input is read, so it shows the previous value for one frame.
		batch.DrawRegionCentered(slider,  x+curvalue/divider, y + back.H2());
		
		if (Touch.IsTouched(0)){
			if (!isdragged){
				// A drag starts only if the touch began on the track, with 40 px of slack on each
				// side.
				if ((Touch.startx[0])>x-40 && (Touch.startx[0])<x+back.W()+40 &&
					Touch.starty[0]>y && Touch.starty[0]<y+back.H()) {
				isdragged=true;
				}
			}
			
			if (isdragged){
				prevtouch=true;
				this.SetValue((int) ((Touch.X()-x) * divider));
			}
			
		}else{ 
			if (isdragged) {
				// Fires once on release, while isdragged is still true.
				this.OnEditStop(); 
				isdragged=false;
				}
			prevtouch=false; }
		
		if (!Touch.IsTouched()) isdragged=false;
		
		if (isdragged){
			this.SetValue((int) ((Touch.X()-x) * divider));
		}
	}		
}
