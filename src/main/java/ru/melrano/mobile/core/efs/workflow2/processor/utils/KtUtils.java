/*
 * Adapters that let Java lambdas stand in for Kotlin functions returning Unit. Each interface
 * implements invoke by calling a void apply and returning Unit.INSTANCE, so Java code writes only
 * apply.
 */
package ru.melrano.mobile.core.efs.workflow2.processor.utils;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class KtUtils {
    /**
     * For example, a lambda () -> doWork() typed as Function0Unit can be passed where Kotlin
     * expects () -> Unit, with no explicit return of Unit.
     */
    public interface Function0Unit extends Function0<Unit> {
        @Override
        default Unit invoke() {
            apply();
            return Unit.INSTANCE;
        }

        void apply();
    }

    public interface Function1Unit<A> extends Function1<A, Unit> {
        @Override
        default Unit invoke(A a) {
            apply(a);
            return Unit.INSTANCE;
        }

        void apply(A a);
    }

    public interface Function2Unit<A, B> extends Function2<A, B, Unit> {
        @Override
        default Unit invoke(A a, B b) {
            apply(a, b);
            return Unit.INSTANCE;
        }

        void apply(A a, B b);
    }
}
