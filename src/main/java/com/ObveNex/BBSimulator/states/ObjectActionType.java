/*
 * Two action kinds an ObjectAction can carry: Use or Destroy.
 */
package com.ObveNex.BBSimulator.states;

public enum ObjectActionType {
	Use,
	Destroy
}
