/*
 * Wraps a libgdx SpriteBatch and an OrthographicCamera to draw texture regions and bitmap-font
 * text, with optional flipping, scaling and rotation. Zoom, Translate and Rotate change the camera
 * given to SetCamera and then push its combined matrix into the batch, so SetCamera must come
 * first. The color setters premultiply RGB by alpha, which matches the ONE / ONE_MINUS_SRC_ALPHA
 * factors of the Normal blend mode chosen in the constructor. Drawing belongs between Begin and
 * End; their guard flag and the last alpha are static, so every instance shares them. The text
 * methods walk the string, draw each glyph the Font returns and move x right by its width.
 */
package triple.gdx;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Matrix4;

public class Batch2
{
	/**
	 * Blend-mode ids for the int overload of SetBlendingMode; their values follow the ordinal
	 * order of the BlendMode enum.
	 */
	public static final int BLENDMODE_NORMAL = 0; public static final int BLENDMODE_ADDITIVE = 1; public static final int BLENDMODE_MULTIPLY = 2; public static final int BLENDMODE_SATURATE = 3;
	public static final int BLENDMODE_NEGATIVE_SHADOW = 4; public static final int BLENDMODE_MASK = 5; public static final int BLENDMODE_LIGHTMAP = 6;
	public static final int BLENDMODE_NEGATIVE_MASK = 7; public static final int BLENDMODE_BURN = 8; public static final int BLENDMODE_SATURATED_LIGHTMAP = 9;
	/**
	 * The BLEND_ factors hold the OpenGL blend factor values, GL_ZERO and GL_ONE and then
	 * GL_SRC_COLOR at 0x0300 through GL_SRC_ALPHA_SATURATE at 0x0308, so they pass straight to
	 * setBlendFunction.
	 */
	public static final int BLENDMODE_BLACK_LIGHTMAP = 10; public static final int BLEND_ZERO = 0; public static final int BLEND_ONE = 1;
	public static final int BLEND_SRC_COLOR = 0x0300; public static final int BLEND_ONE_MINUS_SRC_COLOR = 0x0301; public static final int BLEND_SRC_ALPHA = 0x0302;
	public static final int BLEND_ONE_MINUS_SRC_ALPHA = 0x0303; public static final int BLEND_DST_ALPHA = 0x0304; public static final int BLEND_ONE_MINUS_DST_ALPHA = 0x0305;
	public static final int BLEND_DST_COLOR = 0x0306; public static final int BLEND_ONE_MINUS_DST_COLOR = 0x0307;	public static final int BLEND_SRC_ALPHA_SATURATE = 0x0308;
	protected static float delta=0f;
	private OrthographicCamera camera;
	/**
	 * angle is the last absolute rotation; translatex and translatey hold the negated arguments of
	 * the last Translate, so the next Translate can undo that move first.
	 */
	private float angle=0f,translatex=0f,translatey=0f;
	private Matrix4 matrix = new Matrix4();
	public SpriteBatch spritebatch;
	/**
	 * Loop index shared by the text methods; each one resets it to 0 when it starts.
	 */
	private int charindex;
	/**
	 * Scratch buffer for the three integers parsed from a {r,g,b} tag.
	 */
	private int color[] = new int[3];
	/**
	 * Last alpha given to a color setter, kept so that color tags in DrawTextLeftColored keep the
	 * current transparency; because it is static, all instances share it.
	 */
	private static float alpha=1f;
	/**
	 * Guards Begin and End against repeated calls; because it is static, a Begin on any instance
	 * makes later Begin calls on every instance skip until an End.
	 */
	private static boolean isdrawing=false;

