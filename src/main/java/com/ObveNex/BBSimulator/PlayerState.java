/*
 * States that Player.Draw checks to pick animations and, for the WalkTo values, the arrival
 * action.
 */
package com.ObveNex.BBSimulator;

public enum PlayerState {
	
	Toilet,Destroy,Velo,
	Stand,WalkToPaint,Paint,WalkToExit,WalkToHome,WalkToClub,WalkToWork,WalkToDrugs,WalkToShop,WalkToKach,WalkToMebel,WantDorogka,Walk,Dorogka,
	WantStan,WantArm,Stan,Arm,WantVelo
	
}
