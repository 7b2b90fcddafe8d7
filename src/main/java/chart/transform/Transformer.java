package chart.transform;

import android.graphics.Matrix;

/**
 * Transformer class that contains all matrices and is responsible for
 * transforming values into pixels on the screen and backwards.
 */
public class Transformer {


    /**
     * matrix to map the values to the screen pixels
     */
    public final Matrix valueToPixelMatrix = new Matrix();

    /**
     * matrix for handling the different offsets of the chart
     */
    public final Matrix offsetMatrix = new Matrix();

    public final Matrix tempMatrix = new Matrix();

    /**
     * Scratch array used by valueToPixel and pixelToValueInto, so calls to them must not overlap.
     */
    public final float[] pointBuffer = new float[2];

    public final ViewPortHandler viewPortHandler;

    public Transformer(ViewPortHandler viewPortHandler) {
        // allocated but never stored
        new Matrix();
        new Matrix();
        this.viewPortHandler = viewPortHandler;
    }

    /**
     * Returns a pooled PointD; the caller releases it with PointD.recycle.
     */
    public final PointD valueToPixel(float x, float y) {
        float[] pts = pointBuffer;
        pts[0] = x;
        pts[1] = y;

        transformPoints(pts);

        return PointD.obtain(pts[0], pts[1]);
    }


    /**
     * Also returns a pooled PointD that the caller must recycle.
     */
    public final PointD pixelToValue(float x, float y) {
        PointD dec = PointD.obtain(0, 0);
        pixelToValueInto(x, y, dec);
        return dec;
    }

    public final void pixelToValueInto(float x, float y, PointD out) {
        float[] pts = pointBuffer;
        pts[0] = x;
        pts[1] = y;

        invertPoints(pts);

        out.x = pts[0];
        out.y = pts[1];
    }

    /**
     * transforms multiple x,y pixel values to x,y values at once
     */
    public final void invertPoints(float[] pts) {
        // Undoes transformPoints by applying the inverses in reverse order: offset, then touch,
        // then value. Each invert overwrites tmp before it is used.
        Matrix tmp = tempMatrix;

        tmp.reset();

        offsetMatrix.invert(tmp);
        tmp.mapPoints(pts);

        viewPortHandler.touchMatrix.invert(tmp);
        tmp.mapPoints(pts);

        valueToPixelMatrix.invert(tmp);
        tmp.mapPoints(pts);
    }

    /**
     * transforms multiple x,y values to x,y pixel values at once
     */
    public final void transformPoints(float[] pts) {
        // Order is value, touch, offset. Matrix products don't commute, so reordering changes the
        // pixels.
        valueToPixelMatrix.mapPoints(pts);
        viewPortHandler.touchMatrix.mapPoints(pts);
        offsetMatrix.mapPoints(pts);
    }


    /**
     * Sets up the offset matrix from the view port's content offsets.
     */
    public void resetOffset() {
        Matrix matrixOffset = offsetMatrix;

        matrixOffset.reset();
        // The y shift is transY - (transY - bottom) = contentRect.bottom, which puts value y = 0
        // on the content's bottom edge. For example, left 10 and bottom 500 give a translation of
        // (10, 500).
        matrixOffset.postTranslate(viewPortHandler.contentRect.left,
                viewPortHandler.transY - viewPortHandler.getContentOffsetBottom());
    }

    /**
     * Resets all previous translations and scaling and
     * fits the data into the viewport boundaries.
     */
    public final void updateScale(final float minX, final float deltaX, final float deltaY, final float minY) {

        // A zero deltaX or deltaY gives an infinite scale, which is replaced by 0 and collapses
        // that axis.
        final float scaleX = viewPortHandler.getContentWidth() / deltaX;

        final float scaleY = viewPortHandler.contentRect.height() / deltaY;

        float scaleXClamped = scaleX;

        float scaleYClamped = scaleY;

        if (Float.isInfinite(scaleX)) {
            scaleXClamped = 0;
        }

        if (Float.isInfinite(scaleY)) {
            scaleYClamped = 0;
        }

        Matrix matrix = valueToPixelMatrix;
        matrix.reset();

        // Translate first so minX and minY map to 0, then flip y so larger values rise. For
        // example, minY 0, deltaY 100 and height 400 map y = 50 to -200.
        matrix.postTranslate(-minX, -minY);
        matrix.postScale(scaleXClamped, -scaleYClamped);
    }
}
