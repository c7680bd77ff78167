/*
 * Runs a horizontally scrolling shop scene. A background strip of one "enter" region and eight
 * "next" tiles carries a button for each Interior-type inventory item and an exit door, and
 * selecting an item shows its name, description, pulsing price and buy button. The constructor
 * only queues assets, so Init must run before Draw because the scale ratio, regions and buttons
 * are set there. Each frame Draw resets touch dispatch, then draws the items, the handler for the
 * current STATE (Game, Options or Camera), the HUD and the stats. A handler that sets Touch
 * dispatch consumes the touch, so handlers later in the same frame can skip it. Leaving the scene
 * goes through Fader: a handler records WANTSTATE and starts a fade-out, and Draw swaps the scene
 * once the fade reaches OnFadeOut.
 */
package com.ObveNex.BBSimulator;

import com.ObveNex.BBSimulator.shaders.ShaderOutline;
import com.ObveNex.BBSimulator.states.State;
import com.badlogic.gdx.utils.Array;

import triple.gdx.Atlas;
import triple.gdx.Batch;
import triple.gdx.Font;
import triple.gdx.Label;
import triple.gdx.Region;
import triple.gdx.Scene;
import triple.gdx.Touch;
import triple.gdx.TripleButton;
import triple.gdx.TripleManager;
import triple.gdx.TripleMath;
import triple.gdx.TripleMusic;
import triple.gdx.TripleSound;

public class MebelScene extends Scene {
    private static final float off = 100.0f;
    /**
     * Constant vertical shift added to every y position computed in DrawInfo.
     */
    private static final float infooff = -140.0f;
    /**
     * Horizontal scroll in screen pixels, subtracted from the background, item and door x
     * positions; Draw clamps it to 0..7900*ratio - ClientW after each frame.
     */
    private float offset = 0.0f;
    /**
     * Drives the options panel zoom (1 - menuoffset/4): set to 1 when Options opens, giving zoom
     * 0.75, then decayed toward 0 in DrawOptionsState so the zoom grows toward 1.
     */
    private float menuoffset = 0.0f;
    private Region enter;
    private Region next;
    /**
     * Set in Init to ClientH / enter.H so the shop art fills the screen height; every shop-space
     * coordinate is multiplied by it.
     */
    private float ratio;

    private Region door;
    private Region panel;
    private Region empty;

    private Font font;
    private ShaderOutline outline;
    private Game game;

    //items
    private Array<InventoryItem> items;
    /**
     * Kept parallel to items: buttons.get(i) belongs to items.get(i), because InitItems adds both
     * in the same loop step and DrawItems indexes both by the same i.
     */
    private Array<TripleButton> buttons;

    /**
     * Index into items/buttons of the selected item; -1 means none, and DrawInfo is only called
     * when it is 0 or more.
     */
    private int CURRENTITEM = -1;

    /**
     * Advanced by 8*delta in Draw and fed to SmoothSin for the pulsing outline radius and price
     * scale.
     */
    private float timer = 0;

    //inventory data
    private Inventory inventory;
    private TripleSound shopsound;

    private Region buy_1;
    private Region buy_2;

    private Region inv_back;

    private Label labeldescript;

    //buttons ingame
    private TripleButton button_use;
    private TripleButton exit;
    private TripleButton buttonexit;
    private TripleButton button_coins;
    private TripleButton button_menu;
    private TripleButton button_ads;
    private TripleButton button_buy;
    private TripleButton button_music;
    private TripleButton button_sound;

    //sounds
    private TripleMusic music;
    private TripleSound click;
    private TripleSound ok;

    //stats
    private Region health;
    private Region hungry;
    private Region sleep;
    private Region fat;

    //states
    private State PREVSTATE = State.Game;
    private State STATE = State.Game;
    /**
     * Target chosen when a fade-out starts (Back or Home); Draw reads it once the fader reaches
     * OnFadeOut.
     */
    private State WANTSTATE = State.Game;

