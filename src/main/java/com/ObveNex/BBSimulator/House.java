/*
 * Manages a five-room house scene. It loads wall and floor atlases for each room, using file names
 * built from saved type numbers, and tints walls, floors and the five windows and doors from
 * static RGB tables that LoadHouse and SaveHouse keep in storage. The constructor runs LoadHouse
 * before Init calls LoadRegions, because the atlas names need ROOM_TYPE and FLOOR_TYPE; Init also
 * builds the fifteen hit rectangles and the item regions. Each frame Draw eases and bounds the
 * camera, stores its matrix, and draws floors, walls, items, the HouseWorld and the pool before
 * resetting the batch. A touch picks an entry in paint_objects, and its index becomes the static
 * active_object that the colour getters, setters and outline drawing read.
 */
package com.ObveNex.BBSimulator;

import com.ObveNex.BBSimulator.shaders.ShaderOutline;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.Array;

import triple.gdx.Atlas;
import triple.gdx.Batch;
import triple.gdx.BatchState;
import triple.gdx.Region;
import triple.gdx.Touch;
import triple.gdx.TripleManager;
import triple.gdx.TripleMath;

public class House{

	private static final int NUMBER_OF_ROOMS = 5;
	
	/**
	 * One atlas per room slot, 0–4; LoadRegions fills them and ChangeRoom replaces one, disposing
	 * the old atlas first.
	 */
	private Atlas room_atlases[] = new Atlas[NUMBER_OF_ROOMS];
	private Region room_regions[] = new Region[NUMBER_OF_ROOMS];
	/**
	 * House-space positions where DrawRooms places each room image; static, so InitOffsets in
	 * every House constructor overwrites the same shared vectors.
	 */
	private static final Vector2 room_offset[] = new Vector2[NUMBER_OF_ROOMS];
	
	private Atlas floor_atlases[] = new Atlas[NUMBER_OF_ROOMS];
	private Region floor_regions[] = new Region[NUMBER_OF_ROOMS];
	private static final Vector2 floor_offset[] = new Vector2[NUMBER_OF_ROOMS];
	
	private GameScene gamescene;
	
	/**
	 * Wall tint channels per room. They are divided by 255 when drawn, so 0–255 maps to 0–1. They
	 * are static and shared, and SaveHouse persists them under keys such as ROOM_R2.
	 */
	public static int[] ROOM_R = new int[NUMBER_OF_ROOMS]; 
	public static int[] ROOM_G = new int[NUMBER_OF_ROOMS];
	public static int[] ROOM_B = new int[NUMBER_OF_ROOMS];
	/**
	 * Wall variant per room, used in the atlas name: room 1 with type 3 loads room1-3.
	 */
	public static int[] ROOM_TYPE = new int[NUMBER_OF_ROOMS];
	
	/**
	 * Floor counterparts of the ROOM_ tables, used in the same way by DrawFloors and LoadRegions.
	 */
	public static int[] FLOOR_R = new int[NUMBER_OF_ROOMS]; 
	public static int[] FLOOR_G = new int[NUMBER_OF_ROOMS];
	public static int[] FLOOR_B = new int[NUMBER_OF_ROOMS];
	public static int[] FLOOR_TYPE = new int[NUMBER_OF_ROOMS];
	
	/**
	 * Draw ratio that DrawOutline applies when usescale is true.
	 */
	public static final float itemscale = 1.3f;
	
	/**
	 * Lower clamp for SetZoom and for the eased zoom; not final because InitMinZoom may raise it,
	 * and static, so every House shares it.
	 */
	private static float min_zoom = 0.48f;
	private static final float max_zoom = 1.5f;
	private static final float limitoffset = -1f;
	
	/**
	 * Static loop counter shared by DrawRooms and DrawFloors.
	 */
	private static int i;
	/**
	 * offset is the translation drawn this frame and wantoffset is the target it eases towards;
	 * the bounds checks snap both together.
	 */
	private float offsetx = 10, offsety = 10, wantoffsetx = 10, wantoffsety = 10;
	/**
	 * Copy of the batch matrix after the camera transform, read by touch tests and Unproject.
	 */
	private Matrix4 matrix = new Matrix4();
	private float zoom = .7f;
	/**
	 * Added to wantzoom to form the zoom target; SetZoom clamps only wantzoom, and the eased zoom
	 * is clamped later.
	 */
	private float extrazoom = 0;
	private float wantzoom = 1f;
	
	/**
	 * Index into paint_objects of the selected object, or -1 for none; static, so shared by all
	 * House instances.
	 */
	private static int active_object = -1;
	private Array<PaintObject> paint_objects = new Array<PaintObject>();
	private Region broom_window, door_1, door_2, window1, window2, limit, curtains;
	private float timer = 0;
	/**
	 * Reused results of GetActiveObjectPosition and Project; each call overwrites the vector
	 * returned by the previous call.
	 */
	private Vector2 pos = new Vector2();
	private Vector3 vec = new Vector3();
	private Vector2 proj = new Vector2();
	