	/**
	 * maxsprites sets how many sprites the SpriteBatch buffers before it flushes; Normal blending
	 * is set at once so premultiplied colors blend correctly from the first draw.
	 */
	public Batch2(int maxsprites) // create the batch
	{
		spritebatch = new SpriteBatch(maxsprites);
		SetBlendingMode(BLENDMODE_NORMAL);
	}
	public void SetCamera(OrthographicCamera c)
	{
		camera = c;
	}
	public static float Delta()
	{
		return delta;
	}
	public OrthographicCamera GetCamera()
	{
		return camera;
	}
	/**
	 * Reverses the mapping in Zoom, so a camera zoom of 0.5 reads back as 1.5; needs SetCamera
	 * first.
	 */
	public float GetZoom()
	{
		return 2f - camera.zoom;
	}
	public float GetPosX()
	{
		return -translatex;
	}
	public float GetPosY()
	{
		return -translatey;
	}
	public float GetRotation()
	{
		return angle;
	}
	/**
	 * Reads SpriteBatch's maxSpritesInBatch counter, the largest number of sprites sent in one
	 * batch so far, not the capacity given to the constructor; SetMaxSprites overwrites that
	 * counter.
	 */
	public int GetMaxSprites()
	{
		return spritebatch.maxSpritesInBatch;
	}
	public void SetMaxSprites(int maxsprites)
	{
		spritebatch.maxSpritesInBatch = maxsprites;
	}
	/**
	 * The color stored by SetColor is premultiplied, so R, G and B return each component times
	 * alpha: after SetColor(1, 0.5, 0, 0.5), R() is 0.5 and G() is 0.25.
	 */
	public float R()
	{
		return spritebatch.getColor().r;
	}
	public float G()
	{
		return spritebatch.getColor().g;
	}
	public float B()
	{
		return spritebatch.getColor().b;
	}
	public float A()
	{
		return spritebatch.getColor().a;
	}
	/**
	 * Glyphs the Font has no region for are skipped without moving x; space glyphs advance by
	 * their width alone and all others by width plus space, so with 8-pixel glyphs and space 2,
	 * "ab" puts b at x+10.
	 */
	public void DrawTextLeft(Font font,CharSequence string,float x,float y,float space)
	{
		int len = (string).length();
		for(charindex=0; charindex<len; charindex++)
		{
			Region chars = font.GetChar(string.charAt(charindex));
			if(chars!=null)
			{
				spritebatch.draw(chars.textureregion,x,y);
				if (font.IsSpace(string.charAt(charindex)))
				{
					x += chars.W();
				}
				else
				{
					x += chars.W() + space;
				}
			}
		}
	}
	/**
	 * Draws each glyph stretched by sx and sy through the four-float DrawRegion and scales both
	 * the advance and the gap by sx, so glyph width 8, space 2 and sx 2 step x by 20; sy changes
	 * only the height.
	 */
	public void DrawTextLeft(Font font,CharSequence string,float x,float y, float space, float sx,float sy)
	{
		int len = (string).length();
		for(charindex=0; charindex<len; charindex++)
		{
			Region chars = font.GetChar(string.charAt(charindex));
			if(chars!=null)
			{
				DrawRegion(chars,x,y,sx,sy);
				if (font.IsSpace(string.charAt(charindex)))
				{
					x += chars.W()*sx;
				}
				else
				{
					x += chars.W()*sx + space*sx;
				}
			}
		}
	}
	/**
	 * The enclosing while consumes consecutive tags before the next glyph. Each tag must hold
	 * three integers separated by commas and closed by a brace, or substring or parseInt throws;
	 * the color from the last tag stays on the batch after return.
	 */
	public void DrawTextLeftColored(Font font, String string, float x, float y, float space)
	{
		int len = string.length();
		for(charindex=0; charindex < len; charindex++)
		{
			// "{r,g,b}" switches the drawing color
			while (charindex < len && String.valueOf(string.charAt(charindex)).equals("{"))
			{
				// Tracing "{255,0,0}A": the index moves past the brace, the first two reads stop
				// at the next comma and the third at the closing brace, each leaving the index
				// just after its delimiter, which here is at A.
				charindex++; int i = 0;
				int pos;
				while(i < 3)
				{
					if(i < 2)
					{
						pos = string.indexOf(",", charindex);
					}
					else
					{
						pos = string.indexOf("}", charindex);
					}
					color[i] = Integer.parseInt(string.substring(charindex, pos));
					charindex = pos+1;
					i++;
				}
				// Passes the static alpha so that a tag changes only the hue; SetIntColor
				// premultiplies the new RGB by it.
				SetIntColor(color[0],color[1],color[2],alpha);
			}
			// A tag at the end of the string leaves the index at the length, so nothing more is
			// drawn.
			if(charindex < len)
			{
				Region chars = font.GetChar(string.charAt(charindex));
				if(chars != null)
				{
					spritebatch.draw(chars.textureregion,x,y);
					if(font.IsSpace(string.charAt(charindex)))
					{
						x += chars.W();
					}
					else
					{
						x += chars.W() + space;
					}
				}
			}
		}
	}
	/**
	 * The colored variants pass true to MeasureText and the others pass false, matching whether
	 * the string goes on to DrawTextLeftColored or to DrawTextLeft.
	 */
	public void DrawTextRight(Font font,String string,float x,float y, float space)
	{
		float len = font.MeasureText(string,space,false)-space;
		DrawTextLeft(font,string,x-len,y,space);
	}
	public void DrawTextRightColored(Font font,String string,float x,float y, float space)
	{
		float len = font.MeasureText(string,space,true)-space;
		DrawTextLeftColored(font,string,x-len,y,space);
	}
	/**
	 * Moves the start left by half of the measured width minus one gap, so a measured width of 100
	 * with space 4 starts at x-48.
	 */
	public void DrawTextCentered(Font font,String string,float x,float y, float space)
	{
		float len = font.MeasureText(string,space,false)/2f - space/2f;
		DrawTextLeft(font,string,x-len,y,space);
	}
	public void DrawTextCenteredColored(Font font,String string,float x,float y, float space)
	{
		float len = font.MeasureText(string,space,true)/2f - space/2f;
		DrawTextLeftColored(font,string,x-len,y,space);
	}

