/*
 * Plain holder pairing a TripleButton with the action type it triggers and, optionally, a
 * PlayerState; the two-argument constructor leaves playerstate null.
 */
package com.ObveNex.BBSimulator.states;

import com.ObveNex.BBSimulator.PlayerState;

import triple.gdx.TripleButton;

public class ObjectAction {
	public TripleButton button;
	public ObjectActionType action_type;
	public PlayerState playerstate;
	
	public ObjectAction(TripleButton _button, ObjectActionType _action_type){
		button = _button;
		action_type = _action_type;
	}
	public ObjectAction(TripleButton _button, ObjectActionType _action_type, PlayerState _playerstate){
		button = _button;
		action_type = _action_type;
		playerstate = _playerstate;
	}
}