	private ShaderOutline outline;
	
	
	private boolean minzoominitialized = false;
	
	/**
	 * Float loop counters for DrawLimit's tile columns and rows.
	 */
	private float xx = 0, yy = 0;
	
	private HouseWorld houseworld;
	
	/**
	 * Batch state captured in Draw right after the camera transform, so other code can draw in
	 * house space later.
	 */
	public static BatchState camerastate;
	
	/**
	 * Loads the saved types and colours and the room offsets; atlases, paint objects and the
	 * HouseWorld are created later by Init, which reads the rooms atlas queued here.
	 */
	public House(GameScene gamescene, TripleManager assets){
		this.gamescene = gamescene;
		assets.PreloadAtlas("rooms");
		LoadHouse();
		InitOffsets();
		active_object = -1;
	}
	
	public static int GetActiveObjectNumber(){
		return active_object;
	}
	
	
	
	/**
	 * Precondition: active_object must already be set by GetPaintedObject; with -1 the lookup
	 * fails.
	 */
	public PaintObject GetPaintObject(){
		return paint_objects.get(active_object);
	}
	
	public Matrix4 GetMatrix(){
		return matrix;
	}
	
	/**
	 * Picks the red table by the object's type and indexes it with NUMBER, the room slot 0–4: a
	 * Floor with NUMBER 2 returns FLOOR_R[2]. Any type other than Wall, Floor, Window or Door
	 * gives 0.
	 */
	public float  GetR(){
		PaintObject paintobject = GetPaintObject();
			
			if (paintobject.TYPE == PaintObjectType.Wall){
				return ROOM_R[paintobject.NUMBER];
			}
			else
					if (paintobject.TYPE == PaintObjectType.Floor){
						return FLOOR_R[paintobject.NUMBER];
					}
					else
						if (paintobject.TYPE == PaintObjectType.Window || paintobject.TYPE == PaintObjectType.Door ){
							return ITEM_R[paintobject.NUMBER];
						}
		return 0;
	}
	/**
	 * Writes red into the same table GetR reads, so a later GetR returns i; a null object is
	 * ignored. Nothing reaches storage until SaveHouse runs.
	 */
	public void SaveR(int i){
			PaintObject paintobject = GetPaintObject();
			if(paintobject != null){
			
			if (paintobject.TYPE == PaintObjectType.Wall){
				ROOM_R[paintobject.NUMBER] = i;
			}
		
			if (paintobject.TYPE == PaintObjectType.Floor){
				FLOOR_R[paintobject.NUMBER] = i;
			}
		
			if (paintobject.TYPE == PaintObjectType.Window || paintobject.TYPE == PaintObjectType.Door ){
				ITEM_R[paintobject.NUMBER] = i;
			}
			}
	}
	
	/**
	 * Same lookup as GetR, on the green tables.
	 */
	public float  GetG(){
		PaintObject paintobject = GetPaintObject();
		
		if (paintobject.TYPE == PaintObjectType.Wall){
			return ROOM_G[paintobject.NUMBER];
		}
		else
				if (paintobject.TYPE == PaintObjectType.Floor){
					return FLOOR_G[paintobject.NUMBER];
				}
				else
					if (paintobject.TYPE == PaintObjectType.Window || paintobject.TYPE == PaintObjectType.Door ){
						return ITEM_G[paintobject.NUMBER];
					}
		
		
		return 0;
	}
	/**
	 * Green counterpart of SaveR; requires a selected object, as GetPaintObject does.
	 */
	public void SaveG(int i){
		PaintObject paintobject = GetPaintObject();

		if (paintobject.TYPE == PaintObjectType.Wall){
			ROOM_G[paintobject.NUMBER] = i;
		}
		
		if (paintobject.TYPE == PaintObjectType.Floor){
			FLOOR_G[paintobject.NUMBER] = i;
		}
		
		if (paintobject.TYPE == PaintObjectType.Window || paintobject.TYPE == PaintObjectType.Door ){
			ITEM_G[paintobject.NUMBER] = i;
		}
		
	}
	
	/**
	 * Same lookup as GetR, on the blue tables.
	 */
	public float  GetB(){
		PaintObject paintobject = GetPaintObject();
		
		if (paintobject.TYPE == PaintObjectType.Wall){
			return ROOM_B[paintobject.NUMBER];
		}
		
		else
				if (paintobject.TYPE == PaintObjectType.Floor){
					return FLOOR_B[paintobject.NUMBER];
				}
				else
					if (paintobject.TYPE == PaintObjectType.Window || paintobject.TYPE == PaintObjectType.Door ){
						return ITEM_B[paintobject.NUMBER];
					}
		
		return 0;
	}
	/**
	 * Blue counterpart of SaveR; requires a selected object.
	 */
	public void SaveB(int i){
		PaintObject paintobject = GetPaintObject();
		
		if (paintobject.TYPE == PaintObjectType.Wall){
			ROOM_B[paintobject.NUMBER] = i;
		}
		
		if (paintobject.TYPE == PaintObjectType.Floor){
			FLOOR_B[paintobject.NUMBER] = i;
		}
		
		if (paintobject.TYPE == PaintObjectType.Window || paintobject.TYPE == PaintObjectType.Door ){
			ITEM_B[paintobject.NUMBER] = i;
		}
	}
	
	
	
