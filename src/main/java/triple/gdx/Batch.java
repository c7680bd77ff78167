/*
 * Wraps a libGDX SpriteBatch with a 2D camera transform, text and region drawing, colour and
 * blending helpers. Zoom, rotation, translation, the base camera matrix and the drawing flag are
 * static, so every Batch instance shares them. Each call to Translate, Rotate, Zoom, RestoreMatrix
 * or ResetMatrix goes through UpdateCamera, which rebuilds cameramatrix from the base matrix and
 * loads it into the SpriteBatch. Callers should call SetCamera first and wrap drawing between
 * Begin and End. Colours are premultiplied by alpha, which matches the default ONE,
 * ONE_MINUS_SRC_ALPHA blend.
 */
package triple.gdx;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;

public class Batch
{
   /**
    * These values match the OpenGL blend factor enums, so they can go straight to
    * SpriteBatch.setBlendFunction.
    */
   public static final int BLEND_ZERO = 0,BLEND_ONE = 1,BLEND_ONE_MINUS_SRC_ALPHA = 771,BLEND_SRC_COLOR = 768,BLEND_ONE_MINUS_SRC_COLOR = 769,BLEND_SRC_ALPHA = 770,BLEND_DST_ALPHA = 772,BLEND_ONE_MINUS_DST_COLOR =775,BLEND_DST_COLOR = 774,BLEND_ONE_MINUS_DST_ALPHA =773,BLEND_SRC_ALPHA_SATURATE = 776;

    /**
     * Integer codes read by SetBlendingMode(int), one for each BlendMode branch; ADDITIVE and BURN
     * select the same factor pair.
     */
    public static final int BLENDMODE_NORMAL = 0, BLENDMODE_ADDITIVE = 1, BLENDMODE_MULTIPLY = 2, BLENDMODE_SATURATE = 3, BLENDMODE_NEGATIVE_SHADOW = 4, BLENDMODE_MASK = 5, BLENDMODE_LIGHTMAP = 6,
            BLENDMODE_NEGATIVE_MASK = 7, BLENDMODE_BURN = 8, BLENDMODE_SATURATED_LIGHTMAP = 9, BLENDMODE_BLACK_LIGHTMAP = 10;

   /**
    * Read through Delta().
    */
   protected static float delta;
   /**
    * Shared by all instances: angle is in degrees, and alpha is the last alpha set by a colour
    * method, kept on the 0–1 scale for colour markup in text.
    */
   private static float angle,translatex,translatey,alpha = 1,zoom = 1;
   /**
    * The base camera matrix from SetCamera; it stays identity until SetCamera is called.
    */
   private static Matrix4 matrix =  new Matrix4();
   /**
    * Static, so the Begin/End guard covers every Batch at once.
    */
   private static boolean isdrawing;
   /**
    * Scratch vectors are reused, so each Project or Unproject result is overwritten by the next
    * call.
    */
   private static Vector3 vec = new Vector3();
   private static Vector2 vecprj = new Vector2();
   private OrthographicCamera camera;

   /**
    * A field, not a local, serves as the loop index in the text methods.
    */
   private int i;
   /**
    * The matrix actually given to the SpriteBatch; GetMatrix returns this object, not a copy.
    */
   private Matrix4 cameramatrix = new Matrix4();
   /**
    * A single save slot, so a second SaveMatrix overwrites the first.
    */
   private Matrix4 savematrix =new Matrix4();
   private float saveangle,savetranslatex,savetranslatey,savezoom;
   /**
    * The same object is refilled by every GetBatchState call.
    */
   private BatchState batchstate = new BatchState();
   /**
    * Holds the r, g, b integers parsed from one {r,g,b} text tag.
    */
   private int[] color = new int[3];
   public SpriteBatch spritebatch;

   /**
    * The SpriteBatch holds maxsprites and starts with normal blending.
    */
   public Batch(int maxsprites)
   {
      spritebatch = new SpriteBatch(maxsprites);
      // Neutral saved values: zoom 1 with no translation or rotation.
      saveangle = 0; savetranslatex = 0; savetranslatey = 0; savezoom = 1;
      // ONE, ONE_MINUS_SRC_ALPHA suits the premultiplied colours that SetColor writes.
      SetBlendingMode(BLENDMODE_NORMAL);
   }