	/**
	 * Stretches the region over the rectangle from (0,0) to the client size in world units; a null
	 * region draws nothing.
	 */
	public void DrawRegionFullScreen(Region textureregion)
	{
		if(textureregion==null)
			return;
		DrawRegionInRectangle(textureregion, 0, 0, TripleGame.ClientW(), TripleGame.ClientH());
	}

	public void ClearDepthBuffer()
	{
		Gdx.gl.glClear(GL20.GL_DEPTH_BUFFER_BIT);
	}

	// -----camera---------------

	public void Zoom(float zoom)
	{
		// Maps the caller's zoom to camera.zoom = 2 - zoom, so 1 is unscaled and 1.5 gives camera
		// zoom 0.5, which shows half the area at twice the size.
		camera.zoom = 2f-zoom;
		camera.update();
		SetProjectionMatrix(camera.combined);
	}

	/**
	 * Undoes the previous move before applying the new one, so positions are absolute:
	 * Translate(10,5) moves the camera by (-10,-5), and a later Translate(3,0) first moves it back
	 * by (10,5) and then by (-3,0).
	 */
	public void Translate(float x, float y)
	{
		camera.translate(-translatex,-translatey);
		translatex = -x;
		translatey = -y;
		camera.translate(translatex,translatey);
		camera.update();
		SetProjectionMatrix(camera.combined);
	}

	/**
	 * The camera turns by -a only until update bakes that rotation into combined, then turns back,
	 * so its up vector stays unrotated and each call sets an absolute angle instead of adding to
	 * the last one.
	 */
	public void Rotate(float a)
	{
		camera.rotate(-a);
		angle = a;
		camera.update();
		camera.rotate(angle);
		SetProjectionMatrix(camera.combined);
	}

////------------------------------------------------------------------------------
////     ПРОЦЕДУРЫ ОТРИСОВКИ ИЗОБРАЖЕНИЙ С КАРТИНКАМИ
////------------------------------------------------------------------------------
	public void SetBlendFunction(int blendSRC, int blendDST)
	{
		spritebatch.setBlendFunction(blendSRC, blendDST);
	}