	/**
	 * Returns a fixed house-space point per type and room slot: walls sit at y 100, floors at y
	 * 700, and windows and doors use their own points. For example, a Floor with NUMBER 3 gives
	 * (3300, 700). The shared pos vector is returned, or null when no case matches.
	 */
	public Vector2 GetActiveObjectPosition(){
		
		PaintObject paintobject = GetPaintObject();
		
		
			if (paintobject.TYPE == PaintObjectType.Wall){
				
				if (paintobject.NUMBER == 0){
					pos.x = 300;
					pos.y = 100;
					return pos;
				}
				else
				
				if (paintobject.NUMBER == 1){
				pos.x = 1100;
				pos.y = 100;
				return pos;
				}
				else
				
				
				if (paintobject.NUMBER == 2){
					pos.x = 2200;
					pos.y = 100;
					return pos;
				}
				else
					
					
				if (paintobject.NUMBER == 3){
					pos.x = 3200;
					pos.y = 100;
					return pos;
				}	
					
					else
					if (paintobject.NUMBER == 4){
						pos.x = 4300;
						pos.y = 100;
						return pos;
					}
				
			}
		
		
		
		
		if (paintobject.TYPE == PaintObjectType.Floor){
				
			if (paintobject.NUMBER == 0){
				pos.x = 300;
				pos.y = 700;
				return pos;
			}
			else
			
			if (paintobject.NUMBER == 1){
			pos.x = 1100;
			pos.y = 700;
			return pos;
			}
			else
			
			
			if (paintobject.NUMBER == 2){
				pos.x = 2200;
				pos.y = 700;
				return pos;
			}
			else
				
				
				if (paintobject.NUMBER == 3){
					pos.x = 3300;
					pos.y = 700;
					return pos;
				}	
				
				else
				if (paintobject.NUMBER == 4){
					pos.x = 4300;
					pos.y = 700;
					return pos;
				}
			
		}
		
		if (paintobject.TYPE == PaintObjectType.Window || paintobject.TYPE == PaintObjectType.Door){
				
			if (paintobject.NUMBER == 0){
				pos.x = 450;
				pos.y = 300;
				return pos;
			}
			else
			
			if (paintobject.NUMBER == 1){
			pos.x = 950;
			pos.y = 240;
			return pos;
			}
			else
			
			
			if (paintobject.NUMBER == 2){
				pos.x = 2000;
				pos.y = 340;
				return pos;
			}
			else
				
				
				if (paintobject.NUMBER == 3){
					pos.x = 2500;
					pos.y = 240;
					return pos;
				}	
				
				else
				if (paintobject.NUMBER == 4){
					pos.x = 5000;
					pos.y = 300;
					return pos;
				}
			
		}
			
			
			
			
		return null;
	}
	
	
	/**
	 * List index equals the first argument: walls are 0–4, floors 5–9 and windows/doors 10–14,
	 * which DrawItems compares with active_object. The last argument is the room slot the colour
	 * tables use. Each call appends fifteen entries.
	 */
	private void InitPaintObjects(){
		paint_objects.add(new PaintObject(0, PaintObjectType.Wall, 0, 0, 850, 580, 0));
		paint_objects.add(new PaintObject(1, PaintObjectType.Wall, 860, 0, 850, 500, 1));
		paint_objects.add(new PaintObject(2, PaintObjectType.Wall, 1830, 0, 1100, 580, 2));
		paint_objects.add(new PaintObject(3, PaintObjectType.Wall, 3040, 0, 900, 580, 3));
		paint_objects.add(new PaintObject(4, PaintObjectType.Wall, 4020, 0, 900, 580, 4));
		
		paint_objects.add(new PaintObject(5,PaintObjectType.Floor, 100, 580, 750, 300, 0));
		paint_objects.add(new PaintObject(6,PaintObjectType.Floor, 860, 580, 850, 300, 1));
		paint_objects.add(new PaintObject(7,PaintObjectType.Floor, 1830, 584, 1100, 300, 2));
		paint_objects.add(new PaintObject(8,PaintObjectType.Floor, 3040, 584, 900, 300, 3));
		paint_objects.add(new PaintObject(9,PaintObjectType.Floor, 4020, 584, 900, 300, 4));
		
		paint_objects.add(new PaintObject(10, PaintObjectType.Window, 324, 214, 200, 220, 0));
		paint_objects.add(new PaintObject(11, PaintObjectType.Window, 924, 108, 120, 210, 1));
		paint_objects.add(new PaintObject(12, PaintObjectType.Door, 1980, 216, 220, 330, 2));
		paint_objects.add(new PaintObject(13, PaintObjectType.Window, 2368, 214, 200, 220, 3));
		paint_objects.add(new PaintObject(14, PaintObjectType.Window, 4940, 262, 90, 350, 4));
		
	}
	
