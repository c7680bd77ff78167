/*
 * Simulates one shard that flies out from just left of the screen centre near the bottom. Draw
 * both advances its motion and renders it, so one call per frame moves it by dt.
 */
package com.ObveNex.BBSimulator;

import triple.gdx.Batch;
import triple.gdx.Region;
import triple.gdx.TripleMath;

public class AnimatedSprite {

    private AnimationPool pool;
    private Region region;
    private float r, x, y, vx, vy, scale, gravity;
    private SpriteType type;

    public AnimatedSprite(AnimationPool pool) {
        this.pool = pool;
    }

    /**
     * vy is negative, so the shard first rises, since y grows downward toward the floor; vx pushes
     * it to the right.
     */
    public void SetOskolok(Region region) {
        this.type = SpriteType.Oskolok;
        this.region = region;
        this.x = Game.ClientW2() - 500;
        this.y = Game.ClientH() - 220;
        this.vx = TripleMath.Random()*1200+200;
        this.vy = -TripleMath.Random()*400-200;
        this.r = TripleMath.Random()*300;
        this.gravity = 0;
    }

    public void Draw(Batch batch, float dt, float offset) {
        if (type == SpriteType.Oskolok) {

            // Dividing by 1+dt damps the horizontal speed each frame. Gravity grows by 3000 per
            // second, so the downward pull keeps getting stronger.
            vx /= 1+dt;
            gravity += 3000*dt;
            vy += gravity*dt;
            y += vy*dt;
            // At the floor line (client height minus 140), y is clamped, and x and the rotation
            // stop changing.
            if (y >= Game.ClientH() - 140) {
                y = Game.ClientH() - 140;
            } else {
                x += vx*dt;
                r += 10*dt;
            }

            batch.DrawRegionCentered(region, x, y, r);
        }
    }
}