   public void SetCamera(OrthographicCamera camera)
   {
      this.camera = camera;
      // Copies camera.combined as it is now; later camera changes are not seen until SetCamera is
      // called again.
      matrix.set(camera.combined);
      // The SpriteBatch projection is not touched here; it changes on the next UpdateCamera or
      // SetProjectionMatrix.
      cameramatrix.set(camera.combined);
   }

   public void SaveMatrix()
   {
      savematrix.set(cameramatrix);
      savetranslatex = translatex;
      savetranslatey = translatey;
      saveangle = angle;
      savezoom = zoom;
   }

   public void RestoreMatrix()
   {
      cameramatrix.set(savematrix);
      translatex = savetranslatex;
      translatey = savetranslatey;
      angle = saveangle;
      zoom = savezoom;
      // UpdateCamera rebuilds cameramatrix from matrix and the restored fields, then pushes it to
      // the SpriteBatch.
      UpdateCamera();
   }

   public void ResetMatrix()
   {
      cameramatrix.set(matrix);
      translatex = 0;
      translatey = 0;
      angle = 0;
      zoom = 1;
      // With zoom 1, angle 0 and no translation, UpdateCamera's centre translate and its inverse
      // cancel, so the projection equals the base matrix.
      UpdateCamera();
   }

   public static float Delta()
   {
      return delta;
   }

   public OrthographicCamera GetCamera()
   {
      return camera;
   }

   public float GetZoom()
   {
      return zoom;
   }

   /**
    * Translation moves the world, so the view position is its negation: Translate(-100,0) gives
    * GetPosX 100.
    */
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

   public Matrix4 GetMatrix()
   {
     return cameramatrix;
   }

   /**
    * Maps a world point through the base matrix to pixel coordinates, so the current Translate,
    * Zoom and Rotate are ignored; mul does no perspective divide. The result y is flipped: with
    * ClientH2 = 300, a normalised y of 0.5 gives 300 - 150 = 150.
    */
   public static Vector3 Unproject(float x,float y)
   {
            vec.x = x;
            vec.y = y;
            vec.z = 0;
            vec.mul(matrix);
            vec.x = TripleGame.ClientW2() + vec.x*TripleGame.ClientW2();
            vec.y = TripleGame.ClientH2() - vec.y*TripleGame.ClientH2();
            return vec;
   }

   /**
    * prj divides by w and returns normalised device coordinates, not pixels, again through the
    * base matrix only.
    */
   public static Vector3 Project(float x,float y)
   {
            vec.x = x;
            vec.y = y;
            vec.z = 0;
            vec.prj(matrix);
            return vec;
   }

   /**
    * The same BatchState object comes back each call, so its values change on the next call.
    */
   public BatchState GetBatchState()
   {
       batchstate.Set(GetMatrix(),translatex,translatey,angle,zoom);
       return batchstate;
   }

   /**
    * Maps a point back through a saved state by removing translation, then zoom, then an offset,
    * then rotating by -angle about (ClientW2, ClientH2). With translate (10,0), zoom 2, ClientW
    * 800, angle 0 and x=50: 50-10=40, 40/2=20, 20-800*(1-2)=820.
    */
   public static Vector2 Project(BatchState state,float x,float y)
   {
       vecprj.x = x;
       vecprj.y = y;
       vecprj.x-=state.GetTranslateX();
       vecprj.y-=state.GetTranslateY();
       vecprj.x/=state.GetZoom();
       vecprj.y/=state.GetZoom();
       vecprj.x-=TripleGame.ClientW()*(1-state.GetZoom());
       vecprj.y-=TripleGame.ClientH()*(1-state.GetZoom());
       // set copies RotatePoint's result into the shared vecprj.
       vecprj.set(TripleMath.RotatePoint(vecprj.x, vecprj.y, TripleGame.ClientW2(), TripleGame.ClientH2(), -state.GetAngle()));
       return vecprj;
   }