	public void ResetActiveObject(){
		active_object = -1;
	}
	/**
	 * Scans from the end, so windows and doors, added last, are tested before walls and floors.
	 * The index of the first hit becomes active_object; a miss returns null and leaves the old
	 * selection in place.
	 */
	public PaintObject GetPaintedObject() {
		
		for(int i = paint_objects.size - 1; i >= 0; i--){
			PaintObject paintobject = paint_objects.get(i);
	
			if(paintobject.IsTouched(matrix, Touch.X(), Touch.Y())){
				active_object = i;	
				return paintobject;
				}
			}
		
		return null;
	}
	
	/**
	 * Draws in the same back-to-front order that GetPaintedObject tests.
	 */
	public void DrawPaintObjects(Batch batch, float delta, Region region){
		
		for(int i = paint_objects.size - 1; i >= 0; i--){
			PaintObject paintobject = paint_objects.get(i);
	
			paintobject.DrawRectangle(batch, delta, region);
		}
	}
	
	/**
	 * The offsets are not evenly spaced; each pair places one atlas image in house space.
	 */
	private void InitOffsets(){

		room_offset[0] = new Vector2(4, 0);
		room_offset[1] = new Vector2(845, 0);
		room_offset[2] = new Vector2(1723, 0); 
		room_offset[3] = new Vector2(3024, 0); 
		room_offset[4] = new Vector2(3980, 0);
		
		
		
		floor_offset[0] = new Vector2(30, 562);
		floor_offset[1] = new Vector2(695, 370);
		floor_offset[2] = new Vector2(1496, 586); 
		floor_offset[3] = new Vector2(2954, 592); 
		floor_offset[4] = new Vector2(3908, 592);      
		  
	}
	
	/**
	 * Extra zoom stacked on the target; it skips SetZoom's clamp, but the eased zoom is still held
	 * between min_zoom and 2.
	 */
	public void SetExtraZoom(float f){
		
		extrazoom = f;
	}
	
	/**
	 * Requires Init to have run, since outline and houseworld are created there.
	 */
	public void Dispose(){
		for (int i =0; i < NUMBER_OF_ROOMS; i++){
			room_atlases[i].Dispose();
			floor_atlases[i].Dispose();
		}
		outline.dispose();
		houseworld.Dispose();
	}
	
	/**
	 * File names join the slot and the saved type: slot 4 with FLOOR_TYPE 2 loads floor4-2. Each
	 * atlas is read for a single region named room or floor.
	 */
	private void LoadRegions(){
		
		for(int i = 0; i < NUMBER_OF_ROOMS; i++){
			room_atlases[i] = Game.CreateAtlasFromFile("room" + i + "-"+ ROOM_TYPE[i], false);
			room_regions[i] = room_atlases[i].GetRegionByName("room");
			
			floor_atlases[i] = Game.CreateAtlasFromFile("floor" + i + "-"+ FLOOR_TYPE[i], false);
			floor_regions[i] = floor_atlases[i].GetRegionByName("floor");
		}	
	}
	
	/**
	 * Swaps one wall atlas. ROOM_TYPE is not written here, so SaveHouse keeps the new type only if
	 * the caller also sets it.
	 */
	public void ChangeRoom(int room_number, int newtype){
		
		room_atlases[room_number].Dispose();
		room_atlases[room_number] = Game.CreateAtlasFromFile("room" + room_number + "-"+ newtype, false);
		room_regions[room_number] = room_atlases[room_number].GetRegionByName("room");
	}
	/**
	 * Floor counterpart of ChangeRoom; FLOOR_TYPE is likewise left to the caller.
	 */
	public void ChangeFloor(int room_number, int newtype){
		
		floor_atlases[room_number].Dispose();
		
		floor_atlases[room_number] = Game.CreateAtlasFromFile("floor" + room_number + "-"+ newtype, false);
		floor_regions[room_number] = floor_atlases[room_number].GetRegionByName("floor");
	}
	
	public float GetOffsetX(){
		
		return offsetx;
	}
	public float GetOffsetY(){
		
		return offsety;
	}
	public float GetWantOffsetX(){

		return wantoffsetx;
	}
	public float GetWantOffsetY(){
		
		return wantoffsety;
	}
	
	/**
	 * Returns the target, not the eased zoom used for drawing.
	 */
	public float GetZoom(){
		
		return wantzoom + extrazoom;
	}
	
