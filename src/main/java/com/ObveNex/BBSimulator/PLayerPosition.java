/*
 * Six named player locations; the shown code defines values only.
 */
package com.ObveNex.BBSimulator;

public enum PLayerPosition {
	Home,Street,Create,Run,Kach,DorgkaSelect
}
