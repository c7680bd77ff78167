/*
 * Holds a bone skeleton: a root bone with id -1, a flat list of loaded bones whose positions index
 * each animation's frame tracks and the drawables, and a set of named animations with one current
 * animation. It loads from a text .skeletone file. The asset constructor reads only the header and
 * queues the atlas in the manager. Init, which must come after that constructor because it reuses
 * the stored file and atlas names, fetches the atlas and parses bones, parent links and
 * animations. LoadImmediately does both steps at once. Each tick, Update advances the current
 * animation's time and passes delta to the root, ReadValues writes keyed values into the bones,
 * and Draw renders the root and then the drawables in z order.
 */
package triple.gdx.skeletone;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.StreamUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Comparator;

import triple.gdx.Atlas;
import triple.gdx.Batch;
import triple.gdx.Region;
import triple.gdx.TripleGame;
import triple.gdx.TripleManager;
import triple.gdx.TripleMath;

public class TripleSkeletone {
	private Atlas atlas;
	private String name;
	private float x, y;
	
	public TripleSkeletone() {
		// Builds a skeleton holding only the root bone; no file name is stored, so bones must come
		// from AddBoneToAll or LoadImmediately rather than Init.
		this.root = new TripleBone(this, 0);
		this.root.SetName("root");
		this.root.SetPosition(0, 0);
		this.root.SetAngle(0);
		this.root.SetStartLength(0);
		this.root.SetScale(1, 1);
		this.root.SetOrigin(0, 0);
		// Id -1 marks the root, which BONECHILD records use to attach bones to it; the root is not
		// placed in allbones.
		this.root.SetId(-1);
	}
	
	public TripleSkeletone(TripleManager assets, String filename) {
		this.root = new TripleBone(this, 0);
		this.root.SetName("root");
		this.root.SetPosition(0, 0);
		this.root.SetAngle(0);
		this.root.SetStartLength(0);
		this.root.SetScale(1, 1);
		this.root.SetOrigin(0, 0);
		this.root.SetId(-1);
		this.skeletonefilename = filename;
		
		//Нужно сразу же загрузить в Array атлас.
        BufferedReader br = new BufferedReader(new InputStreamReader(Gdx.files.internal(filename.concat(".skeletone")).read()));
        //Считываем все необходимое для загрузки атласа.
        try {
			// The header is two lines, the skeleton name and then the atlas name; only these are
			// read here, so the atlas can be queued before Init parses the rest.
			this.SetName(br.readLine());
	        this.atlasname = br.readLine();
	        assets.PreloadAtlas(atlasname);
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			StreamUtils.closeQuietly(br);
		}
	}
	
	private float scale = 1;
	public void SetScale(float scale) {
		this.scale = scale;
	}
	public float GetScale() {
		return this.scale;
	}
	
	public void SetName(String name) {
		this.name = name;
	}
	
	public int GetAnimationCount() {
		return animations.size;
	}
	/**
	 * Reaches only animations already added; animations added later keep their own listener.
	 */
	public void SetRegionChangeListener(IRegionChangeListener listener) {
		for (int i = 0; i < animations.size; ++i) {
			animations.get(i).SetRegionChangeListener(listener);
		}
	}
	public void SetFrameChangeListener(IFrameChangeListener listener) {
		for (int i = 0; i < animations.size; ++i) {
			animations.get(i).SetFrameChangeListener(listener);
		}
		
	}
	
	private Array<TripleSkeletoneAnimation> animations = new Array<TripleSkeletoneAnimation>();
	private TripleSkeletoneAnimation animation = null;
	/**
	 * Time resets to 0 only when switching to a different animation, so setting the current one
	 * again keeps its position. SetTime(0) can fire the frame-change listener if that animation
	 * last stood on a nonzero frame. Null stops playback, and ReadValues then resets the bones.
	 */
	public void SetAnimation(TripleSkeletoneAnimation animation) {
		if(animation != null && this.animation != animation)
			animation.SetTime(0);
		this.animation = animation;
	}
	public void SetAnimation(String animation) {
		SetAnimation(GetAnimation(animation));
	}
	public void SetAnimation(String animation, float speed) {
		SetAnimation(GetAnimation(animation));
		GetAnimation(animation).SetSpeed(speed);
	}
	public TripleSkeletoneAnimation GetCurrentAnimation() {
		return this.animation;
	}
	public TripleSkeletoneAnimation GetAnimation(int number) {
		// Returns null for an index at or past the count instead of letting Array throw.
		return animations.size > number ? animations.get(number):null;
	}
	public TripleSkeletoneAnimation GetAnimation(String name) {
		for (int i = 0;i < animations.size; ++i) {
			if(animations.get(i).GetName().equals(name))
				return animations.get(i);
		}
		return null;
	}
	