	/**
	 * SetZoom(3) stores 1.5, and a value below min_zoom stores min_zoom.
	 */
	public void SetZoom(float f){
		wantzoom = TripleMath.Limit(f, min_zoom, max_zoom);
	}
	
	public void SetOffset(float f1, float f2){
	
		wantoffsetx = f1;
		wantoffsety = f2;
	}
	
	/**
	 * Sets target and current offset together, so the camera jumps there without easing.
	 */
	public void InitOffset(float f1, float f2){

		SetOffset(f1, f2);
		offsetx = f1;
		offsety = f2;
		
	}
	
	/**
	 * Must follow the constructor, because LoadRegions uses the types LoadHouse read. The X and W
	 * calls edit regions from the rooms atlas in place: broom_window is shifted by 8, window1 is
	 * widened to 256 and door_1 is narrowed by 9.
	 */
	public void Init(TripleManager assets,	GameScene gamescene){
	
		
		LoadRegions();
		InitPaintObjects();
		
	
		Atlas rooms = assets.GetAtlas("rooms");
		
		
		broom_window = rooms.GetRegionByName("broom_window");
		broom_window.X(broom_window.X() + 8);
		
		window1 = rooms.GetRegionByName("window_1");
		window1.W(256);
		
		window2 = rooms.GetRegionByName("window_2");

		door_1 = rooms.GetRegionByName("door_1");
		door_1.W(door_1.W() - 9);
		
		door_2 = rooms.GetRegionByName("door_2");
		
		curtains = rooms.GetRegionByName("curtains");
		
		outline = new ShaderOutline();
		
		limit = rooms.GetRegionByName("limit");
		
		houseworld = new HouseWorld(gamescene);
	}
	
	/**
	 * Each frame, offset moves 1/(148·delta+1) of the way to its target and zoom moves
	 * 1/(180·delta+1). At delta 1/60 that is about 29% and 25%, so a zoom of 0.7 aiming at 1.0
	 * becomes 0.775.
	 */
	private void UpdateZoomAndOffset(Batch batch, float delta){
	
		offsetx += (wantoffsetx - offsetx) / (148f * delta + 1f);
		offsety += (wantoffsety - offsety) / (148f * delta + 1f);
		
		zoom += ((wantzoom + extrazoom) - zoom) / (180f  * delta + 1f);
		zoom = TripleMath.Limit(zoom, min_zoom, 2f);
		
		// keep the visible area inside the house bounds
		if (Game.ClientW2() - Game.ClientW2() / zoom + offsetx < -100)
			wantoffsetx = offsetx = -Game.ClientW2() + Game.ClientW2() / zoom - 100f;
		
		// These tests use Project's formula at screen coordinates 0 and 2·ClientW2 (or ClientH2),
		// keeping x within −100 to 5150 and y within −200 to 1150. On a breach, offset and target
		// are both set so that the edge lies on the limit; at zoom 1 the left test reduces to
		// offsetx < −100, which sets offsetx to −100.
		if (Game.ClientW2() + Game.ClientW2() / zoom + offsetx > 5150)
			wantoffsetx = offsetx = -Game.ClientW2() - Game.ClientW2() / zoom + 5150f;
		
		if (Game.ClientH2() - Game.ClientH2() / zoom + offsety < -200)
			wantoffsety = offsety = -Game.ClientH2() + Game.ClientH2() / zoom - 200f;
		
		if (Game.ClientH2() + Game.ClientH2() / zoom + offsety > 1150)
			wantoffsety = offsety = -Game.ClientH2() - Game.ClientH2() / zoom + 1150f;
			
		
		// The batch translates, then zooms; matrix copies the result so touch tests and Unproject
		// use this frame's camera.
		batch.Translate(-offsetx , -offsety);
		batch.Zoom(zoom);
		
		matrix.set(batch.GetMatrix());
	}
	
	
	/**
	 * Applies the current camera without easing or bounds, for drawing in house space outside
	 * Draw.
	 */
	public void MakeMatrix(Batch batch){
		
		
		batch.Translate(-offsetx , -offsety);
		
		batch.Zoom(zoom);
		
	}
	
	/**
	 * The result depends on matrix, which UpdateZoomAndOffset or InitMinZoom last set.
	 */
	public Vector3 Unproject(float x, float y){
		
		return Batch.Unproject(matrix, x, y);
	}
	
	/**
	 * Inverts the centred zoom and offset: with ClientW2 400, zoom 2 and offsetx 100, x 800 maps
	 * to 400/2 + 100 + 400 = 700. Returns the shared proj vector.
	 */
	public Vector2 Project(float x, float y){
		
		proj.x = (x - Game.ClientW2()) / zoom + offsetx + Game.ClientW2();
		proj.y = (y - Game.ClientH2()) / zoom + offsety + Game.ClientH2();
		
		return proj;
	}
	
