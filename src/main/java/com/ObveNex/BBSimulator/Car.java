/*
 * One car that drives left across the street. car1 is drawn tinted with a random colour and car2
 * untinted over it, and two spinning wheels are drawn on top. Once the car passes x = -500, it
 * respawns far to the right with a new height and colour, so a single object gives an endless
 * stream.
 */
package com.ObveNex.BBSimulator;

import triple.gdx.Batch;
import triple.gdx.Region;
import triple.gdx.TripleManager;
import triple.gdx.TripleMath;

public class Car {

    private Region car1;
    private Region car2;
    private Region wheel;
    private float x;
    private float y;
    private float r, g, b, speed = 800;
    private int cartype = 0;
    private static final int totalcars = 1;
    private float angle = 0;

    public Car(TripleManager assets, float pos) {
        car1 = assets.GetAtlas("street").GetRegionByName("car1");
        car2 = assets.GetAtlas("street").GetRegionByName("car2");
        wheel = assets.GetAtlas("street").GetRegionByName("wheel");

        x = pos;
        y = TripleMath.Random()*100;
        RandomizeColors();
    }

    private void RandomizeColors() {
        r = TripleMath.Random();
        g = TripleMath.Random();
        b = TripleMath.Random();
    }

    public void Draw(Batch batch, float dt, float offset) {
        // The wheels turn by 420 units per second, and the car moves left at speed, 800 per
        // second.
        angle -= 420*dt;
        x -= speed*dt;
        if (x < -500) {
            // With a 1280-wide client, the car respawns at 6480. It then travels about 6980
            // pixels, roughly 8.7 seconds, before the next reset.
            x = Game.ClientW() + 5200;
            y = TripleMath.Random()*100;
            cartype = TripleMath.RandomInt(totalcars-1);
            RandomizeColors();
        }

        if (cartype == 0) {
            batch.SetColor(r, g, b, 1);
            // The base line is the client height minus half of car1's height, and the random y
            // lifts the car up from there.
            batch.DrawRegion(car1, x - offset, Game.ClientH() - car1.H2() - y);
            batch.SetWhiteColor();
            batch.DrawRegion(car2, x - offset, Game.ClientH() - car1.H2() - y);
            // The wheels are centred 58 and 321 pixels from the car's left edge and 110 pixels
            // below its top.
            batch.DrawRegionCentered(wheel, x - offset + 58, Game.ClientH() - car1.H2() - y + 110, angle);
            batch.DrawRegionCentered(wheel, x - offset + 321, Game.ClientH() - car1.H2() - y + 110, angle);
        }
    }
}
