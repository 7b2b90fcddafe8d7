/*
 * Converter for Unit-bodied calls: it ignores its input and yields Unit.
 */
package inv.network.api

@Suppress("NOTHING_TO_INLINE")
internal inline fun suspendWebApiResponseUnitCaller(): (Unit) -> Unit = {}
