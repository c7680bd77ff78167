/*
 * Names the building doors an ActiveObject can stand for; None matches no door.
 */
package com.ObveNex.BBSimulator;

public enum ActiveObjectType {
    None,
    House,
    Shop,
    Drugs,
    Mebel,
    Kach,
    Work,
    Club
}
