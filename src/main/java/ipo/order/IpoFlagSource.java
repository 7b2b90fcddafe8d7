/*
 * Suspending check that completes with an Integer for the given isDemo value.
 */
package ipo.order;

import kotlin.coroutines.Continuation;

public interface IpoFlagSource {

    Object checkFlag(boolean isDemo, Continuation<? super Integer> $completion);
}
