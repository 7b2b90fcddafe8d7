/*
 * Base for chart entries: one float value, 0 by default, and an optional data object that both
 * constructors leave null.
 */
package chart.data;

public abstract class BaseEntry {
    public float value;
    public Object data;

    public BaseEntry() {
        this.value = 0.0f;
        this.data = null;
    }

    public BaseEntry(float value) {
        this.data = null;
        this.value = value;
    }

    public float getValue() {
        return this.value;
    }
}
