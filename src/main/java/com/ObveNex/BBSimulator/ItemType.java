package com.ObveNex.BBSimulator;

//Тип предмета в инвентаре
public enum ItemType 
{
	None, //Ничего
	/**
	 * Only Interior items can be dragged into the room or clicked there.
	 */
	Interior, //Мебель
	Food, //Еда
	Proteine, //Протеин
}
