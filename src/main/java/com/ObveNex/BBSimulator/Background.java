/*
 * Draws a scrolling tiled menu backdrop from four icons. The constructor only queues the menuscene
 * atlas for loading, so Init must run after loading before Draw can use the icons. Draw clears to
 * light grey and tiles the icons at half alpha in 2 by 2 blocks of 150-pixel cells, and the whole
 * grid slides up and to the left.
 */
package com.ObveNex.BBSimulator;

import triple.gdx.Batch;
import triple.gdx.Region;
import triple.gdx.TripleManager;

public class Background {

    private Region ico0, ico1, ico2, ico3;
    private float offset = 0;
    private final float size = 150;

    public Background(TripleManager assets) {
        assets.PreloadAtlas("menuscene");
    }

    public void Init(TripleManager assets) {
        ico0 = assets.GetAtlas("menuscene").GetRegionByName("ico0");
        ico1 = assets.GetAtlas("menuscene").GetRegionByName("ico1");
        ico2 = assets.GetAtlas("menuscene").GetRegionByName("ico2");
        ico3 = assets.GetAtlas("menuscene").GetRegionByName("ico3");
    }

    public void Draw(Batch batch, float dt) {
        batch.ClearColor(0.9f,0.9f,0.9f);
        batch.SetColor(1,1,1,0.5f);

        offset -= 40*dt;
        // The offset falls by 40 per second and wraps after one 300-pixel block, so the repeating
        // pattern shows no jump.
        if (offset <= -size*2) offset += size*2;

        // With a 1280-wide client, the limit is 1280/150*2+2, about 19.07, so i runs from 0 to 19.
        for(int i=0; i<Game.ClientW()/size*2+2; i++) {
            for(int j=0; j<Game.ClientH()/size*2+2; j++) {
                // In each block, ico0 is top-left, ico1 top-right, ico2 bottom-left and ico3
                // bottom-right. All four share the same offset on both axes.
                batch.DrawRegion(ico0, i*size*2+offset, j*size*2+offset);
                batch.DrawRegion(ico1, i*size*2+size*1+offset, j*size*2+offset);
                batch.DrawRegion(ico2, i*size*2+size*0+offset, j*size*2+size*1+offset);
                batch.DrawRegion(ico3, i*size*2+size*1+offset, j*size*2+size*1+offset);
            }
        }

        batch.SetWhiteColor();
    }
}