	public void AddAnimation(TripleSkeletoneAnimation animation) {
		this.animations.add(animation);
	}
	
	/**
	 * Detaches the bone by identity from its parent's children and from allbones, then rebuilds
	 * drawables with one fresh entry per remaining bone. Later bones move down one position, while
	 * their ids and the animations' frame tracks are left as they were.
	 */
	public void RemoveBone(TripleBone bone) {
		//child бона, который надо удалить !
		bone.GetParent().GetChilds().removeValue(bone, true);
		//Теперь удаляем все обереференненные данные о Рисовке и отдельной бонеСтруктуре
		drawables.clear();
		allbones.removeValue(bone,true);
		
		//Еще надо добавить структуру Рисовки
		for (int i = 0; i < allbones.size; ++i) {
			drawables.add(new TripleSkeletoneDrawable());
		}
	}
	
	/**
	 * Takes a position in allbones, not a bone id.
	 */
	public TripleBone GetBone(int slotnumber) {
		return allbones.get(slotnumber);
	}
	public TripleBone GetBone(String name) {
		for (int i = 0;i < allbones.size; ++i) {
			if(allbones.get(i).GetName().equals(name))
				return allbones.get(i);
		}
		return null;
	}
	
	public Atlas GetAtlas() {
		return atlas;
	}
	/**
	 * Every call discards all drawables and recreates one per bone, so drawables stays the same
	 * size as allbones; the bone's position here is the index that BONECHILD and FRAME records
	 * refer to.
	 */
	public void AddBoneToAll(TripleBone bone) {
		allbones.add(bone);
		
		//Еще надо добавить структуру Рисовки
		drawables.clear();
		for (int i = 0; i < allbones.size; ++i) {
			drawables.add(new TripleSkeletoneDrawable());
		}
	}
	public TripleBone GetRootBone() {
		return root;
	}
	public float GetX() {
		return x;
	}
	public float GetY() {
		return y;
	}
	
	public void SetPosition(float x, float y) {
		this.x = x;
		this.y = y;
	}
	
	/**
	 * Returns the root's direct children, not every bone.
	 */
	public Array<TripleBone> GetChilds() {
		return root.GetChilds();
	}
	public Array<TripleBone> GetAllBones() {
		return allbones;
	}
	
	/**
	 * Removes only the first animation with that name, and leaves the current animation set even
	 * if it is the one removed.
	 */
	public void RemoveAnimation(String name) {
		for (int i = 0;i < animations.size; ++i) {
			if(animations.get(i).GetName().equals(name)) {
				animations.removeIndex(i);
				break;
			}
		}
	}
	
	/**
	 * The atlas is fetched with the name the file constructor read; the header is then read again
	 * only to move the reader to where ContinueLoad starts.
	 */
	public void Init(TripleManager assets) {
		atlas = assets.GetAtlas(atlasname);
		
        BufferedReader br = new BufferedReader(new InputStreamReader(Gdx.files.internal(skeletonefilename.concat(".skeletone")).read()));
        try {
			this.SetName(br.readLine());
	        this.atlasname = br.readLine();
	        ContinueLoad(br, atlas);
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			StreamUtils.closeQuietly(br);
		}
	}
	
