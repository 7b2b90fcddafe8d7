/*
 * Draws a moving gradient over its bounds, driven by a ValueAnimator and the settings in shimmer.
 * onBoundsChange records the size, rebuilds the shader through updateShader and tries to start the
 * animator; each frame invalidates the drawable, and draw rotates and shifts the shader by the
 * animated fraction. Nothing is painted until shimmer is set and nonzero bounds have produced a
 * shader.
 */
package app.ui.shimmer;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RadialGradient;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;

import unnamed.FunctionLibrary;

public final class ShimmerDrawable extends Drawable {
    /**
     * Each animation tick calls invalidateSelf so the host redraws and draw reads the new
     * fraction.
     */
    public final ValueAnimator.AnimatorUpdateListener animatorUpdateListener = new ValueAnimator.AnimatorUpdateListener() {
        @Override
        public final void onAnimationUpdate(ValueAnimator va) {
            ShimmerDrawable.this.invalidateSelf();
        }
    };

    public final Paint paint = new Paint();
    /**
     * Holds the drawable's size at origin 0,0, used by draw for the offsets and the painted
     * rectangle.
     */
    public final Rect bounds = new Rect();
    public final Matrix shaderMatrix = new Matrix();
    public ValueAnimator animator;
    public com.facebook.shimmer.a_2 shimmer;

    public ShimmerDrawable() {
        paint.setAntiAlias(true);
    }

    public final void startAnimation() {
        // Starts only an existing animator that is not running, and only when shimmer.o is true
        // and a callback is attached; otherwise nothing happens until the next bounds change
        // retries.
        if (animator != null && !animator.isStarted()) {
            boolean isParameterless = shimmer != null && shimmer.o;

            if (isParameterless && getCallback() != null) {
                animator.start();
            }
        }
    }

    public final void updateShader() {
        int gradientWidth;
        int gradientHeight;

        Rect bounds = getBounds();
        int boundsWidth = bounds.width();
        int boundsHeight = bounds.height();
        // Zero width or height, or a null shimmer, leaves the previous shader in place.
        if (boundsWidth != 0 && boundsHeight != 0) {

            if (shimmer == null) {
                return;
            }

            // A positive g or h is used directly; otherwise the bounds are scaled by i or j and
            // rounded, e.g. width 300 with i of 0.5 gives 150.
            if (shimmer.g > 0) {
                gradientWidth = shimmer.g;
            } else {
                gradientWidth = Math.round((float) boundsWidth * shimmer.i);
            }

            if (shimmer.h > 0) {
                gradientHeight = shimmer.h;
            } else {
                gradientHeight = Math.round((float) boundsHeight * shimmer.j);
            }

            Shader shader;
            if (shimmer.f != 1) {
                // Directions 1 and 3 run vertically, the others horizontally.
                boolean vertical = shimmer.c == 1 || shimmer.c == 3;
                int endX = vertical ? 0 : gradientWidth;
                int endY = vertical ? gradientHeight : 0;
                shader = new LinearGradient(0F, 0, endX, endY, shimmer.b, shimmer.a, Shader.TileMode.CLAMP);
            } else {
                // When f equals 1 the gradient is radial, centred on the gradient box with radius
                // max(w, h) over the square root of 2, e.g. 150 by 100 gives centre (75, 50) and
                // radius about 106.1.
                shader = new RadialGradient((float) gradientWidth / 2.0F, (float) gradientHeight / 2.0F, (float) (Math.max(gradientWidth, gradientHeight) / Math.sqrt((double) 2.0F)), shimmer.b, shimmer.a, Shader.TileMode.CLAMP);
            }
            paint.setShader(shader);
        }
    }

    @Override
    public final void draw(Canvas canvas) {
        if (shimmer != null) {
            if (paint.getShader() != null) {

                float animatedValue2;
                float fractionStart;
                float fractionEnd;
                float fraction;
                float dy;
                float dx;
                // m is read as degrees; its tangent lengthens the travel, e.g. bounds 200 by 100
                // at 20 degrees give translateWidth about 236.4 and translateHeight about 172.8.
                float tiltTan = (float) Math.tan(Math.toRadians((double) shimmer.m));
                Rect drawRect = bounds;
                float translateHeight = tiltTan * (float) drawRect.width() + (float) drawRect.height();
                float translateWidth = tiltTan * (float) drawRect.height() + (float) drawRect.width();
                ValueAnimator animator = this.animator;

                float animatedFraction = animator != null ? animator.getAnimatedFraction() : 0;
                // Cases 1 and 3 move along y between plus and minus translateHeight in opposite
                // orders, case 2 moves along x from -translateWidth to translateWidth, and any
                // other value from translateWidth to -translateWidth.
                switch (shimmer.c) {
                    case 1:
                        fractionStart = translateHeight;
                        fractionEnd = -translateHeight;
                        fraction = animatedFraction;

                        animatedValue2 = FunctionLibrary.lerp(fractionStart, fractionEnd, fraction, fractionEnd);

                        dx = 0.0F;
                        dy = animatedValue2;
                        break;
                    case 2:
                        fractionStart = -translateWidth;
                        fractionEnd = translateWidth;
                        fraction = animatedFraction;
                        animatedValue2 = FunctionLibrary.lerp(fractionStart, fractionEnd, fraction, fractionEnd);

                        dx = animatedValue2;
                        dy = 0.0F;
                        break;
                    case 3:
                        fractionStart = -translateHeight;
                        fractionEnd = translateHeight;
                        fraction = animatedFraction;
                        animatedValue2 = FunctionLibrary.lerp(fractionStart, fractionEnd, fraction, fractionEnd);

                        dx = 0.0F;
                        dy = animatedValue2;
                        break;
                    default:
                        fractionStart = translateWidth;
                        fractionEnd = -translateWidth;
                        fraction = animatedFraction;
                        animatedValue2 = FunctionLibrary.lerp(fractionStart, fractionEnd, fraction, fractionEnd);

                        dx = animatedValue2;
                        dy = 0.0F;
                }

                Matrix localMatrix = shaderMatrix;
                // The matrix is reused every frame, so it is reset before rotating about the
                // rectangle's centre; translating after the rotation keeps the offset itself
                // unrotated.
                localMatrix.reset();
                localMatrix.setRotate(shimmer.m, (float) drawRect.width() / 2.0F, (float) drawRect.height() / 2.0F);
                localMatrix.postTranslate(dx, dy);
                Paint paint = this.paint;
                paint.getShader().setLocalMatrix(localMatrix);
                canvas.drawRect(bounds, paint);
            }
        }
    }

    @Override
    public final int getOpacity() {
        int n;
        com.facebook.shimmer.a_2 currentShimmer = shimmer;
        if (currentShimmer != null) {
            // Returns -3 when shimmer has n or p set, and -1 otherwise, including when shimmer is
            // null.
            boolean isParameterless3 = currentShimmer.n || currentShimmer.p;
            if (isParameterless3) {
                n = -3;

                return n;
            }
        }

        n = -1;
        return n;
    }

    @Override
    public final void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        int n = bounds.width();
        int n2 = bounds.height();

        // Keeps a zero-origin copy of the new size for draw, rebuilds the shader from getBounds,
        // then retries the animator start that may have been skipped earlier.
        this.bounds.set(0, 0, n, n2);
        updateShader();
        startAnimation();
    }

    @Override
    public final void setAlpha(int alpha) {
    }

    @Override
    public final void setColorFilter(ColorFilter colorFilter) {
    }
}
