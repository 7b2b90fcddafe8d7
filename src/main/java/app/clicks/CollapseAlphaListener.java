/*
 * Applies each frame of a float animation to the player UI. Action 0 hands the value to
 * ApiResponse.updateAnimationProgress; any other action uses it as the alpha of the background,
 * center and minimal views.
 */
package app.clicks;

import android.animation.ValueAnimator;
import android.view.View;

public final class CollapseAlphaListener implements ValueAnimator.AnimatorUpdateListener {
    public final ApiResponse apiResponse;
    public final int action;

    public CollapseAlphaListener(ApiResponse apiResponse, int action) {
        this.action = action;
        this.apiResponse = apiResponse;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        int action = this.action;
        ApiResponse apiResponse = this.apiResponse;
        switch (action) {
            case 0:
                apiResponse.updateAnimationProgress(((Float) valueAnimator.getAnimatedValue()).floatValue());
                return;
            default:
                // The animated value is cast to Float, so the animator must produce floats or the
                // update throws.
                float floatValue = ((Float) valueAnimator.getAnimatedValue()).floatValue();
                View backgroundView = apiResponse.backgroundView;
                // Each of the three views may be null and is then skipped, while the others still
                // fade.
                if (backgroundView != null) {
                    backgroundView.setAlpha(floatValue);
                }
                View centerView = apiResponse.centerView;
                if (centerView != null) {
                    centerView.setAlpha(floatValue);
                }
                View minimalView = apiResponse.minimalView;
                if (minimalView != null) {
                    minimalView.setAlpha(floatValue);
                    return;
                }
                return;
        }
    }
}
