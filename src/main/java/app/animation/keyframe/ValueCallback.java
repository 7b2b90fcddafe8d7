package app.animation.keyframe;

import i6.v_2;

import j9.u_2;

public class ValueCallback<T> {

    /**
     * One instance is reused by every computeValue call, so its a and b are overwritten each time.
     */
    public final u_2 frameInfo = new u_2();

    public T value = null;

    public ValueCallback() {
    }

    public ValueCallback(v_2 value) {
        // Cast to T without a runtime check.
        this.value = (T) value;
    }

    /**
     * Returns the stored value; subclasses may derive it from the frame info instead.
     *
     * @param frameInfo carries the start and end values of the current frame.
     */
    public T getValue(u_2 frameInfo) {
        return value;
    }

    /**
     * Stores the start and end values in the frame info and resolves the value for it.
     */
    public final Object computeValue(Object startValue, Object endValue) {
        frameInfo.a = startValue;
        frameInfo.b = endValue;
        return getValue(frameInfo);
    }
}
