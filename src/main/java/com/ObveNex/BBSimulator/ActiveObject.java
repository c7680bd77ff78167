/*
 * Builds one clickable door on the street for one of seven building types. Each type fixes an id,
 * a world x, a y taken from the client height, and a door region from its own atlas. Draw renders
 * the door with a pulsing black outline only when the caller's number matches that id. IsClicked
 * moves the button by the same scroll offset that Draw subtracts from x, so the click area follows
 * the drawn door.
 */
package com.ObveNex.BBSimulator;

import com.ObveNex.BBSimulator.shaders.ShaderOutline;

import triple.gdx.Batch;
import triple.gdx.Region;
import triple.gdx.TripleButton;
import triple.gdx.TripleManager;
import triple.gdx.TripleMath;

public class ActiveObject {

    private ShaderOutline outline;
    public ActiveObjectType type = ActiveObjectType.None;
    public int id;
    public float x, y, w, h;
    /**
     * Copy of x taken once the constructor has set it; IsClicked places the button at startx minus
     * the scroll offset.
     */
    private float startx;
    public TripleButton button;
    private Region region;

    public ActiveObject(ActiveObjectType type, ShaderOutline outline, TripleManager assets) {
        this.outline = outline;

        if (type == ActiveObjectType.Work) {
            id = 0;
            this.type = type;
            this.x = 5812;
            // Each y is the client height minus 720 plus a constant. On a 720-pixel-tall client
            // this door sits at 448, and a taller client moves it down by the difference.
            this.y = Game.ClientH() + 448 - 720;
            this.region = assets.GetAtlas("work").GetRegionByName("door");
            w = region.W();
            h = region.H();
        }

        if (type == ActiveObjectType.Drugs) {
            id = 1;
            this.type = type;
            this.x = 5095;
            this.y = Game.ClientH() + 450 - 720;
            this.region = assets.GetAtlas("drugs").GetRegionByName("door");
            // Moving the left edge right by 4 and narrowing by 4 keeps the right edge where it
            // was; w and h are read after trimming so the button matches the trimmed door.
            region.X(region.X() + 4);
            region.W(region.W() - 4);
            w = region.W();
            h = region.H();
        }

        if (type == ActiveObjectType.Mebel) {
            id = 2;
            this.type = type;
            this.x = 4324;
            this.y = Game.ClientH() + 452 - 720;
            this.region = assets.GetAtlas("shopmebel").GetRegionByName("door");
            region.X(region.X() + 2);
            region.W(region.W() - 2);
            w = region.W();
            h = region.H();
        }

        if (type == ActiveObjectType.Shop) {
            id = 3;
            this.type = type;
            this.x = 3251;
            this.y = Game.ClientH() + 451 - 720;
            this.region = assets.GetAtlas("shopmebel").GetRegionByName("door");
            // The furniture door's region, trimmed again: its width shrinks with it.
            region.X(region.X() + 2);
            region.W(region.W() - 2);
            w = region.W();
            h = region.H();
        }

        if (type == ActiveObjectType.Club) {
            id = 4;
            this.type = type;
            this.x = 2230;
            this.y = Game.ClientH() + 441 - 720;
            this.region = assets.GetAtlas("club").GetRegionByName("door");
            w = region.W();
            h = region.H();
        }

        if (type == ActiveObjectType.Kach) {
            id = 5;
            this.type = type;
            this.x = 1410;
            this.y = Game.ClientH() + 450 - 720;
            this.region = assets.GetAtlas("kach").GetRegionByName("door");
            w = region.W();
            h = region.H();
        }

        if (type == ActiveObjectType.House) {
            id = 6;
            this.type = type;
            this.x = 667;
            this.y = Game.ClientH() + 448 - 720;
            this.region = assets.GetAtlas("house0").GetRegionByName("door");
            w = region.W();
            h = region.H();
        }

        // If type is None, no branch runs: region stays null, x, y, w and h stay 0, and the button
        // gets a 20 by 20 size.
        startx = x;
        // The button is 20 pixels wider and taller than the door region. Its y is set once here,
        // while its x is set on every IsClicked call.
        button = new TripleButton(null);
        button.SetY(y);
        button.SetW(w + 20);
        button.SetH(h + 20);
    }

    /**
     * Draws the region eight times in black, shifted by the same distance to the four sides and
     * four corners, which leaves a dark rim around the main draw. The shift is 1 plus twice
     * SmoothSin(timer), so a SmoothSin of 0.5 gives a shift of 2. The colour is reset to white so
     * the door drawn afterwards is not tinted.
     */
    private void DrawOutline(Batch batch, Region region, float x, float y, float timer) {
        float time = TripleMath.SmoothSin(timer);
        float outlinescale = 1 + time * 2;
        float outscale = 1;
        batch.SetColor(0, 0, 0, 1);
        batch.DrawRegionCentered(region, x - outlinescale, y, outscale, false);
        batch.DrawRegionCentered(region, x + outlinescale, y, outscale, false);
        batch.DrawRegionCentered(region, x - outlinescale, y - outlinescale, outscale, false);
        batch.DrawRegionCentered(region, x - outlinescale, y + outlinescale, outscale, false);
        batch.DrawRegionCentered(region, x, y - outlinescale, outscale, false);
        batch.DrawRegionCentered(region, x, y + outlinescale, outscale, false);
        batch.DrawRegionCentered(region, x + outlinescale, y - outlinescale, outscale, false);
        batch.DrawRegionCentered(region, x + outlinescale, y + outlinescale, outscale, false);
        batch.SetWhiteColor();
    }

    /**
     * Needs a call on every frame so the button sees the current position and input; startx minus
     * offset matches the x minus offset used by Draw.
     */
    public boolean IsClicked(float dt, float offset) {
        button.SetX(startx - offset);
        button.Update(dt);
        return button.IsClicked();
    }

    /**
     * number picks which door is drawn, so with several objects only one shows; for example, a
     * number of 3 draws only the Shop door.
     */
    public void Draw(Batch batch, float dt, float offset, float timer, int number) {
        if (number == id) {
            DrawOutline(batch, region, x - offset, y, timer);
            batch.DrawRegionCentered(region, x - offset, y);
        }
    }
}