	/**
	 * Tries zooms from 2 downward in 0.01 steps, loading the camera matrix and unprojecting (0,
	 * 20) each time. At the first zoom where y is at least 0, it stores that zoom plus 0.01 (the
	 * previous step) as min_zoom. The loop ends only when that condition holds, and it leaves the
	 * batch zoomed and matrix overwritten until the next camera update.
	 */
	private void InitMinZoom(Batch batch){
		float curzoom = 2f;
		minzoominitialized = true;

		boolean ok = true;

		while (ok){
			batch.Zoom(curzoom);
			matrix.set(batch.GetCamera().combined);
			Vector3 vec = Unproject(0, 20);
			
			if (vec.y >= 0)
				{
				ok = false;
				
				min_zoom = curzoom + 0.01f;
				}
			curzoom -= 0.01f;
		}
		
	}
	
	
	
	/**
	 * Restores an untranslated, unzoomed batch so drawing after Draw is in screen space.
	 */
	public void ResetZoomAndOffset(Batch batch, float delta){

		
		batch.Translate(0 , 0);
		batch.Zoom(1f);
	}
	
	
	public Shlang GetShlang(){
		
		return houseworld.shlang;
	}
	
	public boolean IsShlangTouched(float x, float y){
		
		return houseworld.IsShlangTouched(x, y);
	}
	
	private void DrawShlang(Batch batch, float delta) {
		
		houseworld.Draw(batch, delta);
	}
	/**
	 * Spawns water in gamescene's pool at the end point of the HouseWorld's shlang, scaling its
	 * position by HouseWorld.scale.
	 */
	public void AddWater(){
		// RadToDeg is 180/π, converting the end body's angle from radians to degrees.
		gamescene.poolwater.AddWater(houseworld.shlang.GetEndPosition().x * HouseWorld.scale, houseworld.shlang.GetEndPosition().y * HouseWorld.scale, houseworld.shlang.GetEndBody().getAngle() * TripleMath.RadToDeg);
		
	}
	
	/**
	 * The camera is updated first, so culling and touch data use this frame's matrix. Floors go
	 * under walls, items and curtains go on top, and the pool is drawn before the reset so it
	 * shares the house camera. timer grows by 8 per second of delta.
	 */
	public void Draw(GameObjectPool pool, Batch batch, float delta, Region splash){
		
		timer += 8f * delta;
		
		UpdateZoomAndOffset(batch, delta);
		camerastate = batch.GetBatchState();
		DrawFloors(batch, delta);
		DrawRooms(batch, delta);
		DrawItems(batch, delta);
		DrawShlang(batch, delta);
		batch.DrawRegion(curtains, 1125, 76);
		
		
		
		batch.SetWhiteColor();
		
		pool.Draw(batch, delta);
		
		ResetZoomAndOffset(batch, delta);
		
	}
	
	public float GetTimer(){
		
		return timer;
	}
	
	public ShaderOutline GetShader(){
		return outline;
	}
	
	/**
	 * Stamps the region in black at eight offsets around (x, y); the item then drawn at (x, y)
	 * leaves a black rim. radius = 1 + 2·SmoothSin(timer), so the rim width follows timer: 2 when
	 * SmoothSin gives 0.5.
	 */
	private void DrawOutline(Batch batch, Region region, float x, float y, boolean usescale){
		float s = TripleMath.SmoothSin(timer);

		float radius = 1 + 2f * s;
		float ratio = 1f;
		
		if (usescale)
			ratio = itemscale;

		batch.SetColor(0, 0, 0, 1);
		batch.DrawRegionCentered(region, x - radius, y, ratio, false);
		
		batch.DrawRegionCentered(region, x + radius, y, ratio, false);
		batch.DrawRegionCentered(region, x - radius, y - radius, ratio, false);
		
		batch.DrawRegionCentered(region, x - radius, y + radius, ratio, false);
		batch.DrawRegionCentered(region, x, y - radius, ratio, false);
		
		batch.DrawRegionCentered(region, x, y + radius, ratio, false);
		batch.DrawRegionCentered(region, x + radius, y - radius, ratio, false);
		
		batch.DrawRegionCentered(region, x + radius, y + radius, ratio, false);
		
		batch.SetWhiteColor();

		
	}
	
