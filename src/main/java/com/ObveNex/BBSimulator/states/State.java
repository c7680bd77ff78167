/*
 * Flat list of state names; the enum holds no data and no behaviour.
 */
package com.ObveNex.BBSimulator.states;

public enum State{
	UseItem,
	Destroy,
	Use,
	WalkToObject,
	GameObject,
	Shlang,
	Game,
	Camera,
	Paint,
	FadeIn,
	FadeOut,
	Back,
	Options,
	ActiveObject,
	Street,
	Inventory,
	DragInterior,
	Exit,
	WalkTo,
	Home,
	Shop,
	Mebel,
	Products,
	BuyFood,
	Proteine,
	Run,
	Kach
}