	/**
	 * Reads command lines until one equals EOF, each followed by its fields, one per line; a line
	 * that matches no command is skipped. All BONE records must come before any ANIMATION, since a
	 * new animation makes tracks only for bones loaded so far, and BONECHILD indexes must name
	 * bones already read.
	 */
	private void ContinueLoad(BufferedReader br, Atlas atlas) {
        try {
	        String command = br.readLine();
	        while(!command.equals("EOF"))  {
	        	boolean needreadcommand = true;
	        	// BONE fields in order: id, name, start angle, length, region name, origin x and
	        	// y, scale x and y, region start angle, z.
	        	if(command.equals("BONE")) {
	        		int boneid = Integer.parseInt(br.readLine());
	        		String bonename = br.readLine();
	        		float startangle = Float.parseFloat(br.readLine());
	        		float length = Float.parseFloat(br.readLine());
	        		TripleBone bone = new TripleBone(this, startangle);
	        		// Animation setters pick tracks by GetId while this loader uses list position,
	        		// so the two agree only when ids run 0, 1, 2 in file order.
	        		bone.SetId(boneid);
	        		bone.SetName(bonename);
	        		bone.SetStartLength(length);
	        		bone.SetStartRegion(br.readLine());
	        		bone.SetStartOrigin(Float.parseFloat(br.readLine()), Float.parseFloat(br.readLine()));
	        		bone.SetScale(Float.parseFloat(br.readLine()), Float.parseFloat(br.readLine()));
	        		bone.SetRegionStartAngle(Float.parseFloat(br.readLine()));
	        		bone.SetStartZ(Integer.parseInt(br.readLine()));
	        		
	        		AddBoneToAll(bone);
	        	}
	        	if(command.equals("BONECHILD")) {
	        		// Both values are positions in allbones, with -1 meaning the root.
	        		int parent = Integer.parseInt(br.readLine());
	        		int child = Integer.parseInt(br.readLine());

	        		if(parent == -1) {//root
	        			GetRootBone().AddChildWithoutArray(GetAllBones().get(child));
	        		} else {
	        			GetAllBones().get(parent).AddChildWithoutArray(GetAllBones().get(child));
	        		}
	        	}
	        	if(command.equals("ANIMATION")) {
	        		String animationname = br.readLine();
	        		int maxframescount = Integer.parseInt(br.readLine());
	        		TripleSkeletoneAnimation animation = new TripleSkeletoneAnimation(this, animationname, maxframescount);
	        		// The line after the header is either the first FRAME or the next command, so
	        		// the inner loop reads ahead and needreadcommand is cleared to avoid skipping
	        		// that command.
	        		command = br.readLine();
	        		while(command.equals("FRAME")) {
	        			int bonenumber = Integer.parseInt(br.readLine());
	        			int framenumber = Integer.parseInt(br.readLine());
	        			int deformationtype = Integer.parseInt(br.readLine());//0 - rotation, 1 - length, 2 - region changes
	        			// Types 0 and 1 carry a value, an interpolation type and an interpolation
	        			// amount; any type other than 0, 1 or 2 also consumes these three lines
	        			// but adds no key.
	        			if(deformationtype != 2) {
	        				float amount = Float.parseFloat(br.readLine());
	        				int interpolationtype = Integer.parseInt(br.readLine());
	        				float interpolationamount = Float.parseFloat(br.readLine());
	        				if(deformationtype == 0)
	        					animation.GetFrames().get(bonenumber).rotationframes.add(new TripleSkeletoneFrame(framenumber, amount, TripleInterpolation.Get(interpolationtype), interpolationamount));
	        				if(deformationtype == 1)
	        					animation.GetFrames().get(bonenumber).lengthframes.add(new TripleSkeletoneFrame(framenumber, amount, TripleInterpolation.Get(interpolationtype), interpolationamount));
	        			} else {//regionframes
	        				// Region keys carry a name, origin x and y, angle and z, with no
	        				// interpolation.
	        				String regionname = br.readLine();
	        				
	        				float ox = Float.parseFloat(br.readLine());
	        				float oy = Float.parseFloat(br.readLine());
	        				float angle = Float.parseFloat(br.readLine());
	        				int z = Integer.parseInt(br.readLine());
	        				
	        				animation.GetFrames().get(bonenumber).regionframes.add(new TripleSkeletoneFrame(framenumber, regionname, ox, oy, angle, z));
	        			}
	                	command = br.readLine();
	        		}
	        		AddAnimation(animation);
	        		needreadcommand = false;
	        	}
	        	if(needreadcommand)
	        		command = br.readLine();
	        }
	        br.close();
        } catch(IOException e) {
        	e.printStackTrace();
        }
	}

