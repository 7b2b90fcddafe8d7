/*
 * Multiplies the coordinates of a MotionEvent's acting pointer by a scale fixed at construction
 * and packs them with a caller-given start time and the event time into a TouchEvent.
 */
package app.touch;

import android.view.MotionEvent;

import tap.TouchEvent;

public final class TouchScaler {
    public final float scale;

    // Mode 1 keeps the factor as the scale; any other mode uses its inverse.
    public TouchScaler(int offset, float factor) {
        if (offset != 1) {
            float invertedFactor = 1.0F / factor;
            scale = invertedFactor;
            // A factor of 0 gives an infinite inverse and NaN gives NaN, both rejected here; mode
            // 1 stores the factor without this check.
            boolean isValid = !(Float.isNaN(invertedFactor) || Float.isInfinite(invertedFactor));
            if (!isValid) {
                throw new ArithmeticException("invalid value");
            }
        } else {
            this.scale = factor;
        }
    }

    public final TouchEvent scaleEvent(MotionEvent motionEvent, long startTime) {
        // getActionIndex selects the pointer that caused the action, so on multi-touch events the
        // finger that went down or up is reported, not always pointer 0.
        int pointerIndex = motionEvent.getActionIndex();
        return new TouchEvent(motionEvent.getX(pointerIndex) * this.scale, motionEvent.getY(pointerIndex) * this.scale, startTime, motionEvent.getEventTime());
    }
}