	/**
	 * While blending is disabled the blend function is ignored and sprites overwrite what is
	 * already drawn.
	 */
	public void SetBlending(boolean blend)
	{
		if(blend)
		{
			spritebatch.enableBlending();
		}
		else
		{
			spritebatch.disableBlending();
		}
	}

	/**
	 * A mode that is not listed, or null, leaves the current blend function unchanged.
	 */
	public void SetBlendingMode(BlendMode mode)
	{
		if(mode == BlendMode.Normal)
		{
			// ONE as the source factor suits colors already premultiplied by SetColor and
			// SetIntColor.
			SetBlendFunction(BLEND_ONE,BLEND_ONE_MINUS_SRC_ALPHA);
		}
		else if(mode == BlendMode.Additive)
		{
			SetBlendFunction(BLEND_SRC_ALPHA,BLEND_DST_ALPHA);
		}
		else if(mode == BlendMode.Multiply)
		{
			SetBlendFunction(BLEND_DST_COLOR,BLEND_ZERO);
		}
		else if (mode == BlendMode.Saturate)
		{
			SetBlendFunction(BLEND_SRC_COLOR,BLEND_ONE);
		}
		else if (mode == BlendMode.NegativeShadow)
		{
			SetBlendFunction(BLEND_DST_COLOR,BLEND_ONE_MINUS_DST_ALPHA);
		}
		else if (mode == BlendMode.Mask)
		{
			SetBlendFunction(BLEND_ZERO,BLEND_ONE_MINUS_SRC_ALPHA);
		}
		else if (mode == BlendMode.LightMap)
		{
			SetBlendFunction(BLEND_SRC_ALPHA,BLEND_ONE_MINUS_SRC_ALPHA);
		}
		else if (mode == BlendMode.NegativeMask)
		{
			SetBlendFunction(BLEND_ONE,BLEND_SRC_COLOR);
		}
		else if (mode == BlendMode.Burn)
		{
			// Burn uses the same factor pair as Additive.
			SetBlendFunction(BLEND_SRC_ALPHA,BLEND_DST_ALPHA);
		}
		else if (mode == BlendMode.SaturatedLightMap)
		{
			SetBlendFunction(BLEND_DST_COLOR,BLEND_SRC_COLOR);
		}
		else if (mode == BlendMode.BlackLightMap)
		{
			SetBlendFunction(BLEND_DST_COLOR,BLEND_DST_ALPHA);
		}
	}

