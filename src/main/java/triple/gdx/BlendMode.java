/*
 * Names the blend choices that Batch2.SetBlendingMode maps to GL factor pairs.
 */
package triple.gdx;

public enum BlendMode
{
	Normal, Additive, Multiply, Saturate, NegativeShadow, Mask, LightMap, NegativeMask, Burn, SaturatedLightMap, BlackLightMap;
}
