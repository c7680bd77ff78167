/*
 * Axis-aligned rectangle for a paintable house part, carrying a type and two numbers. IsTouched
 * unprojects its corners through the given projection and tests the pointer against them.
 * DrawRectangle tints it yellowish when getnumber equals House's active object number and reddish
 * otherwise.
 */
package com.ObveNex.BBSimulator;

import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.Vector3;

import triple.gdx.Batch;
import triple.gdx.Region;

public class PaintObject {
	public  int        NUMBER         = 0;
	/**
	 * Identity compared against House.GetActiveObjectNumber() in DrawRectangle.
	 */
	public  int        getnumber      = 0;
	public  float      x;
	public  float      y;
	public  float      w;
	public  float      h;
	private Vector3    minCorner      = new Vector3();
	private Vector3    maxCorner      = new Vector3();
	public PaintObjectType TYPE;
		
	public PaintObject(int getnumber,PaintObjectType TYPE,float x,float y,float w,float h,int NUMBER) {
		this.getnumber = getnumber;
		this.TYPE = TYPE;
		this.x    = x;
		this.y    = y;
		this.w    = w;
		this.h    = h;
		this.NUMBER = NUMBER;
	}
	public boolean IsTouched(Matrix4 projection,float mouseX,float mouseY) {
		minCorner.set(Batch.Unproject(projection,x,y));
		maxCorner.set(Batch.Unproject(projection,x + w,y + h));
		// Strict comparisons, so a pointer exactly on an edge does not count; it assumes the
		// unprojected min corner lies below and left of the max corner.
		return ((mouseX > minCorner.x) && (mouseY > minCorner.y) && (mouseX < maxCorner.x) && (mouseY < maxCorner.y));
	}
	public void DrawRectangle(Batch batch,float delta,Region brush) {
		if (getnumber == House.GetActiveObjectNumber()) { batch.SetColor(1.0f,1.0f,0.5f,0.5f); } else { batch.SetColor(1.0f,0.5f,0.5f,0.5f); }
		batch.DrawRegionInRectangle(brush,x,y,w,h);
		// Resets the colour so the tint does not carry over to later draws.
		batch.SetWhiteColor();
	}
}
