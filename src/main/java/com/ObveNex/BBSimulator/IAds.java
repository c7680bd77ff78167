/*
 * Ad callback that Game calls on every second ShowAds call.
 */
package com.ObveNex.BBSimulator;

public interface IAds
{
	void ShowAds();
}
