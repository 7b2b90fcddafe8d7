/*
 * Declares a Kotlin suspend-style loader that yields a DividendData2 list for a string argument.
 */
package app.query;

import java.util.List;

import kotlin.coroutines.Continuation;

import app.instrument4.DividendData2;

public interface ItemLoader {

    Object load(String str, Continuation<? super List<DividendData2>> continuation);

}
