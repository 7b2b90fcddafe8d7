/*
 * An Apollo execution-context element that carries a list of HttpHeader values under its own key,
 * so it can be added to a context and found again by KEY. Folding visits only this element, while
 * get, plus and minusKey use the library's default element behaviour.
 */
package app.interceptor;

import com.apollographql.apollo3.api.ExecutionContext;

import java.util.List;

import kotlin.jvm.functions.Function2;

import app.http.HttpHeader;

public final class ContextElement implements ExecutionContext.Element {

    public final List<HttpHeader> interceptorList;

    /**
     * A single static key shared by all instances, so every ContextElement is stored and looked up
     * under the same key.
     */
    public static final Key2 KEY = new Key2();

    public ContextElement(List<HttpHeader> interceptorList) {
        this.interceptorList = interceptorList;
    }

    @Override
    public <R> R fold(R initial, Function2<? super R, ? super ExecutionContext.Element, ? extends R> operation) {
        return operation.invoke(initial, this);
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
    public ExecutionContext.Key<?> getKey() {
        return KEY;
    }

    public static final class Key2 implements ExecutionContext.Key<ContextElement> {
    }
}
