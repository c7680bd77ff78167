/*
 * One floating vitamin image for a parallax background. The constructor picks one of the vitamin
 * regions at random and places it within 1.5 client widths and one client height. Its scale also
 * sets its brightness, how fast it rises and how far it shifts with offset, so smaller images look
 * darker, slower and farther away.
 */
package com.ObveNex.BBSimulator;

import triple.gdx.Atlas;
import triple.gdx.Batch;
import triple.gdx.Region;
import triple.gdx.TripleMath;

public class BackImage {

    private Region region;
    private float x;
    private float y;
    protected float scale;
    private float angle;

    public BackImage(Atlas a) {

        // Each value from 0 to 5 selects one region name.
        int rnd = TripleMath.RandomInt(5);

        if (rnd == 0) region = a.GetRegionByName("vitamin_d");
        if (rnd == 1) region = a.GetRegionByName("vitamin_f");
        if (rnd == 2) region = a.GetRegionByName("vitamin_h");
        if (rnd == 3) region = a.GetRegionByName("vitamin_m");
        if (rnd == 4) region = a.GetRegionByName("vitamin_s");
        if (rnd == 5) region = a.GetRegionByName("vitamin_t");

        x = TripleMath.Random()*Game.ClientW()*1.5f;
        y = TripleMath.Random()*Game.ClientH();
        scale = TripleMath.Random()*0.5f+0.5f;
        angle = TripleMath.Random()*90-45;
    }

    public void Draw(Batch batch, float dt, float offset) {
        batch.SetColor(scale,scale,scale,1);
        // The image rises at 50 times its scale per second. Once it is a full region height above
        // the top, it wraps to one region height below the bottom.
        y -= scale*50*dt;
        if (y < -region.H()) {
            y = Game.ClientH() + region.H();
        }
        // The parallax shift is half the client width times offset times scale. For example, with
        // a scale of 0.5, an offset of 1 and a half width of 640, the shift is 320.
        batch.DrawRegionCentered(region, x - Game.ClientW2()*offset*scale, y, scale, scale, angle);
    }
}