    /**
     * Only queues assets and builds the Inventory; regions, sounds and buttons are fetched later
     * in Init.
     */
    public MebelScene(Game g) {
        this.items = new Array<InventoryItem>();
        this.buttons = new Array<TripleButton>();
        this.game = g;

        this.Assets().PreloadFont("font");
        this.Assets()
                .PreloadSound("click")
                .PreloadSound("ok")
                .PreloadSound("shopsound");
        this.Assets().PreloadMusic("music");
        this.Assets().PreloadAtlas("mebel")
                .PreloadAtlas("gamescene");
        this.inventory = new Inventory(this.Assets(), null);

        Fader.FadeIn();
    }

    /**
     * Walks inventory.prepareditems, skipping indices 17 and 19, and keeps only Interior items,
     * each with a hand-placed x measured in tile widths. Example: next.W = 1000 and ratio = 0.5
     * give line = 500, so index 6 lands at 2*500 + 250 - 20 = 1230. An Interior item at an index
     * with no case falls to the final else. The x is relative to the item strip start that
     * InitButton adds.
     */
    private void InitItems(TripleManager assets) {
        // Scaled width of one background "next" tile, the unit for item spacing.
        float line = this.next.W() * ratio;
        //READ INVENTORY
        this.labeldescript = new Label(this.font, -24, 0, 0, 800, 60, Label.Align.CENTER);

        for (int i = 0; i < inventory.prepareditems.size; ++i) {
            if (i != 17 && i != 19) {
                InventoryItem item = this.inventory.prepareditems.get(i);
                if (item.GetType() == ItemType.Interior) {
                    this.items.add(item);
                    if (i == 0)
                        InitButton(item, 0);
                    else if (i == 1)
                        InitButton(item, line / 2.0f - 20.0f * ratio);
                    else if (i == 2)
                        InitButton(item, line - 40.0f * ratio);
                    else if (i == 3)
                        InitButton(item, line - 40.0f * ratio + 240.0f * ratio);
                    else if (i == 4)
                        InitButton(item, line - 40.0f * ratio + 520.0f * ratio);
                    else if (i == 5)
                        InitButton(item, 2.0f * line);
                    else if (i == 6)
                        InitButton(item, 2.0f * line + line / 2.0f - 40.0f * ratio);
                    else if (i == 7)
                        InitButton(item, 3.0f * line - 90.0f * ratio);
                    else if (i == 8)
                        InitButton(item, 3.0f * line + 110.0f * ratio);
                    else if (i == 13)
                        InitButton(item, 3.0f * line + 300.0f * ratio);
                    else if (i == 14)
                        InitButton(item, 3.0f * line + 520.0f * ratio);
                    else if (i == 9)
                        InitButton(item, 4.0f * line - 60.0f * ratio);
                    else if (i == 10)
                        InitButton(item, 4.0f * line + line / 5.0f);
                    else if (i == 11)
                        InitButton(item, 4.0f * line + line / 2.0f - 70.0f * ratio);
                    else if (i == 12)
                        InitButton(item, 4.0f * line + line / 2.0f + 70.0f * ratio);
                    else if (i == 15)
                        InitButton(item, 5.0f * line);
                    else if (i == 16)
                        InitButton(item, 5.0f * line + line / 2.0f);
                    else if (i == 18)
                        InitButton(item, 6.0f * line - 100.0f * ratio);
                    else if (i == 20)
                        InitButton(item, 6.0f * line + 160.0f * ratio);
                    else if (i == 21)
                        InitButton(item, 6.0f * line + 500.0f * ratio);
                    else
                        InitButton(item, 2.0f * line - 40.0f * ratio);
                }
            }
        }
    }

