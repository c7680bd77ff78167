/*
 * Two values naming the kind of active object: Paint or None.
 */
package com.ObveNex.BBSimulator.states;

public enum ActiveObjectType {
	Paint,
	None
}
