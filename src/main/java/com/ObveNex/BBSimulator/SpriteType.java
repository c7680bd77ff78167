/*
 * Names the sprite kinds; Oskolok is the only one.
 */
package com.ObveNex.BBSimulator;

enum SpriteType
{
	Oskolok
}
