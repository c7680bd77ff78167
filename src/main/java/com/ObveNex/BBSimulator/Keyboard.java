/*
 * Builds and draws an on-screen keyboard with an English and a Russian layout, showing one at a
 * time. The constructor only queues the font, so Init must run after assets load. Draw then
 * renders the current layout and returns the key clicked this frame, or null when hidden or
 * nothing was clicked.
 */
package com.ObveNex.BBSimulator;

import triple.gdx.Batch;
import triple.gdx.Font;
import triple.gdx.Region;
import triple.gdx.TripleManager;
import triple.gdx.TripleSound;

public class Keyboard
{		
	private static final String TEXT_ENG = " QWERTYUIOPASDFGHJKLZXCVBNM:).*<";
	private static final String TEXT_RUS = " ЙЦУКЕЁНГШЩЗХЪФЫВАПРОЛДЖЭЯЧСМИТЬБЮ:).*<";
	public static final float BUTTON_W = 120;
	public static final float BUTTON_H = 120;
	
	private static final float W = Game.ClientW();
	private static final float Y = Game.ClientH() - 560;
	
	private Key[] keys_rus;
	private Key[] keys_eng;
	
	private Region back;
	private boolean isvisible = false;
	private boolean english = true;
	
	public Font font_rus, font_eng;
	private TripleSound click;
	
	public Keyboard(TripleManager assets)
	{
		assets.PreloadFont("font");
		english = Game.ENGLISH;
	}
	
	public void SetVisible(boolean visible)
	{
		this.isvisible = visible;
	}

	public void SwitchLanguage()
	{
		english = !english;
	}
	
	public boolean IsVisible()
	{
		return isvisible;
	}
	
	public void Init(TripleManager assets)
	{		
		font_eng = assets.GetFont("font");
		font_rus = assets.GetFont("font");
		click = assets.GetSound("click");
		back = assets.GetAtlas("create").GetRegionByName("button");
		Region region = assets.GetAtlas("create").GetRegionByName("inv_element_2");
		
		// Keys are centred in the leftover width. For a width of 1080, 1080 % 120 is 0, so the
		// first key sits at 60 and a row holds nine keys (60 to 1020) before 1140 wraps. The 32
		// English keys then fill rows of 9, 9, 9 and 5.
		float x = (BUTTON_W / 2) + W % BUTTON_W / 2;
		float y = Y;		
		
		keys_eng = new Key[TEXT_ENG.length()];
		for (int i = 0; i < TEXT_ENG.length(); i++)
		{		
			// Keys are placed one client width to the right, on the scene's name page.
			keys_eng[i] = new Key(region, font_eng, TEXT_ENG.substring(i, i + 1), Game.ClientW() + x, y);
			x += BUTTON_W;
			if (x >= W)
			{
				x = (BUTTON_W / 2) + W % BUTTON_W / 2;
				y += BUTTON_H;
			}												
		}

		// The Russian layout restarts from the same origin and wraps the same way.
		x = (BUTTON_W / 2) + W % BUTTON_W / 2;
		y = Y;		
		keys_rus = new Key[TEXT_RUS.length()];
		for (int i = 0; i < TEXT_RUS.length(); i++)
		{		
			keys_rus[i] = new Key(region, font_rus, TEXT_RUS.substring(i, i + 1), Game.ClientW() + x, y);
			x += BUTTON_W;
			if (x >= W)
			{
				x = (BUTTON_W / 2) + W % BUTTON_W / 2;
				y += BUTTON_H;
			}												
		}
				
	}
	
	public Key Draw(Batch batch, float dt, float offx, float offy)
	{
		Key result = null;
		
		if (isvisible)
		{		
			if (english)
			{				
				for (int i = 0; i < TEXT_ENG.length(); i++)
				{
					Key key = keys_eng[i];					
					batch.DrawRegionCentered(back, key.GetX(), key.GetY());
					key.Draw(batch, dt);
					// If several keys report a click in one frame, the last in layout order is
					// returned, though each of them plays the click sound.
					if (key.IsClicked())
					{
						Game.Play(click);
						result = key;
					}
				}				
			}
			else			
			{				
				for (int i = 0; i < TEXT_RUS.length(); i++)
				{
					Key key = keys_rus[i];
					batch.DrawRegionCentered(back, key.GetX(), key.GetY());
					key.Draw(batch, dt);
					if (key.IsClicked())
					{
						Game.Play(click);
						result = key;
					}
				}				
			}						
		}
		return result;
	}
	
	
}
