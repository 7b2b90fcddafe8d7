/*
 * Adapts a pair of Kotlin function objects to the Compose Saver interface. save passes the scope
 * and value to the saver function, and restore passes the saved value to the restorer function,
 * and both return what the function returns.
 */
package compose.saveable;

import androidx.compose.runtime.saveable.Saver;
import androidx.compose.runtime.saveable.SaverScope;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class SaveConverter implements Saver<Object, Object> {
    public final Function1<Object, Object> restorer;
    public final Function2<SaverScope, Object, Object> saver;

    public SaveConverter(Function2<? super SaverScope, Object, Object> saver, Function1<Object, Object> restorer) {
        // The wildcard parameter type is cast to the exact field type so that invoke can take a
        // SaverScope; the cast is unchecked and has no effect at runtime.
        this.saver = (Function2<SaverScope, Object, Object>) saver;
        this.restorer = restorer;
    }

    public final Object restore(Object value) {
        return this.restorer.invoke(value);
    }

    @Override
    public final Object save(SaverScope scope, Object value) {
        return this.saver.invoke(scope, value);
    }
}
