package triple.gdx;

public class TripleButton
{
	private float x,y;
	private float startx,starty;
	private float w,h; // ширина и висота кнопки
	private float w2,h2; // половина ширины и высоты кнопки
	private float angle;
	private float sx = 1, sy = 1;
	private boolean isclicked = false;
	private boolean checktouch = false;
	private Region normal,pushed; // текстуры кнопки
	private boolean istouched, prevtouched; // true - если прошла текущая проверка
	
	public TripleButton(Region reg)
	{
		
		normal = reg;
		pushed = reg;
		if (normal != null)
		{
			// Size comes from the region. With a null region w and h stay 0.
			w = normal.W();
			h = normal.H();
			w2 = w/2;
			h2 = h/2;
		}
		istouched = false;
		prevtouched = false;
		isclicked = false;
	}
	
	public TripleButton(Region pr_n, Region pr_p)
	{
		// With a null normal region both regions stay null, even when a pushed one is passed.
		if (pr_n != null)
		{
			normal = pr_n;
			pushed = pr_p;
			w = normal.W();
			h = normal.H();
			w2 = w/2;
			h2 = h/2;
		}
		istouched = false;
		prevtouched = false;
		isclicked = false;
	}
	
	/**
	 * Only swaps textures; w and h keep their current values.
	 */
	public void SetRegion(Region pr_n, Region pr_p)
	{
		normal = pr_n;
		pushed = pr_p;
	}
	
	/**
	 * Also records the start point. SetPosition, SetX and SetY move the button without changing
	 * it.
	 */
	public void SetStartPosition(float x1, float y1)
	{
		x = x1;
		startx = x1;
		y = y1;
		starty = y1;
	}
	
	public void SetW(float pr_w)
	{
		w = pr_w;
		w2 = w/2;
	}
	
	public void SetH(float pr_h)
	{
		h = pr_h;
		h2 = h/2;
	}
	
	/**
	 * Polled once per frame. istouched holds only for this frame, while prevtouched survives until
	 * the finger lifts, a scroll is detected or Reset is called.
	 */
	public void Update(float delta)
	{
		isclicked = false;
		istouched = false;
		// The hit area is centred on x,y and uses w,h only; scale and angle change the drawing,
		// not the area that takes touches.
		if (Touch.IsRectangleTouched(x-w/2,y-h/2,w,h) > -1)
		{
			istouched = true;
			prevtouched = true;
		}
		
		// Проверка на прокручивание 
		if (Touch.IsTouched() == false)
		{ // если палец убирается с экрана 
			if (Touch.IsDispatched() == false) //и это не прокрутка 
			{
				// A click fires on the frame the touch ends, and only if the last touch point is
				// still strictly inside the button. With w or h at 0 this can never be true.
				if (prevtouched && Touch.X()>x-w/2 && Touch.X() < x+w/2 && Touch.Y()>y-h/2 && Touch.Y()<y+h/2)
				{
					isclicked = true;
					prevtouched = false;
				}
			}
			else // если это прокрутка
			{
				// A drag that turned into scrolling cancels the pending click.
				istouched = false;
				prevtouched = false;
			}
		}
	}
	
	public Region GetNormalRegion()
	{
		return normal;
	}
	
	public Region GetPushedRegion()
	{
		return pushed;
	}
	
	/**
	 * Same rules as Update(float), but the touch and release positions are read through the
	 * given BatchState.
	 */
	public void Update(BatchState state)
	{
		isclicked = false;
		istouched = false;
		int id = Touch.IsRectangleTouched(x-w/2,y-h/2,w,h, state); 
		if (id > -1)
		{
			istouched = true;
			prevtouched = true;
		}
		
		// Проверка на прокручивание 
		if (Touch.IsTouched() == false)
		{ // если палец убирается с экрана 
			if (Touch.IsDispatched() == false) //и это не прокрутка 
			{
				// On release id is -1, which Android's input can't answer: pointer 0, as in Update(float).
				if (prevtouched && Touch.X(0, state) > x-w/2 && Touch.X(0, state) < x+w/2 && Touch.Y(0, state) > y-h/2 && Touch.Y(0, state) < y+h/2)
				{
					isclicked = true;
					prevtouched = false;
				}
			}
			else // если это прокрутка
			{
				istouched = false;
				prevtouched = false;
			}
		}
	}
	
	public void SetScale(float sx, float sy)
	{
		this.sx = sx;
		this.sy = sy;
	}
	
	public void SetAngle(float angle)
	{
		this.angle = angle;
	}
	
	public void SetX(float x)
	{
		this.x = x; 
	}
	
	public boolean IsTouched()
	{
		return istouched;
	}
	
	public void SetTouched(boolean pr_b)
	{
		istouched = pr_b;
	}
	
	public boolean IsClicked()
	{// возвращает клик
		return isclicked;
	}
	
	public void Reset()
	{
		istouched = false;
		prevtouched = false;
		isclicked = false;
	}
	
	public void SetY(float y)
	{
		this.y = y;
	}
	
	public void SetPosition(float x, float y)
	{
		this.x = x;
		this.y = y;
	}
	
	public float GetX()
	{
		return x;
	}
	
	public float GetY()
	{
		return y;
	}
	
	public float GetW()
	{
		return w;
	}
	
	public float GetH()
	{
		return h;
	}
	
	public float GetW2()
	{
		return w2;
	}
	
	public float GetH2()
	{
		return h2;
	}
	
	public float GetStartX()
	{
		return startx;
	}
	
	public float GetStartY()
	{
		return starty;
	}
	
	public float GetAngle()
	{
		return angle;
	}
	
	public float GetScaleX()
	{
		return sx;
	}
	
	public float GetScaleY()
	{
		return sy;
	}
	
	public void UpdateAndDraw(Batch batch, float delta)
	{
		Update(delta);
		Draw(batch);
	}
	
	public void Draw(Batch batch)
	{
		Region r = normal;
		if (istouched)
			r = pushed;
		
		if (r!=null) 
			batch.DrawRegionCentered(r, x, y, sx, sy, angle);
		
	}
}
