/*
 * Identity converter for calls whose body already is the wanted value.
 */
package inv.network.api

@Suppress("NOTHING_TO_INLINE")
internal inline fun <T : Any> suspendWebApiResponseCallGetter(): (T) -> T = { it }
