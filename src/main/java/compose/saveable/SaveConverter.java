package compose.saveable;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Pairs a save function and a restore function: save also receives the scope, restore only the
 * saved value.
 */
public final class SaveConverter implements GetSelectionQuery<Object, Object> {
    public final Function1<Object, Object> restorer;
    public final Function2<Fill2, Object, Object> saver;

    public SaveConverter(Function2<? super Fill2, Object, Object> saver, Function1<Object, Object> restorer) {
        // The unchecked cast only narrows the wildcard; nothing is checked at runtime.
        this.saver = (Function2<Fill2, Object, Object>) saver;
        this.restorer = restorer;
    }

    public final Object restore(Object value) {
        return this.restorer.invoke(value);
    }

    @Override
    public final Object save(Fill2 scope, Object value) {
        return this.saver.invoke(scope, value);
    }
}
