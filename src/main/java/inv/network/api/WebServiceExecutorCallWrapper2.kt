/*
 * Converter that strips the InvWrapper envelope by returning its resp field.
 */
package inv.network.api

import inv.network.entity.InvWrapper

@Suppress("NOTHING_TO_INLINE")
internal inline fun <T : Any> suspendWebApiResponseWrappedCallGetter(): (InvWrapper<T>) -> T =
    { it.resp }
