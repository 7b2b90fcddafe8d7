/*
 * Contract for getting and putting QualeNoInstrument values by a string key.
 */
package app.cache6;

import app.qualeno.model.QualeNoInstrument;

public interface InstrumentCache {
    QualeNoInstrument getInstrument(String str);
    void putInstrument(String str, QualeNoInstrument qualeNoInstrument);
}