    /**
     * Works from the static transform fields and adds the translation. With translatex -100, zoom
     * 1, angle 0 and x 300: 300-100=200, no zoom offset, so the result is 200. The rotation centre
     * is divided by zoom.
     */
    public static Vector2 Project(Matrix4 matrix,float x,float y)
    {
        vecprj.x = x;
        vecprj.y = y;
        vecprj.x+=translatex;
        vecprj.y+=translatey;
        vecprj.x/=zoom;
        vecprj.y/=zoom;
        vecprj.x-=TripleGame.ClientW2()*(1-zoom);
        vecprj.y-=TripleGame.ClientH2()*(1-zoom);
        vecprj = TripleMath.RotatePoint(vecprj.x, vecprj.y, TripleGame.ClientW2()/zoom, TripleGame.ClientH2()/zoom, -angle);
        LOG.E(vecprj);
        return vecprj;
    }

   public void SetShader(ShaderProgram shader)
   {
      spritebatch.setShader(shader);
   }

   /**
    * Same mapping as the two-argument Unproject, but through the given matrix; passing GetMatrix()
    * includes the current camera transform.
    */
   public static Vector3 Unproject(Matrix4 matrix,float x,float y)
   {
            vec.x = x;
            vec.y = y;
            vec.z = 0;
            vec.mul(matrix);
            vec.x = TripleGame.ClientW2() + vec.x*TripleGame.ClientW2();
            vec.y = TripleGame.ClientH2() - vec.y*TripleGame.ClientH2();
            return vec;
   }

   /**
    * Reads SpriteBatch's maxSpritesInBatch statistic, the most sprites sent in one flush, not the
    * capacity given to the constructor.
    */
   public int GetMaxSprites()
   {
     return spritebatch.maxSpritesInBatch;
   }

   public void SetMaxSprites(int maxsprites)
   {
       // Writes that statistic directly, for example 0 to restart counting.
       spritebatch.maxSpritesInBatch = maxsprites;
   }

   /**
    * Returns the stored premultiplied value: after SetColor(1,0,0,0.5), R() gives 0.5.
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
    * Draws each glyph at native size starting at x. After a space the pen moves by the glyph width
    * alone; after any other glyph it also adds kerning. With width 8 and kerning 2, "ab" puts b at
    * x+10. Characters with no glyph are skipped and do not advance.
    */
   public void DrawTextLeft(Font font,CharSequence text,float x,float y,float kerning)
   {
            int length = text.length();
            Region character;
            for(i=0;i<length;i++)
            {
                character = font.GetChar(text.charAt(i));
                if(character!=null)
                {
                    spritebatch.draw(character.textureregion,x,y);
                    if(font.IsSpace(text.charAt(i)))
                        x+=character.W();
                    else
                        x+=character.W()+kerning;
                }
            }
   }

   /**
    * Glyphs are stretched through DrawRegion to W*scalex by H*scaley, and kerning is scaled by
    * scalex as well.
    */
   public void DrawTextLeft(Font font,CharSequence text,float x,float y,float kerning,float scalex,float scaley)
   {
            int length = text.length();
            Region character;
            for(i=0;i<length;i++)
            {
                character = font.GetChar(text.charAt(i));
                if(character!=null)
                {
                    DrawRegion(character,x,y,scalex,scaley);
                    if(font.IsSpace(text.charAt(i)))
                        x+=character.W()*scalex;
                    else
                        x+=character.W()*scalex+kerning*scalex;
                }
            }
   }

   /**
    * Like DrawTextLeft, but reads {r,g,b} tags of 0–255 integers that recolour the text that
    * follows. The colour stays set after the call. A malformed tag throws from indexOf, substring
    * or parseInt.
    */
   public void DrawTextLeftColored(Font font,String text,float x,float y,float kerning)
   {
            int length = text.length();
            Region character;
            int j,end;
            for(i=0;i<length;i++)
            {
                // A while loop so back-to-back tags are all consumed before the next visible
                // character.
                while(i<length && String.valueOf(text.charAt(i)).equals("{"))
                {
                    j = i+1;
                    for(int a=0;a<3;a++)
                    {
                        if(a<2)
                            end = text.indexOf(",",j);
                        else
                            end  = text.indexOf("}",j);
                        // In "{255,0,0}Hi" this reads 255, 0 and 0, leaving j at 9, which is 'H'.
                        color[a] = Integer.parseInt(text.substring(j,end));
                        j = end+1;
                    }
                    // alpha*255 keeps the alpha last set, and SetIntColor divides it back to the
                    // same 0–1 value.
                    SetIntColor(color[0],color[1],color[2],alpha*255);
                    // i now points past '}'; the draw below handles that character, and the for
                    // loop's i++ moves on.
                    i = j;
                }
                if(i<length)
                {
                    character = font.GetChar(text.charAt(i));
                    if(character!=null)
                    {
                        spritebatch.draw(character.textureregion,x,y);
                        if(font.IsSpace(text.charAt(i)))
                            x+=character.W();
                        else
                            x+=character.W()+kerning;
                    }
                }
            }
   }