    /**
     * Both button states use the item's own region. x is counted from the end of the scaled enter
     * region plus a quarter tile. y starts 120*ratio below ClientH, minus half the scaled region
     * height, plus the item's own scaled y offset. The start position is stored so DrawItems can
     * subtract the scroll offset from GetStartX every frame.
     */
    private void InitButton(InventoryItem item, float x) {
        TripleButton b = new TripleButton(item.GetRegion(), item.GetRegion());
        b.SetStartPosition((this.enter.W() * this.ratio
                + this.next.W() / 4.0f * this.ratio
                + x),
                Game.ClientH() - 120.0f * ratio - item.GetRegion().H2() * ratio + item.GetYOffset() * ratio
        );
        // Scaling by ratio keeps item art in proportion with the background.
        b.SetScale(this.ratio, this.ratio);

        this.buttons.add(b);
    }

    @Override
    public void Loading(Batch batch, float deltaTime, float percent) {

    }

    @Override
    public void Init(TripleManager assets) {
        //init shader
        this.outline = new ShaderOutline();

        //init sounds
        this.click = this.Assets().GetSound("click");
        this.ok = this.Assets().GetSound("ok");

        //other
        this.shopsound = assets.GetSound("shopsound");

        Atlas atlas2 = this.Assets().GetAtlas("gamescene");

        this.empty = atlas2.GetRegionByName("empty");
        this.panel = atlas2.GetRegionByName("panel");

        //buttons
        this.button_music = new TripleButton(null);
        this.button_music.SetX(Game.ClientW2());
        this.button_music.SetY(Game.ClientH2() + 50 - 200.0f);
        this.button_music.SetW(400.0f);
        this.button_music.SetH(100.0f);

        this.button_sound = new TripleButton(null);
        this.button_sound.SetX(Game.ClientW2());
        this.button_sound.SetY(Game.ClientH2() + 50 - 100.0f);
        this.button_sound.SetW(400.0f);
        this.button_sound.SetH(100.0f);

        this.button_ads = new TripleButton(null);
        this.button_ads.SetX(Game.ClientW2());
        this.button_ads.SetY(Game.ClientH2() + 50 - 0.0f);
        this.button_ads.SetW(400.0f);
        this.button_ads.SetH(100.0f);

        this.button_menu = new TripleButton(null);
        this.button_menu.SetX(Game.ClientW2());
        this.button_menu.SetY(Game.ClientH2() + 50 + 100.0f);
        this.button_menu.SetW(400.0f);
        this.button_menu.SetH(100.0f);

        Atlas atlas = this.Assets().GetAtlas("mebel");
        this.enter = atlas.GetRegionByName("enter");
        this.next = atlas.GetRegionByName("next");

        // Example: ClientH 720 and enter.H 1440 give ratio 0.5.
        this.ratio = (float) Game.ClientH() / this.enter.H();

        this.door = atlas.GetRegionByName("exit");
        // Moves the door region's left edge 10 px right and narrows it by 10, so its right edge
        // stays put.
        this.door.X(this.door.X() + 10);
        this.door.W(this.door.W() - 10);

        this.buttonexit = new TripleButton(this.door);
        // Door position in unscaled background coordinates, scaled by ratio; DrawGameState
        // subtracts offset from the start x.
        this.buttonexit.SetStartPosition(483.0f * this.ratio, 404.0f * this.ratio);
        this.buttonexit.SetW(this.door.W() * this.ratio);
        this.buttonexit.SetH(this.door.H() * this.ratio);

        // The exit sign has no click handling of its own; DrawGameState moves it with buttonexit
        // and mirrors that button's touched look.
        this.exit = new TripleButton(atlas2.GetRegionByName("exit_1"), atlas2.GetRegionByName("exit_2"));

        this.font = this.Assets().GetFont("font");

        this.button_use = new TripleButton(atlas2.GetRegionByName("use_1"), atlas2.GetRegionByName("use_2"));
        this.button_use.SetW(100.0f);
        this.button_use.SetH(100.0f);
        // Placed half its width in from the right edge; W2 also serves as the y because the button
        // is square (100x100).
        this.button_use.SetPosition(Game.ClientW() - this.button_use.GetW2(),
                this.button_use.GetW2());

        this.button_coins = new TripleButton(atlas2.GetRegionByName("money_1"), atlas2.GetRegionByName("money_2"));
        this.button_coins.SetW(100.0f);
        this.button_coins.SetH(100.0f);
        // Placed half its size in from the corner at the origin.
        this.button_coins.SetPosition(this.button_coins.GetW2(),
                this.button_coins.GetH2());

        this.music = this.Assets().GetMusic("music");

        //stats
        this.health = atlas2.GetRegionByName("muscle_level");
        this.hungry = atlas2.GetRegionByName("hunger_level");
        this.sleep = atlas2.GetRegionByName("sleep_level");
        this.fat = atlas2.GetRegionByName("fat_level");

        this.inv_back = assets.GetAtlas("inventory").GetRegionByName("inv_back");
        this.buy_1 = assets.GetAtlas("inventory").GetRegionByName("buy_1");
        this.buy_2 = assets.GetAtlas("inventory").GetRegionByName("buy_2");
        this.button_buy = new TripleButton(this.buy_1, this.buy_2);

        //init inventory
        this.inventory.Init(assets);

        // Needs ratio, next, enter and font, all set above.
        InitItems(assets);

        Game.Play(this.music);
    }

