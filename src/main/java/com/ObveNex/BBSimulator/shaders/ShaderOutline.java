/*
 * Wraps a libGDX shader program loaded from outline.vert and outline.fragment and feeds it two
 * uniforms: an outline thickness scaled to the client size and an RGB colour. Update binds the
 * program, writes both uniforms and unbinds it, and the values stay set for later draws with this
 * shader.
 */
package com.ObveNex.BBSimulator.shaders;

import com.ObveNex.BBSimulator.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;

public class ShaderOutline extends ShaderProgram {
	/**
	 * Reused on every Update call instead of allocating new vectors.
	 */
	private Vector2 vec = new Vector2();
	private Vector3 color = new Vector3();
	
    public ShaderOutline() {
            super(Gdx.files.internal("outline.vert"), Gdx.files.internal("outline.fragment"));
    }
    
    @Override
    public void begin() {
	    super.begin();
    }
    
    public void Update( float w, float h, float size, float r, float g, float b) {
    	begin();
    	
        // Turns a pixel thickness into a fraction of the client size; with a client width of 800
        // and size 2, x becomes 2/800 = 0.0025.
        vec.x = ( 1.0f / Game.ClientW() ) * size;
        vec.y = ( 1.0f / Game.ClientH() ) * size;
        
        color.x = r;
        color.y = g;
        color.z = b;
        
        setUniformf( "u_viewportInverse", vec );
        setUniformf( "u_color", color );
        
        end();
    }
}