   public void DrawTextRight(Font font,String text,float x,float y,float kerning)
   {
       // Shifts left by the measured width less one kerning: width 50 and kerning 2 start the text
       // at x-48.
       float len = font.MeasureText(text,kerning,false)-kerning;
       DrawTextLeft(font, text, x-len, y, kerning);
   }

   public void DrawTextRightColored(Font font,String text,float x,float y,float kerning)
   {
       // The colored variants pass true to MeasureText, unlike the plain ones.
       float len = font.MeasureText(text,kerning,true)-kerning;
       DrawTextLeftColored(font, text, x - len, y, kerning);
   }

   public void DrawTextCentered(Font font,String text,float x,float y,float kerning)
   {
      // Starts half the measured width left of x; unlike the right-aligned methods, no kerning is
      // subtracted.
      float len = (font.MeasureText(text,kerning,false))/2;
      DrawTextLeft(font,text,x-len,y,kerning);
   }

    public void DrawTextCentered(Font font,String text,float x,float y,float kerning,float scale)
    {
        // The half width is multiplied by scale to match the scaled glyph advance.
        float len = (font.MeasureText(text,kerning,false))/2*scale;
        DrawTextLeft(font,text,x-len,y,kerning,scale,scale);
    }

   public void DrawTextCenteredColored(Font font, String text, float x, float y, float kerning)
   {
      float len = (font.MeasureText(text,kerning,true))/2;
      DrawTextLeftColored(font,text,x-len,y,kerning);
   }

   public void DrawRegionFullScreen(Region region)
   {
            if(region!=null)
            {
               // Stretched to (0,0,ClientW,ClientH) in the current projection, so zoom, rotation
               // and translation still apply.
               DrawRegionInRectangle(region, 0, 0, TripleGame.ClientW(), TripleGame.ClientH());
            }
   }

    public void ClearDepthBuffer()
    {
        // Runs at once in GL, while sprites already queued in the SpriteBatch draw only at the
        // next flush or End.
        Gdx.gl.glClear(GL20.GL_DEPTH_BUFFER_BIT);
    }

   public void Zoom(float zoom)
   {
       // Static, so the zoom applies to every Batch; values below 1 shrink the view about the
       // centre.
       Batch.zoom = zoom;
       UpdateCamera();
   }

    /**
     * Vertices map as centre + zoom*rotate(v - centre + translation). Zoom and rotation pivot on
     * (ClientW2, ClientH2), and translation is scaled by zoom: at zoom 2, Translate(10,0) shifts
     * content 20 units.
     */
    private void UpdateCamera()
    {
        cameramatrix.set(matrix);
        cameramatrix.translate(TripleGame.ClientW2(),TripleGame.ClientH2(),0);
        cameramatrix.scl(zoom);
        cameramatrix.rotate(0, 0, 1, angle);
        cameramatrix.translate(-TripleGame.ClientW2(),-TripleGame.ClientH2(),0);
        cameramatrix.translate(translatex,translatey,0);
        SetProjectionMatrix(cameramatrix);
    }

   public void Translate(float x,float y)
   {
       // Absolute, not cumulative.
       translatex = x;
       translatey = y;
       UpdateCamera();
   }

   public void Rotate(float angle)
   {
        // Absolute angle in degrees, fed to Matrix4.rotate about the z axis.
        Batch.angle = angle;
        UpdateCamera();
   }

   public void SetBlendFunction(int SRC,int DEST)
   {
     spritebatch.setBlendFunction(SRC,DEST);
   }

   public void SetBlending(boolean isenabled)
   {
      if(isenabled)
         spritebatch.enableBlending();
      else
         spritebatch.disableBlending();
   }

