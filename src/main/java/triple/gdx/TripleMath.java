/*
 * Static math helpers over doubles and floats, with angles in degrees at the public surface. Some
 * methods return a shared static Vector2 that the next call to the same method overwrites.
 */
package triple.gdx;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;

public final class TripleMath {

	/**
	 * Degrees-to-radians and radians-to-degrees factors: pi/180 and 180/pi as floats.
	 */
	public static final float DegToRad = 0.01745329f;
	public static final float RadToDeg = 57.295776f;

	private static Vector2 vector = new Vector2(0f,0f);
	private static Vector2 tempvector = new Vector2(0f,0f);
	private static Vector2 tempvector2 = new Vector2(0f,0f);
    
	public static int Floor(double value){
		return (int)Math.floor(value);
	}

    public static float Abs(double value){
        return (float)Math.abs(value);
    }
	
	public static int RandomSign(){
		if (Random() >= 0.5f) return 1;
		return -1;
	}
	
	public static boolean RandomBoolean(){
		return (Random() < 0.5f);
	}
	
	public static float Limit(float value, float min, float max){
		if (value < min) value = min;
		if (value > max) value = max;
		return value;
	}
	
	public static int Ceil(double value){
		return (int)Math.ceil(value);
	}

	public static float GetAngle(float x0, float y0, float x1, float y1){
		// Degrees in (-180, 180], measured from the +x axis toward point 1; (0,0) to (0,1) gives
		// 90.
		return (float)(Math.atan2(y1 - y0, x1 - x0) * RadToDeg);
	}
	
	/**
	 * Returns the shared vector; copy it before the next call if the value must be kept.
	 */
	public static Vector2 GetAngleDirection(float angle){
		vector.x = Cos(angle*DegToRad);
		vector.y = Sin(angle*DegToRad);
		return vector;
	}
	
	public static float Distance(float x0, float y0, float x1, float y1){
		return (float)Math.sqrt((x1-x0)*(x1-x0)+(y1-y0)*(y1-y0));
	}
	
	public static float SmoothSin(double value){
		// Maps sin from [-1, 1] to [0, 1].
		return (Sin(value)+1f)/2f;
	}
	
	public static float Sin(double sin){
		return (float)Math.sin(sin);
	}
	
	public static float Cos(double cos){
		return (float)Math.cos(cos);
	}
	
	public static float Sign(float value){
		return Math.signum(value);
	}
	
	/**
	 * Rotates in degrees about (ox, oy): point (2,1) around (1,1) by 90 gives (1,2). Returns the
	 * shared tempvector, which the next call overwrites.
	 */
	public static Vector2 RotatePoint(float px, float py, float ox, float oy, float angle){
		tempvector.x = px - ox;
		tempvector.y = py - oy;
		tempvector.rotate(angle);
		tempvector.x += ox;
		tempvector.y += oy;
		return tempvector;
	}
	
	public static final float Random(){
		return (float)Math.random();
	}
	
	public static final int RandomInt(int max){
		// Inclusive on both ends: any of 0..max.
		return MathUtils.random(max);
	}
}
