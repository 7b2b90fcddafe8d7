/*
 * Holds fling scroll state and the physics inputs for it. A static block fills a 101-entry table
 * of spline positions, and the constructor takes friction from the system and a coefficient scaled
 * by screen density.
 */
package app.scroll;

import android.content.Context;
import android.view.ViewConfiguration;

public final class FlingScroller {
    public static final float DECELERATION_RATE = (float) (Math.log(0.78) / Math.log(0.9));
    public static final float[] SPLINE_POSITIONS = new float[101];
    public int duration;
    public int finalX;
    public int finalY;
    public boolean finished = true;
    public final float friction;
    public int maxX;
    public int minX;
    public final float physicalCoeff;
    public int splineFlag;
    public long startTime;
    public int startX;
    public int startY;
    public float velocity;

    // Precomputes the spline positions by bisection for each step of 1/100
    static {
        // x_min is not reset for each step. Because alpha only grows, each root lies at or beyond
        // the previous one, so the search for the next step starts from the last root.
        float x_min = 0.0f;
        int i = 0;
        while (i < 100) {
            float alpha = i / 100.0f;
            float x_max = 1.0f;
            while (true) {
                // Bisects on x until the first cubic comes within 1e-5 of alpha, then stores the
                // second cubic evaluated at that same x.
                float x_guess = (x_max - x_min) / 2.0f + x_min;
                float coef = 3.0f * x_guess * (1.0f - x_guess);
                float cube = x_guess * x_guess * x_guess;
                float f = (0.35000002f * x_guess + 0.175f * (1.0f - x_guess)) * coef + cube;
                if (Math.abs(f - alpha) < 1e-05) {
                    SPLINE_POSITIONS[i] = ((1.0f - x_guess) * 0.5f + x_guess) * coef + cube;
                    i++;
                    break;
                }
                if (f > alpha) {
                    x_max = x_guess;
                } else {
                    x_min = x_guess;
                }
            }
        }
        // The loop stops at index 99, so the last entry is fixed at exactly 1.
        SPLINE_POSITIONS[100] = 1.0f;
    }

    public FlingScroller(Context context) {
        this.friction = ViewConfiguration.getScrollFriction();
        // Grows linearly with display density, so a density of 2 gives twice the coefficient of a
        // density of 1.
        this.physicalCoeff = context.getResources().getDisplayMetrics().density * 160.0f * 386.0878f * 0.84f;
    }
}