   /**
    * A null or unmatched mode leaves the current blend function unchanged.
    */
   public void SetBlendingMode(BlendMode blendmode)
   {

        if(blendmode == BlendMode.Normal)
            SetBlendFunction(BLEND_ONE, BLEND_ONE_MINUS_SRC_ALPHA);
        else if(blendmode == BlendMode.Additive)
            SetBlendFunction(BLEND_SRC_ALPHA,BLEND_DST_ALPHA);
        else if(blendmode == BlendMode.Multiply)
            SetBlendFunction(BLEND_DST_COLOR, BLEND_ZERO);
        else if(blendmode == BlendMode.Saturate)
            SetBlendFunction(BLEND_SRC_COLOR,BLEND_ONE);
        else if(blendmode == BlendMode.NegativeShadow)
            SetBlendFunction(BLEND_DST_COLOR,BLEND_ONE_MINUS_DST_ALPHA);
        else if(blendmode == BlendMode.Mask)
            SetBlendFunction(BLEND_ZERO,BLEND_ONE_MINUS_SRC_ALPHA);
        else if(blendmode == BlendMode.LightMap)
            SetBlendFunction(BLEND_SRC_ALPHA,BLEND_ONE_MINUS_SRC_ALPHA);
        else if(blendmode == BlendMode.NegativeMask)
            SetBlendFunction(BLEND_ONE,BLEND_SRC_COLOR);
        else if(blendmode == BlendMode.Burn)
            SetBlendFunction(BLEND_SRC_ALPHA,BLEND_DST_ALPHA);
        else if(blendmode == BlendMode.SaturatedLightMap)
            SetBlendFunction(BLEND_DST_COLOR,BLEND_SRC_COLOR);
       else if(blendmode == BlendMode.BlackLightMap)
           SetBlendFunction(BLEND_DST_COLOR,BLEND_DST_ALPHA);

   }

    /**
     * Out-of-range codes leave the current blend function unchanged.
     */
    public void SetBlendingMode(int blendmode)
    {

        if(blendmode == BLENDMODE_NORMAL)
            SetBlendFunction(BLEND_ONE, BLEND_ONE_MINUS_SRC_ALPHA);
        else if(blendmode == BLENDMODE_ADDITIVE)
            SetBlendFunction(BLEND_SRC_ALPHA,BLEND_DST_ALPHA);
        else if(blendmode == BLENDMODE_MULTIPLY)
            SetBlendFunction(BLEND_DST_COLOR, BLEND_ZERO);
        else if(blendmode == BLENDMODE_SATURATE)
            SetBlendFunction(BLEND_SRC_COLOR,BLEND_ONE);
        else if(blendmode == BLENDMODE_NEGATIVE_SHADOW)
            SetBlendFunction(BLEND_DST_COLOR,BLEND_ONE_MINUS_DST_ALPHA);
        else if(blendmode == BLENDMODE_MASK)
            SetBlendFunction(BLEND_ZERO,BLEND_ONE_MINUS_SRC_ALPHA);
        else if(blendmode == BLENDMODE_LIGHTMAP)
            SetBlendFunction(BLEND_SRC_ALPHA,BLEND_ONE_MINUS_SRC_ALPHA);
        else if(blendmode == BLENDMODE_NEGATIVE_MASK)
            SetBlendFunction(BLEND_ONE,BLEND_SRC_COLOR);
        else if(blendmode == BLENDMODE_BURN)
            SetBlendFunction(BLEND_SRC_ALPHA,BLEND_DST_ALPHA);
        else if(blendmode == BLENDMODE_SATURATED_LIGHTMAP)
            SetBlendFunction(BLEND_DST_COLOR,BLEND_SRC_COLOR);
        else if(blendmode == BLENDMODE_BLACK_LIGHTMAP)
            SetBlendFunction(BLEND_DST_COLOR,BLEND_DST_ALPHA);

    }

   public void DrawRegionCentered(Region region, float x, float y,float scalex,float scaley,float angle)
   {
      if(region!=null)
      {
         // The origin at the region's centre makes scaling and rotation pivot on (x,y).
         spritebatch.draw(region.textureregion, x - region.W2(), y - region.H2(),region.W2(),region.H2(),region.W(),region.H(),scalex,scaley,angle);
      }
   }

