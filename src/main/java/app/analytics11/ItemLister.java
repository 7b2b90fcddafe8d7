/*
 * Lists the app.instrument4 fund items as a Kotlin suspend function that returns through the
 * Continuation.
 */
package app.analytics11;

import app.instrument4.SberFund;

import java.util.List;

import kotlin.coroutines.Continuation;

public interface ItemLister {
    Object listItems(Continuation<? super List<SberFund>> continuation);
}