	/**
	 * Same table as the enum overload, keyed by the BLENDMODE_ ids; ids outside 0 to 10 change
	 * nothing.
	 */
	public void SetBlendingMode(int mode)
	{
		if(mode == BLENDMODE_NORMAL)
		{
			SetBlendFunction(BLEND_ONE,BLEND_ONE_MINUS_SRC_ALPHA);
		}
		else if (mode == BLENDMODE_ADDITIVE)
		{
			SetBlendFunction(BLEND_SRC_ALPHA,BLEND_DST_ALPHA);
		}
		else if (mode == BLENDMODE_MULTIPLY)
		{
			SetBlendFunction(BLEND_DST_COLOR,BLEND_ZERO);
		}
		else if (mode == BLENDMODE_SATURATE)
		{
			SetBlendFunction(BLEND_SRC_COLOR,BLEND_ONE);
		}
		else if (mode == BLENDMODE_NEGATIVE_SHADOW)
		{
			SetBlendFunction(BLEND_DST_COLOR,BLEND_ONE_MINUS_DST_ALPHA);
		}
		else if (mode == BLENDMODE_MASK)
		{
			SetBlendFunction(BLEND_ZERO,BLEND_ONE_MINUS_SRC_ALPHA);
		}
		else if (mode == BLENDMODE_LIGHTMAP)
		{
			SetBlendFunction(BLEND_SRC_ALPHA,BLEND_ONE_MINUS_SRC_ALPHA);
		}
		else if (mode == BLENDMODE_NEGATIVE_MASK)
		{
			SetBlendFunction(BLEND_ONE,BLEND_SRC_COLOR);
		}
		else if (mode == BLENDMODE_BURN)
		{
			SetBlendFunction(BLEND_SRC_ALPHA,BLEND_DST_ALPHA);
		}
		else if (mode == BLENDMODE_SATURATED_LIGHTMAP)
		{
			SetBlendFunction(BLEND_DST_COLOR,BLEND_SRC_COLOR);
		}
		else if (mode == BLENDMODE_BLACK_LIGHTMAP)
		{
			SetBlendFunction(BLEND_DST_COLOR,BLEND_DST_ALPHA);
		}
	}
	/**
	 * x and y are the center, and the origin at half size makes scaling and rotation pivot there;
	 * a 64x32 region at (100,100) has its corner at (68,84).
	 */
	public void DrawRegionCentered(Region textureregion,float x, float y, float scalex, float scaley, float rotation)
	{
		if(textureregion==null)
			return;
		spritebatch.draw(textureregion.textureregion,
				x-(textureregion.W2()),
				y-(textureregion.H2()),
				textureregion.W2(),
				textureregion.H2(),
				textureregion.W(),
				textureregion.H(),
				scalex,
				scaley,
				rotation);
	}
	public void DrawRegionCentered(Region textureregion,float x, float y, float rotation)
	{
		if(textureregion==null)
			return;
		spritebatch.draw(textureregion.textureregion,
				x-(textureregion.W2()),
				y-(textureregion.H2()),
				textureregion.W2(),
				textureregion.H2(),
				textureregion.W(),
				textureregion.H(),
				1f,
				1f,
				rotation);
	}
	public void DrawRegionCentered(Region textureregion,float x, float y)
	{
		if(textureregion==null)
			return;
		spritebatch.draw(textureregion.textureregion,
				x-(textureregion.W2()),
				y-(textureregion.H2()),
				textureregion.W2(),
				textureregion.H2(),
				textureregion.W(),
				textureregion.H(),
				1f,
				1f,
				0);
	}
	/**
	 * ox and oy give the pivot inside the region, and (x,y) is where that pivot lands, so rotation
	 * and scale happen about it.
	 */
	public void DrawRegion(Region textureregion, float x, float y, float ox, float oy, float scalex, float scaley, float rotation)
	{
		if(textureregion!=null)
			spritebatch.draw(textureregion.textureregion, x-ox, y-oy, ox, oy, textureregion.W(), textureregion.H(), scalex, scaley, rotation);
	}

	/**
	 * A negative width or height mirrors the quad; the corner moves to the far edge and the origin
	 * is negated so that the mirrored image covers the same rectangle. With width 64, flipx starts
	 * at x+32 with width -64 and spans x-32 to x+32.
	 */
	public void DrawRegionCentered(Region textureregion,float x, float y, boolean flipx, boolean flipy)
	{
		if(textureregion==null)
			return;
		if(!flipx)
		{
			if(!flipy)
			{
				spritebatch.draw(textureregion.textureregion,
					x-(textureregion.W2()),
					y-(textureregion.H2()),
					textureregion.W2(),
					textureregion.H2(),
					textureregion.W(),
					textureregion.H(),
					1,
					1,
					0);
			}
			else
			{
				spritebatch.draw(textureregion.textureregion,
					x-(textureregion.W2()),
					y+(textureregion.H2()),
					textureregion.W2(),
					-textureregion.H2(),
					textureregion.W(),
					-textureregion.H(),
					1,
					1,
					0);
			}
		}
		else
		{
			if(!flipy)
			{
				spritebatch.draw(textureregion.textureregion,
					x+(textureregion.W2()),
					y-(textureregion.H2()),
					-textureregion.W2(),
					textureregion.H2(),
					-textureregion.W(),
					textureregion.H(),
					1,
					1,
					0);
			}
			else
			{
				spritebatch.draw(textureregion.textureregion,
					x+(textureregion.W2()),
					y+(textureregion.H2()),
					-textureregion.W2(),
					-textureregion.H2(),
					-textureregion.W(),
					-textureregion.H(),
					1,
					1,
					0);
			}
		}
	}