   public void DrawRegionCentered(Region region, float x, float y,float angle)
   {
      if(region!=null)
      {
      spritebatch.draw(region.textureregion, x - region.W2(), y - region.H2(),region.W2(),region.H2(),region.W(),region.H(),1,1,angle);
      }
   }

    public void DrawRegionCentered(Region region, float x, float y)
    {
        if(region!=null)
        {
            spritebatch.draw(region.textureregion, x - region.W2(), y - region.H2(), region.W2(), region.H2(), region.W(), region.H(), 1, 1, 0);
        }
    }

    /**
     * (spinx, spiny) is a pivot offset inside the region; the region is placed so that point lands
     * on (x,y) and rotates about it.
     */
    public void DrawRegion(Region region, float x, float y,float spinx,float spiny,float scalex,float scaley,float angle)
    {
        if(region!=null)
        {
            spritebatch.draw(region.textureregion, x-spinx, y-spiny,spinx,spiny,region.W(),region.H(),scalex,scaley,angle);
        }
    }

    /**
     * Flipping uses negative width and height, starting from the opposite edge so the same
     * rectangle stays centred: flippedx starts at x+W2 and spans -W, covering x-W2 to x+W2.
     */
    public void DrawRegionCentered(Region region,float x,float y,boolean flippedx,boolean flippedy)
    {
        if(region!=null)
        {
            if(!flippedx)
            {
                if(!flippedy)
                    spritebatch.draw(region.textureregion, x - region.W2(), y - region.H2(),region.W2(),region.H2(),region.W(),region.H(),1,1,0);
                else
                    spritebatch.draw(region.textureregion, x - region.W2(), region.H2()+y,region.W2(),-region.H2(),region.W(),-region.H(),1,1,0);
            }
            else
            {
                if(!flippedy)
                    spritebatch.draw(region.textureregion, region.W2()+x,y-region.H2(),-region.W2(),region.H2(),-region.W(),region.H(),1,1,0);
                else
                    spritebatch.draw(region.textureregion,region.W2()+x,region.H2()+y,-region.W2(),-region.H2(),-region.W(),-region.H(),1,1,0);
            }
        }
    }

   public void DrawRegionCentered(Region region,float x,float y,float scale,boolean flippedx)
   {
         if(region!=null)
         {
            // With origin (0,0), scale grows from the quad's corner; subtracting the scaled half
            // sizes keeps it centred on (x,y).
            if(!flippedx)
            spritebatch.draw(region.textureregion, x - region.W2()*scale, y - region.H2()*scale,0,0,region.W(),region.H(),scale,scale,0);
            else
            spritebatch.draw(region.textureregion, region.W2()*scale+x, y - region.H2()*scale,0,0,-region.W(),region.H(),scale,scale,0);
         }
    }

   /**
    * Native region size, bottom-left corner at (x,y).
    */
   public void DrawRegion(Region region, float x, float y)
   {
         if(region!=null)
         spritebatch.draw(region.textureregion, x, y);
   }

   public void DrawRegionInRectangle(Region region, float x, float y, float width, float height)
   {

         // Stretched to fill width by height.
         if(region!=null)
         spritebatch.draw(region.textureregion,x,y,width,height);
   }

   public void DrawRegion(Region region,float x,float y,boolean flippedx)
   {
         // There are no braces, so the else belongs to if(flippedx), and a null region draws
         // nothing.
         if(region!=null)
         if(flippedx)
         spritebatch.draw(region.textureregion, region.W()+x, y,region.W(),region.H(),-region.W(),region.H(),1,1,0);
         else
         spritebatch.draw(region.textureregion, x, y);
   }