	/**
	 * Reads header and body in one pass, building the atlas straight from the named file instead
	 * of going through a manager.
	 */
	public void LoadImmediately(String filename) {
		BufferedReader br = new BufferedReader(new InputStreamReader(Gdx.files.internal(filename.concat(".skeletone")).read()));
        try {
			this.SetName(br.readLine());
	        atlas = TripleGame.CreateAtlasFromFile(br.readLine(), false);
	        
	        ContinueLoad(br, atlas);
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			StreamUtils.closeQuietly(br);
		}
	}

	public String GetName() {
		return name;
	}
	
	private String atlasname;
	private String skeletonefilename;
	
	public void SetAtlas(Atlas atlas) {
		this.atlas = atlas;
	}
	/**
	 * Afterwards root is null, which Update and Draw check; animations and drawables are kept.
	 */
	public void Dispose() {
		if(atlas != null)
			atlas.Dispose();
		allbones.clear();
		root = null;
	}
	
	private TripleBone root = null;
	
	/**
	 * Bones in load order; a bone's position here selects its frame track in every animation and
	 * its drawable.
	 */
	private Array<TripleBone> allbones = new Array<TripleBone>();

	
	/**
	 * Delta is unused; values come from the current animation's time. With no animation each bone
	 * is reset. Otherwise the bone at position i gets an angle and a length interpolated between
	 * the keys returned for the current time, and the region, region angle, origin and z of the
	 * region key returned for that time.
	 */
	public void ReadValues(float delta) {
		if(animation == null) {
			//Делаем только проверку на дефолтное состояние
			for (int i = 0; i < allbones.size; ++i) {
				allbones.get(i).ResetValues();				
			}
			return;
		}
		
		//Анимируем все кости в цикле, из которых состоит скелет (по номерам, и если есть для них кадры анимации то делаем ее)
		for (int i = 0; i < allbones.size; ++i) {
			if(GetCurrentAnimation().GetFrames().size > 0) {
				//Rotation
				TripleSkeletoneFrame prevframe = GetCurrentAnimation().GetFrames().get(i).GetPreviousRotationFrame(GetCurrentAnimation().GetTime());
				TripleSkeletoneFrame nextframe = GetCurrentAnimation().GetFrames().get(i).GetNextRotationFrame(GetCurrentAnimation().GetTime());
				if(prevframe != null && nextframe != null) {
					float frameoffset = 0;
					// A next key earlier than the previous one means the span crosses the loop
					// end, so a full loop is added, and to the frame too once time has wrapped.
					// With 60 frames, prev 50 and next 10, the span is 20, time 0.9 (frame 54)
					// gives offset 0.2 and time 0.05 (frame 3, so 63) gives 0.65.
					if(nextframe.frame < prevframe.frame) {
						frameoffset = GetCurrentAnimation().GetMaxFrames();
					}
					// Span in frames between the two keys; when it is 0, offset stays 0 instead of
					// dividing by zero.
					float pos = TripleMath.Abs(nextframe.frame + frameoffset - prevframe.frame);
					float offset = 0;
					if(pos != 0)
						offset = (GetCurrentAnimation().GetTime() * GetCurrentAnimation().GetMaxFrames() - prevframe.frame + (GetCurrentAnimation().GetCurrentFrame() < prevframe.frame ? frameoffset : 0)) / pos;
					float f = prevframe.value + (nextframe.value - prevframe.value) * offset;
					allbones.get(i).SetAngle(TripleInterpolation.Interpolate(nextframe.interpolation, prevframe.value, nextframe.value, offset));
				}
				//Length
				prevframe = GetCurrentAnimation().GetFrames().get(i).GetPreviousLengthFrame(GetCurrentAnimation().GetTime());
				nextframe = GetCurrentAnimation().GetFrames().get(i).GetNextLengthFrame(GetCurrentAnimation().GetTime());
				if(prevframe != null && nextframe != null) {
					float frameoffset = 0;
					// Same loop-crossing handling as the rotation track above.
					if(nextframe.frame < prevframe.frame) {
						frameoffset = GetCurrentAnimation().GetMaxFrames();
					}
					float pos = TripleMath.Abs(nextframe.frame + frameoffset - prevframe.frame);
					float offset = 0;
					if(pos != 0)
						offset = (GetCurrentAnimation().GetTime() * GetCurrentAnimation().GetMaxFrames() - prevframe.frame + (GetCurrentAnimation().GetCurrentFrame() < prevframe.frame ? frameoffset : 0)) / pos;
					float f = prevframe.value + (nextframe.value - prevframe.value) * offset;
					allbones.get(i).SetLength(TripleInterpolation.Interpolate(nextframe.interpolation, prevframe.value, nextframe.value, offset));
				}
				//Region
				prevframe = GetCurrentAnimation().GetFrames().get(i).GetPreviousRegionFrame(GetCurrentAnimation().GetTime());
				if(prevframe != null) {
					Region region;
					// A region-change listener, when set, supplies the region; otherwise the key's
					// name is looked up in this skeleton's atlas.
					if(GetCurrentAnimation().GetRegionChangeListener() != null) {
						region = GetCurrentAnimation().GetRegionChangeListener().OnChangeRegion(GetCurrentAnimation(), allbones.get(i), prevframe.regionname);
					} else
						region = GetAtlas().GetRegionByName(prevframe.regionname);
					allbones.get(i).SetRegion(region);
					allbones.get(i).SetRegionAngle(prevframe.angle);
					allbones.get(i).SetOrigin(prevframe.ox, prevframe.oy);
					// Z is read from the key's value field.
					allbones.get(i).SetZ((int)prevframe.value);
				}
			}
		}	
	}
	
