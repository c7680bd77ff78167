/*
 * Holds 30 BackImage instances and draws them each frame in ascending order of scale. Smaller,
 * darker images are drawn first and larger ones cover them, which gives the layers their depth
 * order.
 */
package com.ObveNex.BBSimulator;

import com.badlogic.gdx.utils.Array;

import java.util.Comparator;

import triple.gdx.Atlas;
import triple.gdx.Batch;

public class CreateBackground {

    private Array<BackImage> images = new Array<BackImage>();
    private Comparator<BackImage> comparator;

    public CreateBackground(Atlas a) {
        for (int i=0; i<30; i++)
            images.add(new BackImage(a));

        comparator = new Comparator<BackImage>() {
            @Override
            public int compare(BackImage t0, BackImage t1) {
                // Orders by scale ascending, and equal scales compare as 0.
                return ((t0.scale < t1.scale) ? -1 : ((t0.scale == t1.scale) ? 0 : 1));
            }
        };
    }

    public void Draw(Batch batch, float dt, float offset) {
        // Sorting before the loop puts the smallest scale at index 0, so it is drawn underneath.
        images.sort(comparator);
        for (int i=0; i<images.size; i++) {
            images.get(i).Draw(batch, dt, offset);
        }
    }
}
