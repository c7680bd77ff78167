/*
 * Runs a screen transition through static state: FadeIn and FadeOut set the state and timer, and
 * Draw, called each frame, moves timer between 1 (closed) and 0 (open), drawing two logo halves
 * that close from the top and bottom in proportion to it. The constructor loads regions and sounds
 * into static fields, so one instance must exist before Draw runs. FadeIn waits 2 s and then opens
 * over 0.5 s; FadeOut closes over 0.5 s and then stays at OnFadeOut for callers to react. Timing
 * advances only while the current scene exists and is not loading.
 */
package com.ObveNex.BBSimulator;

import triple.gdx.Atlas;
import triple.gdx.Batch;
import triple.gdx.Region;
import triple.gdx.TripleSound;

public class Fader
{
    /**
     * Created as a field initializer, so it is ready before the constructor body reads regions
     * from it.
     */
    private Atlas atlas = Game.CreateAtlasFromFile("loading",false);
    private static FadeState state = FadeState.None;
    private static float timer = 0;
    private static float delay = 0;
    private static Region logo;
    private static Region logo_up;
    private static Region logo_down;
    private static Region line;
    private static Region empty;
    private static TripleSound boom;
    private static TripleSound fadein;
    private static TripleSound fadeout;
    
    /**
     * Set by FadeOut and cleared when the fade completes, so ads are shown at most once per
     * fade-out.
     */
    private static boolean show = false;

    enum FadeState {None, FadeIn, FadeOut, OnFadeIn, OnFadeOut}

    public Fader()
    {
    	logo = atlas.GetRegionByName("logo");
    	logo_up = atlas.GetRegionByName("logo_up");
    	logo_down = atlas.GetRegionByName("logo_down");
    	line = atlas.GetRegionByName("line");
    	empty = atlas.GetRegionByName("empty");
    	
    	boom = Game.LoadSound("boom");
    	fadein = Game.LoadSound("fadein");
    	fadeout = Game.LoadSound("fadeout");
    }

    public static void FadeIn()
    {
        state = FadeState.FadeIn;
        timer = 1;
        delay = 2;
    }
    public static boolean IsBusy()
    {
    	// Any state but None counts as busy, including OnFadeOut, which only FadeIn or FadeOut
    	// leaves.
    	return state != FadeState.None;
    }

    
    public static void FadeOut()
    {
    	show = true;
        state = FadeState.FadeOut;
        timer = 0;
        Game.Play(fadeout);
    }

    public static void Draw(Batch batch, float delta)
    {
    	batch.Begin();
        if (Game.Scene() != null && !Game.Scene().IsLoading())
        {
            // OnFadeIn therefore lasts a single frame before returning to None.
            if (state == FadeState.OnFadeIn)
                state = FadeState.None;

            if (state == FadeState.FadeIn)
            {
            	if (delay<=0)
            	{
            		// Multiplying by 2 makes a full open or close take about 0.5 s.
            		timer -= delta * 2;
                    if (timer <= 0) { timer = 0; state = FadeState.OnFadeIn; }
            	}
            	else
            	{
            		delay -= delta;
            		if (delay<=0)
            		Game.Play(fadein);
            	}
            	
            }
            else if (state == FadeState.FadeOut)
            {
            	
            	timer += delta * 2;
                if (timer >= 1)
                {
                    timer = 1;
                    state = FadeState.OnFadeOut;
                    Game.Play(boom);
                    if (show)
                    {
                    	show = false;
                    	Game.ShowAds();
                    }
                }
            }
        }
        if (state == FadeState.FadeIn || state == FadeState.FadeOut || state == FadeState.OnFadeIn || state == FadeState.OnFadeOut)
        {
        	batch.SetWhiteColor();
        	// Each half is (ClientH2+100)·timer tall, starting 100 px off-screen; at timer 1 both
        	// reach ClientH2. With ClientH 720, the top half spans -100 to 360.
        	batch.DrawRegionInRectangle(logo_up, 0, -100, Game.ClientW(), (Game.ClientH2()+100) * timer);
        	
        	batch.DrawRegionInRectangle(logo_down, 0, Game.ClientH() + 100 - (Game.ClientH2()+100) * timer,Game.ClientW(), (Game.ClientH2()+100) * timer);
            
            batch.DrawRegionInRectangle(line, 0, -100+(Game.ClientH2()+100) * timer, Game.ClientW(), 3);
            
            batch.DrawRegionInRectangle(line, 0, Game.ClientH() + 100 - (Game.ClientH2()+100) * timer, Game.ClientW(), 3);
            
            // The logo's y runs from -310 at timer 0 to ClientH2-10 at timer 1.
            batch.DrawRegionCentered(logo, Game.ClientW2(), (-310 + (Game.ClientH2()+300) * timer));
            
        }
        
        batch.End();
    }

    public static float GetFader()
    {
        return timer;
    }

    public static FadeState GetFadeState()
    {
        return state;
    }

	public void Dispose ()
	{
		atlas.Dispose();
		
		boom.Dispose();
		fadein.Dispose();
		fadeout.Dispose();
	}
	
}