    private void DrawStats(Batch batch, float delta) {
        Game.DrawStats(this.font, batch, delta,
                this.health,
                this.fat,
                this.sleep,
                this.hungry);
    }

    /**
     * Stacks the selected item's name, description, price and buy button below posx/posy. The
     * price and buy button y include the label height, so a longer description pushes them down.
     * Example: posy 500 and label height 60 give a price y of 500 - 336 - 140 + 60 + 70 = 154 and
     * a buy y of 500 - 370 - 140 + 60 + 220 = 270.
     */
    private void DrawInfo(Batch batch, float delta, float posx, float posy) {
        InventoryItem item = this.items.get(this.CURRENTITEM);
        String name = item.GetName();
        String descript = item.GetDescription();
        String cost = Integer.toString(item.GetCost());

        batch.SetColor(1, 1, 0, 1);
        batch.DrawTextCentered(this.font, name, posx + 12.0f, infooff + (posy - 340.0f), -24.0f, 0.8f);

        this.labeldescript.SetX(posx - 400.0f);
        this.labeldescript.SetY(posy - 280.0f + infooff);
        this.labeldescript.SetText(descript);
        this.labeldescript.SetScale(0.6f);
        batch.SetColor(0.7f, 0.8f, 0.92f, 1);
        this.labeldescript.Draw(batch);

        batch.SetColor(1, 0.2f, 0, 1);
        batch.DrawTextCentered(this.font, cost.concat(" $"),
                posx,
                posy - 336.0f + infooff + this.labeldescript.GetH() + 70.0f,
                -24.0f, 0.8f + TripleMath.SmoothSin(this.timer) * 0.2f
        );

        batch.SetWhiteColor();
        this.button_buy.SetPosition(posx,
                (posy - 370.0f) + infooff + this.labeldescript.GetH() + 220.0f);
        this.button_buy.SetScale(1.0f, 1.0f);
        // Updated every frame, but its touched look and click are honoured only in Game state.
        this.button_buy.Update(delta);
        if (this.button_buy.IsTouched() && this.STATE == State.Game)
            this.button_buy.SetScale(1.1f, 1.1f);
        this.button_buy.Draw(batch);
        batch.SetWhiteColor();

        // A buy click plays the shop sound and consumes the touch for later handlers this frame.
        if (this.button_buy.IsClicked() && this.STATE == State.Game) {
            Game.Play(this.shopsound);

            Touch.SetDispatch(true);
        }
    }

