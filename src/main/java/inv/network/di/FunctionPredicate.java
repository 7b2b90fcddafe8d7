/*
 * Adapts a Kotlin one-argument function to java.util.function.Predicate: test calls the function
 * and unboxes its result, so a null or non-Boolean result throws.
 */
package inv.network.di;

import java.util.function.Predicate;

import kotlin.jvm.functions.Function1;

public final class FunctionPredicate implements Predicate {
    public final Function1 function;

    public FunctionPredicate(Function1 function1) {
        this.function = function1;
    }

    @Override // java.util.function.Predicate
    public final boolean test(Object obj) {
        return ((Boolean) this.function.invoke(obj)).booleanValue();
    }
}