	/**
	 * The origin is (0,0), so scale grows from the corner, and the W2*scale offset keeps the
	 * center at (x,y): width 64 at scale 2 spans x-64 to x+64, and the flipped quad starts at x+64
	 * with width -64 times 2 over the same span.
	 */
	public void DrawRegionCentered(Region textureregion,float x, float y, float scale, boolean flip)
	{
		if(textureregion==null)
			return;
		if (!flip)
		{
			spritebatch.draw(textureregion.textureregion,
				x-(textureregion.W2()*scale),
				y-(textureregion.H2()*scale),
				0,
				0,
				textureregion.W(),
				textureregion.H(),
				scale,
				scale,
				0);
		}
		else
		{
			spritebatch.draw(textureregion.textureregion,
				x+(textureregion.W2()*scale),
				y-(textureregion.H2()*scale),
				0,
				0,
				-textureregion.W(),
				textureregion.H(),
				scale,
				scale,
				0);
		}
	}

	public void DrawRegion(Region textureregion,float x, float y)
	{
		if(textureregion==null)
			return;
		spritebatch.draw(textureregion.textureregion,x,y);
	}
	public void DrawRegionInRectangle(Region textureregion,float x, float y,float w,float h)
	{
		if(textureregion==null)
			return;
		spritebatch.draw(textureregion.textureregion,x,y,w,h);
	}
	/**
	 * With scale 1 and no rotation the origin arguments have no effect; starting at x+W with width
	 * -W mirrors the region inside its normal rectangle.
	 */
	public void DrawRegion(Region textureregion,float x, float y, boolean flipx)
	{
		if(textureregion==null)
			return;
		if(!flipx)
		{
			spritebatch.draw(textureregion.textureregion,x,y);
		}
		else
		{
			spritebatch.draw(textureregion.textureregion,
					x+(textureregion.W()),
					y,
					textureregion.W(),
					textureregion.H(),
					-textureregion.W(),
					textureregion.H(),
					1,
					1,
					0);
		}
	}

	/**
	 * Scale is folded into the drawn width and height while the scale arguments stay 1, so with
	 * flipx and scalex 2 a 32-wide region is drawn leftward from x+64 and covers x to x+64.
	 */
	public void DrawRegion(Region textureregion,float x, float y, float scalex,float scaley,boolean flipx,boolean flipy)
	{
		if(textureregion==null)
			return;
		if(flipx)
		{
			if(!flipy)
			{
				spritebatch.draw(textureregion.textureregion,
					x+(textureregion.W()*scalex),
					y,
					textureregion.W(),
					textureregion.H(),
					-textureregion.W()*scalex,
					textureregion.H()*scaley,
					1,
					1,
					0);
			}
			else
			{
				spritebatch.draw(textureregion.textureregion,
					x+(textureregion.W()*scalex),
					y+(textureregion.H()*scaley),
					textureregion.W(),
					textureregion.H(),
					-textureregion.W()*scalex,
					-textureregion.H()*scaley,
					1,
					1,
					0);
			}
		}
		else
		{
			if(!flipy)
			{
				spritebatch.draw(textureregion.textureregion,
					x,
					y,
					textureregion.W(),
					textureregion.H(),
					textureregion.W()*scalex,
					textureregion.H()*scaley,
					1,
					1,
					0);
			}
			else
			{
				spritebatch.draw(textureregion.textureregion,
					x,
					y+(textureregion.H()*scaley),
					textureregion.W(),
					textureregion.H(),
					textureregion.W()*scalex,
					-textureregion.H()*scaley,
					1,
					1,
					0);
			}
		}
	}