    /**
     * Draws the region in black eight times, shifted by radius toward each neighbour direction,
     * before callers draw the real sprite on top, which leaves a black rim. The radius pulses as 1
     * + 2*SmoothSin(timer).
     */
    private void DrawOutline(Batch batch, Region r, float posx, float posy) {
        float radius = 1.0f + 2.0f * TripleMath.SmoothSin(this.timer);

        batch.SetColor(0, 0, 0, 1);

        batch.DrawRegionCentered(r, posx - radius, posy, this.ratio, false);
        batch.DrawRegionCentered(r, posx + radius, posy, this.ratio, false);
        batch.DrawRegionCentered(r, posx - radius, posy - radius, this.ratio, false);
        batch.DrawRegionCentered(r, posx - radius, posy + radius, this.ratio, false);
        batch.DrawRegionCentered(r, posx, posy - radius, this.ratio, false);
        batch.DrawRegionCentered(r, posx, posy + radius, this.ratio, false);
        batch.DrawRegionCentered(r, posx + radius, posy - radius, this.ratio, false);
        batch.DrawRegionCentered(r, posx + radius, posy + radius, this.ratio, false);

        batch.SetWhiteColor();
    }

    /**
     * Draws the options (use) and coins buttons and the coin count. A use click opens Options
     * unless a fade is running or an earlier handler took the touch. Update is skipped in Options
     * because DrawOptionsState, which runs earlier in the frame, updates this button itself.
     */
    private void DrawHud(Batch batch, float delta) {
        this.button_use.SetScale(1.0f, 1.0f);
        if (this.STATE != State.Options)
            this.button_use.Update(delta);
        if (this.button_use.IsTouched())
            this.button_use.SetScale(1.1f, 1.1f);
        this.button_use.Draw(batch);
        if (this.button_use.IsClicked()
                && !Fader.IsBusy()
                && !Touch.IsDispatched()) {
            Touch.SetDispatch(true);

            Game.Play(this.click);

            this.PREVSTATE = this.STATE;

            // Starts the options zoom-in at 0.75.
            this.menuoffset = 1.0f;

            //to options
            this.PREVSTATE = State.Game;
            this.STATE = State.Options;

            this.button_use.Reset();
        }

        this.button_coins.SetScale(1.0f, 1.0f);
        this.button_coins.Update(delta);
        if (this.button_coins.IsTouched())
            this.button_coins.SetScale(1.1f, 1.1f);
        this.button_coins.Draw(batch);
        // The coins button only plays a click and consumes the touch.
        if (this.button_coins.IsClicked()
                && !Fader.IsBusy()
                && !Touch.IsDispatched()) {
            Game.Play(this.click);
            Touch.SetDispatch(true);
        }

        batch.DrawTextLeft(this.font,
                Integer.toString(Game.COINS).concat("$"), 90.0f, 24.0f, -24.0f, 0.7f, 0.7f
        );

        // Runs after the HUD so menuoffset recovers while Options is closed.
        UpdateOffsets(delta);
    }

    /**
     * Outside Options, menuoffset climbs 20 per second and is capped at 1; from 0 it is back to 1
     * after 0.05 s.
     */
    private void UpdateOffsets(float delta) {
        if (this.STATE != State.Options) {
            this.menuoffset += 20.0f * delta;
            if (this.menuoffset > 1.0f)
                this.menuoffset = 1.0f;
        }
    }

    /**
     * Tile i is drawn at (next.W - 2)*ratio*(i+1) - 4 - offset, overlapping neighbours slightly.
     * Example: next.W 1000 and ratio 0.5 put tile 0 at 499 - 4 = 495 before scrolling.
     */
    private void DrawBackground(Batch batch, float delta) {
        batch.DrawRegion(this.enter, 0.0f - this.offset, 0.0f, 1.0f * this.ratio, 1.0f * this.ratio);
        for (int i = 0; i < 8; ++i)
            batch.DrawRegion(this.next,
                    (this.next.W() - 2) * this.ratio * (i + 1) - 4.0f - this.offset, 0,
                    1.0f * this.ratio,
                    1.0f * this.ratio
            );
    }

