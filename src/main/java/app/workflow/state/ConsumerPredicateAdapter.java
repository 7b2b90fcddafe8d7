/*
 * Lets one Kotlin Function1 serve as both an RxJava Consumer and an RxJava Predicate.
 */
package app.workflow.state;

import io.reactivex.functions.Predicate;
import io.reactivex.functions.Consumer;

import kotlin.jvm.functions.Function1;

public final class ConsumerPredicateAdapter implements Consumer, Predicate {
    public final Function1 function;

    public ConsumerPredicateAdapter(Function1 function) {
        this.function = function;
    }

    @Override // callbacks.ValueChangeListener
    public final void accept(Object obj) {
        this.function.invoke(obj);
    }

    @Override // callbacks.ConstraintsProvider
    public final boolean test(Object obj) {
        // The result is cast to Boolean, so a function used as a Predicate must return a non-null
        // Boolean.
        return ((Boolean) this.function.invoke(obj)).booleanValue();
    }
}
