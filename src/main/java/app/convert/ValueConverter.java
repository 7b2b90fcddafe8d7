package app.convert;

import io.reactivex.exceptions.Exceptions;
import io.reactivex.functions.Function;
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

    /**
     * The same conversion, under the name that the decimal field's value listener
     * (ui.field.WidgetChangeListener, kind 2) calls, with the conversion as RxJava's Function
     * (app.util.SwitchConverter).
     */
    public static <T, R> R ifNotNull(T value, Function<? super T, ? extends R> conversion) {
        try {
            return value == null ? null : conversion.apply(value);
        } catch (Exception e) {
            throw Exceptions.propagate(e);
        }
    }
}
