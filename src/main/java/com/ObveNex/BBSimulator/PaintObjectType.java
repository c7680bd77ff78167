/*
 * Kinds of paintable house parts, with None as no kind.
 */
package com.ObveNex.BBSimulator;

public enum PaintObjectType {
	Wall,Floor,Window,None,Door
}
