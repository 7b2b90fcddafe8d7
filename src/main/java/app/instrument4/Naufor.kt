/*
 * Immutable pairing of an instrument type with a country and a title.
 */
package app.instrument4

import app.instrument.InstrumentTypeInfo

data class Naufor(
    val instrumentType: InstrumentTypeInfo,
    val country: String,
    val title: String
)
