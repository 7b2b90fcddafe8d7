package app.convert;

import kotlin.jvm.functions.Function1;

/**
 * Applies a conversion to a value that may be missing: a null value gives null and the conversion
 * is not called.
 */
public final class ValueConverter {

    private ValueConverter() {
    }

    public static <T, R> R convert(T value, Function1<? super T, ? extends R> conversion) {
        return value == null ? null : conversion.invoke(value);
    }

    /** The same conversion, under the name that the quantity field's presenter calls. */
    public static <T, R> R map(T value, Function1<? super T, ? extends R> conversion) {
        return convert(value, conversion);
    }
}
