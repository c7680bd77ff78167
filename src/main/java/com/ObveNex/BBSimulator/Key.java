/*
 * A single on-screen key: a button sized two pixels under the keyboard cell so neighbours keep a
 * gap, with its letter drawn on top and a click flag that lasts one frame.
 */
package com.ObveNex.BBSimulator;

import triple.gdx.Batch;
import triple.gdx.Font;
import triple.gdx.Region;
import triple.gdx.TripleButton;

class Key
{
	private TripleButton button;
	private String letter = "";
	private Font font;
	private float x, y;
	private boolean isclicked = false;
	
	public Key(Region back, Font font, String letter, float x, float y)
	{			
		this.font = font;		
		this.letter = letter;
		this.x = x;
		this.y = y;
		button = new TripleButton(back);
		button.SetPosition((int)x, (int)y);
		button.SetW(Keyboard.BUTTON_W - 2);
		button.SetH(Keyboard.BUTTON_H - 2);		
	}
	
	public float GetX()
	{
		return x;
	}
	
	public float GetY()
	{
		return y;
	}
	
	/**
	 * The "<" key acts as delete rather than as a letter.
	 */
	public boolean IsDelete()
	{
		return letter.equals("<"); 
	}
	
	public String GetLetter()
	{
		return letter;
	}
	
	public boolean IsClicked()
	{
		return isclicked;
	}
	
	public void Draw(Batch batch, float dt)
	{	
		// Cleared every frame, so IsClicked is true only for the frame the click was seen; Reset
		// stops it repeating.
		isclicked = false;
		button.SetScale(1, 1);		
		button.Update(batch.GetBatchState());		
		// A touched key grows to 110%, and the letter passes the button's scale so both stay in
		// step.
		if (button.IsTouched() ) button.SetScale(1.1f, 1.1f);		
		button.Draw(batch);	
		if (button.IsClicked())
		{
			isclicked = true;
			button.Reset();
		}
		batch.DrawTextCentered(font, letter, x, y - 40, 0, button.GetScaleX());
	}
}