	/**
	 * Each item is tinted by its room slot's ITEM entry and is outlined first when active_object
	 * equals its paint_objects index, 10–14. window1 is drawn twice, for slots 0 and 3, and door_2
	 * is drawn untinted over door_1.
	 */
	private void DrawItems(Batch batch, float delta){
		
		
		if (active_object == 10){
			DrawOutline(batch, window1, 426, 320, false);
		}
		
		batch.SetColor(ITEM_R[0] / 255f, ITEM_G[0] / 255f, ITEM_B[0] / 255f, 1f);
		batch.DrawRegionCentered(window1, 426, 320);
		
		if (active_object == 11){
			DrawOutline(batch, window2, 986, 212, false);
		}
		
		batch.SetColor(ITEM_R[1] / 255f, ITEM_G[1] / 255f, ITEM_B[1] / 255f, 1f);
		batch.DrawRegionCentered(window2, 986, 212);
		
		batch.SetColor(ITEM_R[2] / 255f, ITEM_G[2]  / 255f, ITEM_B[2] / 255f, 1f);
		
		if (active_object == 12){
			DrawOutline(batch, door_1, 2080, 404, false);
		}
		
		batch.SetColor(ITEM_R[2] / 255f, ITEM_G[2]  / 255f, ITEM_B[2] / 255f, 1f);
		batch.DrawRegionCentered(door_1, 2080, 404);
		
		batch.SetWhiteColor();
		batch.DrawRegion(door_2, 2010, 416);
		batch.SetWhiteColor();
		
		if (active_object == 13){
			DrawOutline(batch, window1, 2468, 314, false);
		}
		batch.SetColor(ITEM_R[3] / 255f, ITEM_G[3] / 255f, ITEM_B[3] / 255f, 1f);
		batch.DrawRegionCentered(window1, 2468, 314);
		
		
		
		if (active_object == 14){
			DrawOutline(batch, broom_window, 5003, 438, false);
		}
		batch.SetColor(ITEM_R[4] / 255f, ITEM_G[4] / 255f, ITEM_B[4] / 255f, 1f);
		batch.DrawRegionCentered(broom_window, 5003, 438);
		
	}
	
	/**
	 * Draws walls from room 4 down to 0 and skips rooms judged off screen: a boundary x is passed
	 * through Unproject and compared with 0 or Game.ClientW(). Rooms 0 and 1 test one edge against
	 * 0, rooms 3 and 4 test one against ClientW, and room 2 tests both.
	 */
	private void DrawRooms(Batch batch, float delta){
		
		
		
		for(i = NUMBER_OF_ROOMS-1; i >= 0; i--){
			boolean onscreen = true;
				if (i == 0){	
					Vector3 vec = Unproject(860, 0);
					if (vec.x < 0) 
						onscreen = false;
				}
			else
				if (i == 1){	
					Vector3 vec = Unproject(1723, 0);
					if (vec.x < 0) 
						onscreen = false;
				}
			else
				if (i == 2){	
					Vector3 vec = Unproject(1723, 0);
					if (vec.x > Game.ClientW()) 
						onscreen = false;
					
					vec = Unproject(3034, 0);
					if (vec.x < 0) 
						onscreen = false;
				}
				else
					if (i == 3){	
						Vector3 vec = Unproject(3020, 0);
						if (vec.x > Game.ClientW()) 
							onscreen = false;
						
						
					}
				else
					if (i == 4){	
						Vector3 vec = Unproject(3970, 0);
						if (vec.x > Game.ClientW()) 
							onscreen = false;
						
						
					}
			if (onscreen){
				
				// The saved wall colour tints only the room image; white is restored before
				// DrawLimit, which sets its own grey.
				batch.SetColor(ROOM_R[i] / 255f, ROOM_G[i] / 255f, ROOM_B[i] / 255f, 1.0f);
		
			
			batch.DrawRegion(room_regions[i], room_offset[i].x, room_offset[i].y);
			batch.SetWhiteColor();
			DrawLimit(i, batch, delta);
			batch.SetWhiteColor();
			}

		}
		
		
		
	}
	
	/**
	 * Tiles limit every 54 units along y −24 and y 840. Column ranges meet at 16, 32, 56 and 74,
	 * which both neighbouring rooms draw. Room 0 adds a left column at x −1, and room 4 a right
	 * column at x 5021, the spot of column 93 (−1 + 93·54). Column 16, for instance, sits at x
	 * 863.
	 */
	private void DrawLimit(int num, Batch batch, float delta){
		batch.SetColor(0.3f, 0.3f, 0.3f, 1);
		if (num == 0){
			for(xx = 0; xx < 17; xx++){
				batch.DrawRegion(limit, -1 + xx * 54, -24);
				batch.DrawRegion(limit, -1 + xx * 54, 840);
			}
			
			for(yy = 1; yy < 16; yy++){
				batch.DrawRegion(limit, -1, -24 + yy * 54);
			}
		}
		else
		if (num == 1){
			for(xx = 16; xx < 33; xx++){
				batch.DrawRegion(limit, -1 + xx * 54, -24);
				batch.DrawRegion(limit, -1 + xx * 54, 840);
			}
			
		}
		else
			if (num == 2){
				for(xx = 32; xx < 57; xx++){
					batch.DrawRegion(limit, -1 + xx * 54, -24);
					batch.DrawRegion(limit, -1 + xx * 54, 840);
				}
			
			}
		else
			if (num == 3){
				for(xx = 56; xx < 75; xx++){
					batch.DrawRegion(limit, -1 + xx * 54, -24);
					batch.DrawRegion(limit, -1 + xx * 54, 840);
				}
			
			}
		else
			if (num == 4){
				for(xx = 74; xx < 94; xx++){
					batch.DrawRegion(limit, -1 + xx * 54, -24);
					batch.DrawRegion(limit, -1 + xx * 54, 840);
				}
				for(yy = 1; yy < 16; yy++){
					batch.DrawRegion(limit, 5021, -24 + yy * 54);
				}
			}
			
		
	}
	
