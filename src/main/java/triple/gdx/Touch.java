/*
 * Static touch and mouse helpers over Gdx.input that divide raw pixel coordinates by
 * TripleGame.Ratio() to get game units, optionally passing them through Batch.Project for a
 * BatchState. While the dispatched flag is set, the touch queries report nothing. Update must run
 * once per frame: it records where pointer 0 went down and raises the click flag for a single
 * frame after release.
 */
package triple.gdx;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Buttons;
import com.badlogic.gdx.math.Vector2;

public final class Touch {

	 private static int roller =0;
     /**
      * While true, IsTouched, IsMultiTouched and both IsRectangleTouched overloads report no
      * touch; only SetDispatch changes it.
      */
     private static boolean isdispatched = false;
     private static boolean isclicked = false;
     /**
      * Pointer 0's state at the previous Update, used to detect the press and release edges.
      */
     private static boolean prevtouch = false;
     protected static float[] x = new float[2];
     protected static float[] y = new float[2];
	 protected static float[] startx = new float[2];
	 protected static float[] starty = new float[2];
     protected static boolean[] isdown = new boolean[2];        
     public static boolean desktop;

     public static boolean IsDispatched() 
     {
         return isdispatched;
     }
   
     public static void SetDispatch(boolean dispatch)
     {
    	  isdispatched = dispatch;
     }
     public static int GetWheelRoll()
     {
    	 return roller;
     }   
         
     public static float X(int id)
     {
    	 // E.g. a raw x of 300 with Ratio 2 gives 150.
    	 return (Gdx.input.getX(id)) / TripleGame.Ratio();
     }	  
     
     public static float X(int id, BatchState state)
     {
    	 return Batch.Project(state, (Gdx.input.getX(id)) / TripleGame.Ratio(), (Gdx.input.getY(id)) / TripleGame.Ratio()).x;
     }	  
     
     public static float Y(int id)
     {
    	 return ((Gdx.input.getY(id)) / TripleGame.Ratio());
     } 
     
     public static float Y(int id, BatchState state)
     {
    	 return Batch.Project(state, (Gdx.input.getX(id)) / TripleGame.Ratio(), (Gdx.input.getY(id)) / TripleGame.Ratio()).y;
     }		 
     
     public static float X()
     {
    	 return ((Gdx.input.getX()) / TripleGame.Ratio());
     }
   
     public static float Y()
     {
    	 return ((Gdx.input.getY())/ TripleGame.Ratio());
     }
     
     public static float RawX(int id)
     {
    	 // Movement since the previous input frame, in game units.
    	 return ((Gdx.input.getDeltaX(id)) / TripleGame.Ratio());
     }
   
     public static float RawY(int id)
     {
    	 return ((Gdx.input.getDeltaY(id)) / TripleGame.Ratio());
     }
     
     public static float RawX()
     {
    	 return ((Gdx.input.getDeltaX()) / TripleGame.Ratio());
     }
   
     public static float RawY()
     {
    	 return ((Gdx.input.getDeltaY())/ TripleGame.Ratio());
     }   
   
     public static int IsRectangleTouched(float x, float y, float w, float h)
     {
         if (!isdispatched)
         {
             // Bounds are inclusive here; pointer 0 wins when both pointers are inside, and -1
             // means neither.
             if (Gdx.input.isTouched(0) && Gdx.input.getX(0) / TripleGame.Ratio() >= x && Gdx.input.getX(0) / TripleGame.Ratio() <= x + w && Gdx.input.getY(0) / TripleGame.Ratio() >= y && Gdx.input.getY(0) / TripleGame.Ratio() <= y + h)
                 return 0;
             else if (Gdx.input.isTouched(1) && Gdx.input.getX(1) / TripleGame.Ratio() >= x && Gdx.input.getX(1) / TripleGame.Ratio() <= x + w && Gdx.input.getY(1) / TripleGame.Ratio() >= y && Gdx.input.getY(1) / TripleGame.Ratio() <= y + h)
                 return 1;
             else
                 return -1;
         }
         else
            return -1;
     }
     
     public static int IsRectangleTouched(float x, float y, float w, float h, BatchState state)
     {
         if (!isdispatched)
         {
             Vector2 vec;

             if (Gdx.input.isTouched(0))
             {
            	vec = Batch.Project(state, Gdx.input.getX(0) / TripleGame.Ratio(), Gdx.input.getY(0) / TripleGame.Ratio());
            	// Tests the projected point with strict bounds, so a touch exactly on an edge
            	// misses, unlike the unprojected overload.
            	if (vec.x > x && vec.x < x + w && vec.y > y && vec.y < y + h)
                    return 0;
             }
            	    
             if (Gdx.input.isTouched(1))
            	{
            	    vec = Batch.Project(state, Gdx.input.getX(1) / TripleGame.Ratio(), Gdx.input.getY(1) / TripleGame.Ratio());
            	    if (vec.x > x && vec.x < x + w && vec.y > y && vec.y < y + h)
               	    	      return 1;
            	}
         }
         
         return -1;
         
     }
     
     public static boolean IsRollerPressed()
     {    		 
    	// Middle mouse button, not affected by the dispatched flag.
    	return Gdx.input.isButtonPressed(Buttons.MIDDLE);
     }
      
     public static boolean IsTouched()
     {
         return (isdispatched) ? false : Gdx.input.isTouched();
     }
     
     public static boolean IsTouched(int id)
     {
         return (isdispatched) ? false : Gdx.input.isTouched(id);
     }
   
     public static boolean IsMultiTouched()
     {    	
         // Requires both pointers 0 and 1 down; always false when desktop is set or a touch is
         // dispatched.
         return (isdispatched || desktop) ? false : (Gdx.input.isTouched(0) && Gdx.input.isTouched(1));
     }
   
     public static boolean IsClicked()
     {
    	 return isclicked;
     }
     
     public static void Update(float delta)
     {
    	isclicked = false;
   
        // IsTouched returns false while dispatched, so dispatching during a hold ends the press
        // here and produces a click.
        if (IsTouched(0))
        {
           if (!prevtouch)
           {
        	   // Records the default pointer's position in slot 0 on the first frame of a press.
        	   startx[0] = Touch.X();
        	   starty[0] = Touch.Y();
           }
        		
           prevtouch = true;           
        }
        else
        {
           if (prevtouch)
           {
        	  prevtouch = false;
              // Stays true only until the next Update, which clears it first.
              isclicked = true;              
           }
        }
     } 

}