	/**
	 * Adds speed times delta to the normalized time and wraps once at 1: time 0.95, speed 0.5 and
	 * delta 0.2 give 1.05, then 0.05. SetTime is used instead of the animation's own Update, so
	 * the frame-change listener fires.
	 */
	public void Update(float delta) {
		if(GetCurrentAnimation() != null) {
			float newtime = GetCurrentAnimation().GetTime() + GetCurrentAnimation().GetSpeed() * delta;
			if(newtime >= 1)
				newtime -= 1;
			GetCurrentAnimation().SetTime(newtime);
		}
		if(root != null)
			root.Update(delta);
	}
	
	private boolean flipx = false;
	private boolean flipy = false;
	public void SetFlipX(boolean flip) {
		this.flipx = flip;
	}
	public boolean GetFlipX() {
		return this.flipx;
	}
	
	protected Array<TripleSkeletoneDrawable> drawables = new Array<TripleSkeletoneDrawable>();
	/**
	 * Orders drawables by ascending z, so lower z is drawn first and higher z after it.
	 */
	private Comparator<TripleSkeletoneDrawable> comparator = new Comparator<TripleSkeletoneDrawable>() {
		@Override
		public int compare(TripleSkeletoneDrawable o1, TripleSkeletoneDrawable o2) {
			return o1.z > o2.z ? 1:o1.z < o2.z ? -1:0;			
		}
	};
	/**
	 * The root is drawn at the skeleton position first; the drawables are then sorted and drawn
	 * with the current animation's bone listener, or null when none is playing.
	 */
	public void Draw(Batch batch) {
		if(root != null)
			root.Draw(batch, x, y);
		
		drawables.sort(comparator);
		IDrawBoneListener listener = null;
		if(GetCurrentAnimation() != null)
			listener = GetCurrentAnimation().GetDrawBoneListener();
		for(int n = 0; n < this.drawables.size; ++n) {
			drawables.get(n).Draw(listener, batch);
		}
	}
	public void Draw(Batch batch, float offsetx, float offsety) {
		if(root != null)
			root.Draw(batch, x + offsetx, y + offsety);
		
		drawables.sort(comparator);
		IDrawBoneListener listener = null;
		if(GetCurrentAnimation() != null)
			listener = GetCurrentAnimation().GetDrawBoneListener();
		for(int n = 0; n < this.drawables.size; ++n) {
			drawables.get(n).Draw(listener, batch);
		}
	}
	/**
	 * Draws in the existing order with no root pass and no listener, so the drawables keep
	 * whatever content and order an earlier Draw left.
	 */
	public void DrawWithoutSortingWithOffset(Batch batch, float offsetx, float offsety) {
		for(int n = 0; n < this.drawables.size; ++n) {
			drawables.get(n).Draw(batch, offsetx, offsety);
		}
	}
	/**
	 * The two regions go to the root bone's draw, and the drawables list is not drawn.
	 */
	public void Draw(Batch batch, Region bonestart, Region boneline) {
		if(root != null)
			root.Draw(batch, x, y, bonestart, boneline);
	}
}