	/**
	 * Uses the same culling scheme as DrawRooms, with floor boundaries. The batch stays tinted
	 * with the last floor drawn, and DrawRooms sets its own colour before drawing.
	 */
	private void DrawFloors(Batch batch, float delta){
		for(i = NUMBER_OF_ROOMS-1; i >= 0; i--){
			boolean onscreen = true;
			
			
				if (i == 0){	
					Vector3 vec = Unproject(860, 0);
					if (vec.x < 0) 
						onscreen = false;
					}
				else
					if (i == 1){	
						Vector3 vec = Unproject(1723, 0);
						if (vec.x < 0) 
							onscreen = false;
						}
				else
					if (i == 2){	
						Vector3 vec = Unproject(1420, 0);
						if (vec.x > Game.ClientW()) 
							onscreen = false;
						vec = Unproject(3150, 0);
						if (vec.x < 0) 
							onscreen = false;
						}
				else
					if (i == 3){	
						Vector3 vec = Unproject(3000, 0);
						if (vec.x > Game.ClientW()) 
							onscreen = false;
						}
				else
					if (i == 4){	
						Vector3 vec = Unproject(3900, 0);
						if (vec.x > Game.ClientW()) 
							onscreen = false;
						}
			
			if (onscreen){
				batch.SetColor(FLOOR_R[i] / 255f, FLOOR_G[i] / 255f, FLOOR_B[i] / 255f, 1.0f);
				batch.DrawRegion(floor_regions[i], floor_offset[i].x, floor_offset[i].y);
				
			}
		}
	} 
	
	
	
	/**
	 * Window and door tints indexed by room slot, used like the ROOM_ and FLOOR_ tables and
	 * persisted the same way.
	 */
	public static int ITEM_R[] = new int[NUMBER_OF_ROOMS];
	public static int ITEM_G[] = new int[NUMBER_OF_ROOMS];
	public static int ITEM_B[] = new int[NUMBER_OF_ROOMS];
	
	/**
	 * Static, so it can run before any atlas exists; the constructor calls it first. It reads
	 * eleven ints per room under keys made of a name and the slot, such as ITEM_G4.
	 */
	public static void LoadHouse()
	{
		for (int i = 0; i < NUMBER_OF_ROOMS; i ++)
				{
				ROOM_TYPE[i] = Game.LoadInt("ROOM_TYPE" + i);
				ROOM_R[i] = Game.LoadInt("ROOM_R" + i);
				ROOM_G[i] = Game.LoadInt("ROOM_G" + i);
				ROOM_B[i] = Game.LoadInt("ROOM_B" + i);
				
				FLOOR_TYPE[i] = Game.LoadInt("FLOOR_TYPE" + i);
				FLOOR_R[i] = Game.LoadInt("FLOOR_R" + i);
				FLOOR_G[i] = Game.LoadInt("FLOOR_G" + i);
				FLOOR_B[i] = Game.LoadInt("FLOOR_B" + i);
				
				ITEM_R[i] = Game.LoadInt("ITEM_R" + i);
				ITEM_G[i] = Game.LoadInt("ITEM_G" + i);
				ITEM_B[i] = Game.LoadInt("ITEM_B" + i);
				
				
				}
	}
	/**
	 * Writes the same 55 keys LoadHouse reads; the order within a room differs, but the set of
	 * keys matches.
	 */
	public static void SaveHouse()
	{
		for (int i = 0; i < NUMBER_OF_ROOMS; i ++)
			{
			Game.SaveInt("FLOOR_TYPE" + i, FLOOR_TYPE[i]);
			Game.SaveInt("FLOOR_R" + i, FLOOR_R[i]);
			Game.SaveInt("FLOOR_G" + i, FLOOR_G[i]);
			Game.SaveInt("FLOOR_B" + i, FLOOR_B[i]);
			
			Game.SaveInt("ROOM_TYPE" + i, ROOM_TYPE[i]);
			Game.SaveInt("ROOM_R" + i, ROOM_R[i]);
			Game.SaveInt("ROOM_G" + i, ROOM_G[i]);
			Game.SaveInt("ROOM_B" + i, ROOM_B[i]);
			
			Game.SaveInt("ITEM_R" + i, ITEM_R[i]);
			Game.SaveInt("ITEM_G" + i, ITEM_G[i]);
			Game.SaveInt("ITEM_B" + i, ITEM_B[i]);
			}
	}
	
	
	
}
