/*
 * Carries a CoroutineScope inside an Apollo ExecutionContext, so code running with that context
 * can look it up by ScopeContextElement.KEY. The element acts as its own single-entry context.
 * get, plus and minusKey use the library defaults, which compare the requested key with getKey,
 * and fold applies the operation to this element once.
 */
package app.graphql.context;

import com.apollographql.apollo3.api.ExecutionContext;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;

public final class ScopeContextElement implements ExecutionContext.Element {
    public static final ScopeKey KEY = new ScopeKey();
    public final CoroutineScope scope;

    public ScopeContextElement(CoroutineDispatcher dispatcher, CoroutineScope scope) {
        this.scope = scope;
    }

    @Override
    public <E extends ExecutionContext.Element> E get(ExecutionContext.Key<E> key) {
        return ExecutionContext.Element.DefaultImpls.get(this, key);
    }

    @Override
    public ExecutionContext plus(ExecutionContext context) {
        return ExecutionContext.DefaultImpls.plus(this, context);
    }

    @Override
    public ExecutionContext minusKey(ExecutionContext.Key<?> key) {
        return ExecutionContext.Element.DefaultImpls.minusKey(this, key);
    }

    @Override
    public <R> R fold(R initial, Function2<? super R, ? super ExecutionContext.Element, ? extends R> operation) {
        return operation.invoke(initial, this);
    }

    @Override
    public ExecutionContext.Key<?> getKey() {
        return KEY;
    }

    /**
     * ScopeKey has no equals override, so keys match by identity and only the shared KEY instance
     * finds this element.
     */
    public static final class ScopeKey implements ExecutionContext.Key<ScopeContextElement> {
    }
}
