/*
 * Cubic ease-out that starts fast and slows to a stop at dist.
 */
package com.mivorio.dev345680.app337296;

public final class Easing {

    public static float easeOut(float currentTime, float dist, float totalTime) {
        // With u = t/T - 1 the result is dist*(u^3 + 1): t=0 gives 0, t=T/2 gives 0.875*dist, and
        // t=T gives dist.
        currentTime = currentTime / totalTime - 1.0f;
        dist *= currentTime * (currentTime * currentTime) + 1.0f;
        return 0.0f + dist;
    }
}