    /**
     * Shifts each button by the scroll offset, updates it, outlines it if selected, then draws it.
     * A click in Game state selects a new item and plays a click only when the selection changes.
     * The info block is drawn after the loop so it sits above every item.
     */
    private void DrawItems(Batch batch, float delta, float offset) {
        int itemoff = 0;
        for (int i = 0; i < this.items.size; ++i) {
            this.buttons.get(i).SetPosition(this.buttons.get(i).GetStartX() - offset, this.buttons.get(i).GetStartY());
            this.buttons.get(i).Update(delta);
            if (this.CURRENTITEM == i)
                DrawOutline(batch, this.items.get(i).GetRegion(), this.buttons.get(i).GetX(), this.buttons.get(i).GetY());
            if (itemoff >= 1) {
                itemoff = 0;
            } else {
                ++itemoff;
            }
            this.buttons.get(i).Draw(batch);
            if (this.buttons.get(i).IsClicked()
                    && this.STATE == State.Game) {
                if (this.CURRENTITEM != i) {
                    Game.Play(this.click);
                    this.CURRENTITEM = i;
                }
            }
        }

        if (this.CURRENTITEM >= 0) {
            float posx = this.buttons.get(this.CURRENTITEM).GetX();
            // The info block is anchored half the button height from the button's y.
            float posy = this.buttons.get(this.CURRENTITEM).GetY() + this.buttons.get(this.CURRENTITEM).GetH2();
            DrawInfo(batch, delta, posx, posy);
        }
    }

    @Override
    public void Draw(Batch batch, float deltaTime) {
        // Timer grows 8 units per second of frame time.
        this.timer += 8.0f * deltaTime;
        // Clears last frame's consumed touch; from here, each handler that sets dispatch hides the
        // touch from those drawn after it in this frame.
        Touch.SetDispatch(false);
        batch.ClearColor(1, 1, 1);
        batch.Begin();

        DrawBackground(batch, deltaTime);
        DrawItems(batch, deltaTime, this.offset);

        // FadeOut matches none of these branches, so no state handler runs during a fade-out while
        // items, HUD and stats keep drawing.
        if (this.STATE == State.Game)
            DrawGameState(batch, deltaTime);

        if (this.STATE == State.Options)
            DrawOptionsState(batch, deltaTime);

        if (this.STATE == State.Camera)
            DrawCameraState(batch, deltaTime);

        DrawHud(batch, deltaTime);

        DrawStats(batch, deltaTime);

        //FPS
        batch.SetColor(1, 1, 1, 0.2f);
        batch.DrawTextCentered(this.font, "FPS:" + Game.FPS(), Game.ClientW2(), 0.0f, -24.0f);
        batch.SetWhiteColor();

        batch.End();

        // The scene swap waits for the fade-out to reach OnFadeOut; Back opens the street scene
        // and Home opens the main menu.
        if (Fader.GetFadeState() == Fader.FadeState.OnFadeOut) {
            if (this.WANTSTATE == State.Back)
                Game.SetScene(new StreetScene(game, 4200.0f));
            if (this.WANTSTATE == State.Home)
                Game.SetScene(new MenuScene(this.game));
        }

        // Clamped after the state handlers have changed offset. Example: ratio 0.5 and ClientW
        // 1280 give a maximum of 3950 - 1280 = 2670.
        this.offset = TripleMath.Limit(this.offset, 0.0f, 7900.0f * this.ratio - Game.ClientW());
    }

    /**
     * A touch whose raw x or y exceeds 10 in magnitude switches to Camera, remembering the current
     * state to return to.
     */
    private void CheckCameraMove(float deltaTime) {
        if (Touch.IsTouched()
                && ((TripleMath.Abs(Touch.RawX()) > 10.0f)
                || (TripleMath.Abs(Touch.RawY()) > 10.0f))) {
            this.PREVSTATE = this.STATE;
            this.STATE = State.Camera;

            Touch.SetDispatch(true);
        }
    }