	public void DrawRegion(Region textureregion,float x, float y, boolean flipx,boolean flipy)
	{
		if(textureregion==null)
			return;

		if(flipx)
		{
			if(!flipy)
			{
				spritebatch.draw(textureregion.textureregion,
					x+(textureregion.W()),
					y,
					textureregion.W(),
					textureregion.H(),
					-textureregion.W(),
					textureregion.H(),
					1,
					1,
					0);
			}
			else
			{
				spritebatch.draw(textureregion.textureregion,
					x+(textureregion.W()),
					y+(textureregion.H()),
					textureregion.W(),
					textureregion.H(),
					-textureregion.W(),
					-textureregion.H(),
					1,
					1,
					0);
			}
		}
		else
		{
			if(!flipy)
			{
				spritebatch.draw(textureregion.textureregion,x,y);
			}
			else
			{
				spritebatch.draw(textureregion.textureregion,
					x,
					y+(textureregion.H()),
					textureregion.W(),
					textureregion.H(),
					textureregion.W(),
					-textureregion.H(),
					1,
					1,
					0);
			}
		}
	}

	/**
	 * Stretches from corner (x,y) to W*scalex by H*scaley; the scaled DrawTextLeft draws its
	 * glyphs through this method.
	 */
	public void DrawRegion(Region textureregion,float x, float y,float scalex,float scaley)
	{
		if(textureregion==null)
			return;
		spritebatch.draw(textureregion.textureregion,
				x,
				y,
				textureregion.W()*scalex,
				textureregion.H()*scaley);
	}

	/**
	 * SetColor(1, 0.5, 0, 0.5) stores (0.5, 0.25, 0, 0.5) on the batch and 0.5 in the shared
	 * alpha.
	 */
	public void SetColor(float r,float g,float b,float a) // SetColor 0.0-1.0
	{
		spritebatch.setColor(r*a,g*a,b*a,a);
		alpha = a;
	}

	public void SetWhiteColor() // SetColor 0.0-1.0
	{
		spritebatch.setColor(1,1,1,1);
		alpha = 1f;
	}

	/**
	 * RGB is 0-255 but a stays 0-1: SetIntColor(255, 0, 0, 0.5) gives (0.5, 0, 0, 0.5).
	 */
	public void SetIntColor(float r,float g,float b,float a) // SetColor 0-255
	{
		spritebatch.setColor(r/255f*a,g/255f*a,b/255f*a,a);
		alpha = a;
	}

	/**
	 * Clears immediately with opaque alpha, outside the batch; sprites still queued in the batch
	 * are drawn after the clear, on top of it.
	 */
	public void ClearColor(float r,float g,float b)
	{
		Gdx.gl.glClearColor(r,g,b,1f);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
	}

	public void ClearIntColor(int r,int g,int b)
	{
		Gdx.gl.glClearColor(r/255f,g/255f,b/255f,1f);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
	}

	public void SetProjectionMatrix(Matrix4 matrix)
	{
		spritebatch.setProjectionMatrix(matrix);
	}
	/**
	 * Repeated Begin calls are ignored while drawing, so only the first one starts the
	 * SpriteBatch.
	 */
	public void Begin()
	{
		if(!isdrawing)
		{
			isdrawing=true;
			spritebatch.begin();
		}
	}
	public void Flush()
	{
		spritebatch.flush();
	}
	public void End()
	{
		if(isdrawing)
		{
			isdrawing=false;
			spritebatch.end();
		}
	}
	/**
	 * Pending sprites are flushed before the batch's resources are freed; the instance cannot draw
	 * afterwards.
	 */
	public void Dispose()
	{
		spritebatch.flush();
		spritebatch.dispose();
	}
}
