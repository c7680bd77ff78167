/*
 * Names the easing curves an animation can use between two values and converts them to and from
 * the codes 0 to 4. Interpolate passes the 0-to-1 progress through the matching libGDX
 * Interpolation and scales the result into the start-to-end range.
 */
package triple.gdx.skeletone;

import com.badlogic.gdx.math.Interpolation;

public enum TripleInterpolation {
    None, FadeIn, FadeOut, FadeInAndOut, Bounce;

    /**
     * Equals the number of constants above, one for each code from 0 to 4.
     */
    public static final int MAXINTERPOLATIONS = 5;

    public static float Interpolate(TripleInterpolation interpolation,
                                    float startvalue, float endvalue, float amount) {
        if (interpolation == TripleInterpolation.FadeIn) {
            return Interpolation.fade.apply(amount) * (endvalue - startvalue)
                    + startvalue;
        } else if (interpolation == TripleInterpolation.FadeOut) {
            return Interpolation.pow2Out.apply(amount)
                    * (endvalue - startvalue) + startvalue;
        } else if (interpolation == TripleInterpolation.FadeInAndOut) {
            return Interpolation.pow2.apply(amount) * (endvalue - startvalue)
                    + startvalue;
        } else if (interpolation == TripleInterpolation.Bounce) {
            return Interpolation.swing.apply(amount) * (endvalue - startvalue)
                    + startvalue;
        }

        // None and a null argument take this linear path; for example, start 10, end 20 and amount
        // 0.25 give 12.5.
        return (endvalue - startvalue) * amount + startvalue;
    }

    /**
     * Codes follow declaration order. A null argument matches no branch and yields 0.
     */
    public static int Get(TripleInterpolation interpolation) {
        int number = 0;

        if (interpolation != TripleInterpolation.None) {
            if (interpolation == TripleInterpolation.FadeIn) {
                number = 1;
            } else if (interpolation == TripleInterpolation.FadeOut) {
                number = 2;
            } else if (interpolation == TripleInterpolation.FadeInAndOut) {
                number = 3;
            } else if (interpolation == TripleInterpolation.Bounce) {
                number = 4;
            }
        }

        return number;
    }

    public static TripleInterpolation Get(int number) {
        if (number == 0) {
            return TripleInterpolation.None;
        } else if (number == 1) {
            return TripleInterpolation.FadeIn;
        } else if (number == 2) {
            return TripleInterpolation.FadeOut;
        } else if (number == 3) {
            return TripleInterpolation.FadeInAndOut;
        } else if (number == 4) {
            return TripleInterpolation.Bounce;
        }

        // Any code outside 0 to 4 falls back to None, so converting a code to a constant and back
        // returns the same code only for 0 to 4.
        return TripleInterpolation.None;

    }
}