    /**
     * Runs only in Game state: handles drag detection, the outlined exit door and its sign. A door
     * click records Back, starts the fade and sets FadeOut so no state handler reacts again.
     */
    private void DrawGameState(Batch batch, float deltaTime) {
        CheckCameraMove(deltaTime);

        this.buttonexit.SetScale(this.ratio, this.ratio);
        this.buttonexit.SetX(this.buttonexit.GetStartX() - this.offset);
        this.buttonexit.Update(deltaTime);
        // The sign sits 100*ratio right of the door and 110*ratio less in y.
        this.exit.SetPosition(this.buttonexit.GetX() + 100.0f * this.ratio, this.buttonexit.GetY() - 110.0f * this.ratio);
        this.exit.SetScale(1, 1);
        this.exit.SetTouched(false);
        DrawOutline(batch, this.door, this.buttonexit.GetX(), this.buttonexit.GetY());
        if (this.buttonexit.IsTouched()) {
            this.exit.SetScale(1.1f, 1.1f);
            this.exit.SetTouched(true);
        }

        this.buttonexit.Draw(batch);
        this.exit.Draw(batch);
        if (this.buttonexit.IsClicked()) {
            this.WANTSTATE = State.Back;
            Fader.FadeOut();
            this.STATE = State.FadeOut;

            Touch.SetDispatch(true);
        }
    }

    /**
     * Scrolls opposite to RawX, so a drag moves the view with the finger. Releasing (no touch,
     * nothing dispatched) restores PREVSTATE.
     */
    private void DrawCameraState(Batch batch, float deltaTime) {
        this.offset += -Touch.RawX();

        if (!Touch.IsTouched() && !Touch.IsDispatched()) {
            this.STATE = this.PREVSTATE;
            this.PREVSTATE = State.Camera;

            Touch.SetDispatch(true);
        }

        // Dispatch is set every Camera frame, so the HUD drawn afterwards ignores the dragging
        // touch.
        Touch.SetDispatch(true);

        batch.SetColor(1.0f, 1.0f, 1.0f, 0.5f);
        batch.SetWhiteColor();
    }

