/*
 * Pools shard sprites. The constructor looks up the shard region in the beg atlas and pre-fills
 * count instances. AddOskolok takes an instance and starts its flight. Draw walks the pool's
 * iterator, and each sprite it yields is advanced and drawn.
 */
package com.ObveNex.BBSimulator;

import triple.gdx.Atlas;
import triple.gdx.Batch;
import triple.gdx.Pool;
import triple.gdx.Region;
import triple.gdx.TripleManager;

public class AnimationPool extends Pool<AnimatedSprite> {

    private Region oskolok;

    public AnimationPool(TripleManager assets, int count) {
        Atlas a = assets.GetAtlas("beg");
        // If the atlas is missing, oskolok stays null, and AddOskolok then hands a null region to
        // each sprite.
        if (a != null) {
            oskolok = a.GetRegionByName("oskolok");
        }

        FillPool(count);
    }

    public AnimatedSprite AddOskolok() {
        AnimatedSprite sprite = GetInstance();
        sprite.SetOskolok(oskolok);
        return sprite;
    }

    public void Draw(Batch batch, float dt, float offset) {
        ResetIterator();
        while (HasNext()) {
            AnimatedSprite sprite = GetNextFromIterator();
            sprite.Draw(batch, dt, offset);
        }
    }

    @Override
    public AnimatedSprite GetNewInstance() {
        return new AnimatedSprite(this);
    }

    @Override
    public void Dispose() {

    }
}
