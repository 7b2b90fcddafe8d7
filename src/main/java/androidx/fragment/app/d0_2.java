package androidx.fragment.app;

/**
 * A step of a generated hashCode over float fields.
 */
public final class d0_2 {

    private d0_2() {
    }

    /** Adds the float's hash to the running result, then multiplies by the factor. */
    public static int a(float value, int result, int factor) {
        return (result + Float.hashCode(value)) * factor;
    }
}
