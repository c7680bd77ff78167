/*
 * Keeps one on-screen button's position, size, images and press state, and updates that state
 * inside its Draw methods. Each Draw hit-tests the rectangle shifted by the offset through Touch,
 * then draws the pushed image while pressed and the normal image otherwise; when pressed with no
 * pushed image, it draws the normal one. IsClicked is true only from the Draw in which a touch
 * ended after the previous Draw saw the rectangle pressed, until the next Draw.
 */
package triple.gdx;

public class Button
{
	public Object info;
	private float r=0;
	private boolean istouched=false,prevtouched=false,isclicked=false,isvisible=true,isenabled=true;
	private float x,y;
	/**
	 * Position given at construction; the X and Y setters move the button without changing it.
	 */
	private int startx,starty;
	private int w,h;	//ширина и высота
	private Region normalimage,pushedimage=null;
	/**
	 * Shifts only the hit-test rectangle, not where the images are drawn.
	 */
	private float offsetx,offsety;
	public Button(int x,int y,int w,int h)
	{
		startx=x;starty=y;this.x=x;this.y=y;this.w=w;this.h=h;
	}
	/**
	 * The size comes from the image, so img must not be null.
	 */
	public Button(int startx,int starty,Region img)
	{
		this.startx=startx;this.starty=starty;this.x=startx;this.y=starty;normalimage=img;
		w=img.W();h=img.H();
	}
	public Button(int startx,int starty,Region img, Region img2)
	{
		this.startx=startx;this.starty=starty;this.x=startx;this.y=starty;normalimage=img;pushedimage=img2;
		w=img.W();h=img.H();
	} 
	public void SetOffset(float offsetx,float offsety) 
	{
		this.offsetx=offsetx;this.offsety=offsety;
	}
	public void Reset()
	{
		isclicked=false;prevtouched=false;istouched=false;
	}
	public boolean IsEnabled()
	{
		return isenabled;
	}
	public void SetEnabled(boolean bl)
	{
		isenabled=bl;
	}
	public void X(float x)
	{
		this.x=x;
	}
	public void Y(float y)
	{
		this.y=y;
	}
	public float X()
	{
		return x;
	}
	public float Y()
	{
		return y;
	}
	public int W()
	{
		return w;
	}
	public int H()
	{
		return h;
	}
	public void W(int w)
	{
		this.w=w;
	}
	public void H(int h)
	{
		this.h=h;
	}
	public Region NormalImage()
	{
		return normalimage;
	}
	public Region PushedImage()
	{
		return pushedimage;
	}
	public void NormalImage(Region img)
	{
		this.normalimage=img;
	}
	public void PushedImage(Region img)
	{
		this.pushedimage=img;
	}
	public boolean IsTouched()
	{
		return istouched;
	}
	public boolean IsClicked()
	{
		return isclicked;
	}
	public boolean PrevTouch()
	{
		return prevtouched;
	}
	/**
	 * Hiding also drops any press, so a button shown again cannot report a click from before.
	 */
	public void SetVisible(boolean visible)
	{
		isvisible=visible;
		if(!isvisible)
		{
			isclicked=false;
			istouched=false;
			prevtouched=false;
		}
	}
	public void Draw(Batch b)
	{
		isclicked=false;
		if(isvisible)
		{
			if(isenabled)
			{
				// The code treats a result of 0 as the rectangle being pressed.
				if(Touch.IsRectangleTouched(x+offsetx,y+offsety,w,h)==0)
				{
					istouched=true;
					prevtouched=true;
				}
				else
				{
					// released after being pressed: counts as a click
					if(!Touch.IsTouched())
					{
						if(prevtouched)
							isclicked=true;
					}
					// Every other case, including a touch that slides off while still down, clears
					// the press without a click, because prevtouched resets here.
					istouched=false;
					prevtouched=false;
				}
			}
			if(istouched)
			{
				if(pushedimage!=null)
				{
					b.DrawRegion(pushedimage,x,y);
				}
				else if(normalimage!=null)
				{
					b.DrawRegion(normalimage,x,y);
				}
			}
			else
			{
				if(normalimage!=null&&isvisible)
					b.DrawRegion(normalimage,x,y);
			}
		}
	}
	/**
	 * Hit-tests the unscaled rectangle but draws centered at x+w/2, y+h/2 with integer halves, so
	 * a 33-wide button pivots 16 pixels in; scale and rotation do not change the touch area.
	 */
	public void Draw(Batch b,float scale,float rotation)
	{
		isclicked=false;
		if(isvisible)
		{
			if(isenabled)
			{
				if(Touch.IsRectangleTouched(x+offsetx,y+offsety,w,h)==0)
				{
					istouched=true;
					prevtouched=true;
				}
				else
				{
					if(!Touch.IsTouched())
					{
						if(prevtouched)
							isclicked=true;
					}
					istouched=false;
					prevtouched=false;
				}
			}
			if(istouched)
			{
				if(pushedimage!=null)
				{
					b.DrawRegionCentered(pushedimage,x+w/2,y+h/2,scale,scale,rotation);
				}
				else if(normalimage!=null)
				{
					b.DrawRegionCentered(normalimage,x+w/2,y+h/2,scale,scale,rotation);
				}
			}
			else
			{
				if(normalimage!=null&&isvisible)
					b.DrawRegionCentered(normalimage,x+w/2,y+h/2,scale,scale,rotation);
			}
		}
	}
	public int StartX()
	{
		return startx;
	}
	public int StartY()
	{
		return starty;
	}
}