   /**
    * Size comes from W*sx and H*sy with scale 1 and rotation 0, so the origin arguments have no
    * effect. Flipped axes start at the far edge, such as x+W*sx, and use negative sizes.
    */
   public void DrawRegion(Region region,float x,float y,float sx, float sy,boolean flippedx,boolean flippedy)
   {
         if(region!=null)
         {
            if(flippedx)
            {
                if(!flippedy)
                    spritebatch.draw(region.textureregion,(region.W()*sx)+x,y,region.W(),region.H(),-region.W()*sx,region.H()*sy,1,1,0);
            else
                    spritebatch.draw(region.textureregion,(region.W()*sx)+x,(region.H()*sy)+y,region.W(),region.H(),-region.W()*sx,-region.H()*sy,1,1,0);
            }
            else
            {
                if(!flippedy)
                    spritebatch.draw(region.textureregion,x,y,region.W(),region.H(),region.W()*sx,region.H()*sy,1,1,0);
                else
                    spritebatch.draw(region.textureregion,x,y+(region.H()*sy),region.W(),region.H(),region.W()*sx,-region.H()*sy,1,1,0);
            }
         }
   }

   /**
    * Same flip placement as the scaled overload, at native size.
    */
   public void DrawRegion(Region region,float x,float y,boolean flippedx,boolean flippedy)
   {
         if(region!=null)
         {
            if(flippedx)
            {
                if(!flippedy)
                    spritebatch.draw(region.textureregion,region.W()+x,y,region.W(),region.H(),-region.W(),region.H(),1,1,0);
                else
                    spritebatch.draw(region.textureregion,region.W()+x,region.H()+y,region.W(),region.H(),-region.W(),-region.H(),1,1,0);
            }
            else
            {
                if(!flippedy)
                    spritebatch.draw(region.textureregion,x,y);
                else
                    spritebatch.draw(region.textureregion,x,y+region.H(),region.W(),region.H(),region.W(),-region.H(),1,1,0);
            }
         }
   }


    public void DrawRegion(Region region, float x, float y,float sx,float sy)
    {
        if(region!=null)
            spritebatch.draw(region.textureregion, x, y,region.W()*sx,region.H()*sy);
    }

   /**
    * Premultiplies by alpha, so (1,0.5,0,0.5) is stored as (0.5,0.25,0,0.5); the raw alpha is kept
    * for colour tags.
    */
   public void SetColor(float r,float g,float b,float a)
   {
      spritebatch.setColor(r*a,g*a,b*a,a);
      alpha = a;
   }

   public void SetWhiteColor()
   {
      spritebatch.setColor(1,1,1,1);
      alpha = 1;
   }

   public void SetColor(Color color)
   {
      SetColor(color.r,color.g,color.b,color.a);
   }

   /**
    * All four arguments use the 0–255 scale. (255,128,0,128) becomes about (0.502,0.252,0,0.502).
    * The alpha field keeps 0–1, as SetColor does.
    */
   public void SetIntColor(float r,float g,float b,float a)
   {
      spritebatch.setColor((r/255)*(a/255),(g/255)*(a/255),(b/255)*(a/255),a/255);
      alpha = a/255;
   }

   public void ClearColor(float red,float green,float blue)
   {
              // Clears the colour buffer at once with opaque alpha; this does not go through the
              // sprite queue.
              Gdx.gl.glClearColor(red, green, blue,1);
              Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
   }

   public void ClearColor(float red,float green,float blue,float alpha)
   {
              Gdx.gl.glClearColor(red, green, blue,alpha);
              Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
   }

   public void ClearIntColor(int red,int green,int blue)
   {
              // 0–255 inputs scaled to 0–1, so 255 becomes 1.
              Gdx.gl.glClearColor(red/255.0f,green/255.0f,blue/255.0f,1);
              Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
   }

   public void SetProjectionMatrix(Matrix4 matrix)
   {
       // SpriteBatch flushes queued sprites first if it is drawing, so earlier sprites keep the
       // old projection.
       spritebatch.setProjectionMatrix(matrix);
   }

   public void Begin()
   {
      // A repeated Begin is ignored, and because isdrawing is static, so is a Begin on another
      // Batch while any Batch is drawing.
      if(isdrawing==false)
      {
         isdrawing = true;
         spritebatch.begin();
      }
   }

   public void Flush()
   {
     spritebatch.flush();
   }

   public void End()
   {
      // End without Begin does nothing.
      if(isdrawing)
      {
         isdrawing = false;
         spritebatch.end();
      }
   }

   public void Dispose()
   {
      // Sends queued sprites before releasing GL resources; isdrawing is not changed, and the
      // SpriteBatch must not be used afterwards.
      spritebatch.flush();
      spritebatch.dispose();
   }
   

}
