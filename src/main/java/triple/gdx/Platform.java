/*
 * Lists the four target platforms the code can branch on.
 */
package triple.gdx;

public enum Platform 
{
	Desktop,
	Android,
	Ios,
	Html5
}