    /**
     * Dims the screen, zooms the panel by the decaying menuoffset, and handles four hit areas:
     * music and sound toggles, an ads button that only clicks, and main menu, which fades out
     * toward Home. Labels are in English or Russian depending on Game.ENGLISH. The use button
     * drawn unzoomed at the end restores PREVSTATE.
     */
    private void DrawOptionsState(Batch batch, float deltaTime) {
        batch.SetColor(1, 1, 1, 0.5f);
        batch.DrawRegionFullScreen(this.empty);
        batch.SetWhiteColor();

        batch.Zoom(1.0f - this.menuoffset / 4.0f);
        batch.DrawRegionCentered(this.panel,
                Game.ClientW2(),
                Game.ClientH2(),
                1.4f, false
        );

        batch.SetColor(1, 1, 0.5f, 1);
        if (Game.ENGLISH)
            batch.DrawTextCentered(this.font, "OPTIONS", Game.ClientW2(), Game.ClientH2() - 290, -24.0f);
        else
            batch.DrawTextCentered(this.font, "ОПЦИИ", Game.ClientW2(), Game.ClientH2() - 290, -24.0f);
        batch.SetColor(1, 1, 1, 1);

        //update buttons
        float music_scale = 1.0f;
        this.button_music.Update(deltaTime);
        if (this.button_music.IsTouched()) music_scale = 1.1f;
        if (this.button_music.IsClicked()) {
            Game.Play(this.click);

            // The branch below reads MUSICON after SetMusic, starting or stopping the scene music
            // to match the new setting.
            Game.SetMusic(!Game.MUSICON);

            if (Game.MUSICON) // starting music
                this.music.Play();
            else // stopping music
                this.music.Stop();

            Touch.SetDispatch(true);
        }

        float sound_scale = 1.0f;
        this.button_sound.Update(deltaTime);
        if (this.button_sound.IsTouched()) sound_scale = 1.1f;
        if (this.button_sound.IsClicked()) {
            Game.SetSound(!Game.SOUNDON);
            Game.Play(this.click);

            Touch.SetDispatch(true);
        }

        float ads_scale = 1.0f;
        this.button_ads.Update(deltaTime);
        if (this.button_ads.IsTouched()) ads_scale = 1.1f;
        if (this.button_ads.IsClicked()) {
            Game.Play(this.click);

            Touch.SetDispatch(true);
        }

        float menu_scale = 1.0f;
        this.button_menu.Update(deltaTime);
        if (this.button_menu.IsTouched()) menu_scale = 1.1f;
        if (this.button_menu.IsClicked()) {
            Game.Play(this.click);

            Touch.SetDispatch(true);

            this.STATE = State.FadeOut;
            Fader.FadeOut();
            this.WANTSTATE = State.Home;
        }

        // Label y values (ClientH2 - 200, -100, 0, +100) follow the same 100-pixel spacing as the
        // hit areas set in Init.
        if (Game.ENGLISH) {
            if (!Game.MUSICON)
                batch.DrawTextCentered(this.font, "MUSIC:OFF", Game.ClientW2(), Game.ClientH2() - 200.0f, -24.0f, music_scale);
            else
                batch.DrawTextCentered(this.font, "MUSIC:ON", Game.ClientW2(), Game.ClientH2() - 200.0f, -24.0f, music_scale);

            if (!Game.SOUNDON)
                batch.DrawTextCentered(this.font, "SOUND:OFF", Game.ClientW2(), Game.ClientH2() - 100.0f, -24.0f, sound_scale);
            else
                batch.DrawTextCentered(this.font, "SOUND:ON", Game.ClientW2(), Game.ClientH2() - 100.0f, -24.0f, sound_scale);

            if (!Game.FULL)
                batch.DrawTextCentered(this.font, "REMOVE ADS", Game.ClientW2(), Game.ClientH2() - 0.0f, -24.0f, ads_scale);

            batch.DrawTextCentered(this.font, "MAIN MENU", Game.ClientW2(), Game.ClientH2() + 100.0f, -24.0f, menu_scale);
        } else {
            if (!Game.MUSICON)
                batch.DrawTextCentered(this.font, "МУЗЫКА: ВЫКЛ", Game.ClientW2(), Game.ClientH2() - 200.0f, -24.0f, music_scale);
            else
                batch.DrawTextCentered(this.font, "МУЗЫКА: ВКЛ", Game.ClientW2(), Game.ClientH2() - 200.0f, -24.0f, music_scale);

            if (!Game.SOUNDON)
                batch.DrawTextCentered(this.font, "ЗВУК: ВЫКЛ", Game.ClientW2(), Game.ClientH2() - 100.0f, -24.0f, sound_scale);
            else
                batch.DrawTextCentered(this.font, "ЗВУК: ВКЛ", Game.ClientW2(), Game.ClientH2() - 100.0f, -24.0f, sound_scale);

            if (!Game.FULL)
                batch.DrawTextCentered(this.font, "УБРАТЬ РЕКЛАМУ", Game.ClientW2(), Game.ClientH2() - 0.0f, -24.0f, ads_scale);

            batch.DrawTextCentered(this.font, "ВЫХОД В МЕНЮ", Game.ClientW2(), Game.ClientH2() + 100.0f, -24.0f, menu_scale);
        }

        //end buttons
        batch.Zoom(1.0f);

        this.button_use.SetScale(1.0f, 1.0f);
        this.button_use.Update(deltaTime);
        if (this.button_use.IsTouched())
            this.button_use.SetScale(1.1f, 1.1f);
        this.button_use.Draw(batch);
        if (this.button_use.IsClicked()
                && !Fader.IsBusy()) {
            Game.Play(this.ok);

            this.STATE = this.PREVSTATE;

            this.button_use.Reset();
        }

        // Decays menuoffset each frame. At delta 1/60 it is divided by about 1.133, so 1 becomes
        // 0.882 and the zoom goes from 0.75 to about 0.78.
        this.menuoffset /= 1.0f + 8.0f * deltaTime;
    }

    @Override
    public void Back() {

    }

    @Override
    public void Menu() {

    }

    @Override
    public void Dispose() {
        // Releases the outline shader created in Init.
        this.outline.dispose();
    }
}
