package chart.transform;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.view.View;

public final class ViewPortHandler {

    /**
     * matrix used for touch events
     */
    public final Matrix touchMatrix = new Matrix();
    /**
     * this rectangle defines the area in which graph values can be drawn
     */
    public final RectF contentRect = new RectF();
    public float transX = 0f;
    public float transY = 0f;
    /**
     * minimum scale value on the y-axis
     */
    public float minScaleY = 1f;
    /**
     * maximum scale value on the y-axis
     */
    public float maxScaleY = Float.MAX_VALUE;
    /**
     * minimum scale value on the x-axis
     */
    public float minScaleX = 1f;
    /**
     * maximum scale value on the x-axis
     */
    public float maxScaleX = Float.MAX_VALUE;
    /**
     * contains the current scale values
     */
    public float scaleX = 1f;
    public float scaleY = 1f;
    /**
     * current translation (drag distance) on the x-axis
     */
    public float offsetX = 0f;
    public float offsetLeft = 0f;
    /**
     * allowed drag distance on the y-axis
     */
    public float mTransY = 0f;
    public final Matrix tempMatrix = new Matrix();
    public final float[] matrixValues = new float[9];

    /**
     * Translates the touch matrix so that the given point moves to the top left of the content.
     */
    public final void panToPoint(View view, float[] point) {
        Matrix save = tempMatrix;
        save.reset();
        save.set(touchMatrix);
        // Moves the point to the content's top-left corner. refresh then clamps the matrix, so the
        // pan may stop short.
        save.postTranslate(-(point[0] - contentRect.left), -(point[1] - contentRect.top));

        refresh(save, view, true);
    }

    public final float getContentWidth() {
        return contentRect.width();
    }

    public final boolean isFullyZoomedOutX() {
        // True only when scale is not above the minimum and the minimum is not above 1. With the
        // defaults, both are 1.
        return !(this.scaleX > this.minScaleX) && !(this.minScaleX > 1.0f);
    }

    public final boolean isFullyZoomedOutY() {
        return !(this.scaleY > this.minScaleY) && !(this.minScaleY > 1.0f);
    }

    public final boolean isBottomAtLeast(float y) {
        // Truncates y toward zero to two decimals before comparing, so 12.349 becomes 12.34.
        float y2 = (int) (y * 100) / 100f;
            return (this.contentRect.bottom >= y2);
    }

    public final boolean isLeftAtMost(float x) {
        // Allows 1 pixel of slack: a left of 10.5 still counts as at most 10.
        return (this.contentRect.left <= x+1f);
    }

    public final boolean isRightAtLeast(float x) {
        // Truncates to two decimals, then allows 1 pixel of slack. For x = 200.567 the test is
        // right >= 199.56.
        float scaleY =  (int) (x * 100) / 100f ;
        return (this.contentRect.right >= (scaleY - 1f));
    }

    public final boolean isTopAtMost(float y) {
        return (this.contentRect.top <= y);
    }

    /**
     * Clamps the scale and translation of the given matrix to the allowed limits.
     */
    public final void limitTransform(Matrix matrix, RectF oldContentRect) {
        float[] vals = matrixValues;
        matrix.getValues(vals);

        float tx = vals[Matrix.MTRANS_X];
        float scaleX = vals[Matrix.MSCALE_X];
        float ty = vals[Matrix.MTRANS_Y];
        float scaleY = vals[Matrix.MSCALE_Y];

        // Each scale is clamped to its [min, max]; with the defaults, anything below 1 becomes 1.
        this.scaleX = Math.min(Math.max(minScaleX, scaleX), maxScaleX);

        this.scaleY = Math.min(Math.max(minScaleY, scaleY), maxScaleY);

        float width = 0;
        float height = 0;

        if (oldContentRect != null) {
            width = oldContentRect.width();
            height = oldContentRect.height();
        }

        // With oldContentRect null, width and height stay 0, so only offsetLeft and mTransY bound
        // the translation.
        float maxTransX = -width * (this.scaleX - 1f);
        // Keeps tx within [maxTransX - offsetLeft, offsetLeft]. For example, width 300, scale 2
        // and offsetLeft 0 give [-300, 0].
        offsetX = Math.min(Math.max(tx, maxTransX - offsetLeft), offsetLeft);

        float maxTransY = height * (this.scaleY - 1f);
        // Keeps ty within [-mTransY, maxTransY + mTransY]; here maxTransY is positive.
        float newTransY = Math.max(Math.min(ty, maxTransY + mTransY), -mTransY);

        // Only the translate and scale entries change. Skew and perspective values are written
        // back as read.
        vals[Matrix.MTRANS_X] = offsetX;
        vals[Matrix.MSCALE_X] = this.scaleX;
        vals[Matrix.MTRANS_Y] = newTransY;
        vals[Matrix.MSCALE_Y] = this.scaleY;

        matrix.setValues(vals);
    }

    /**
     * Equals transY minus the content's bottom edge.
     */
    public final float getContentOffsetBottom() {
        return transY - contentRect.bottom;
    }

    /**
     * newMatrix is overwritten with the clamped result, so the caller sees the limited transform.
     */
    public final void refresh(Matrix newMatrix, View chart, boolean invalidate) {
        touchMatrix.set(newMatrix);
        limitTransform(touchMatrix, contentRect);

        if (invalidate)
            chart.invalidate();

        newMatrix.set(touchMatrix);
    }

}
