package ru.melrano.sberinvestor

import kotlinx.coroutines.flow.Flow

/**
 * Подписывается на поток и закрывает [NavHostActivity], когда приложение становится недоступно.
 */
suspend inline fun <T> Flow<T>.collectAvailabilityChanges(activity: NavHostActivity) {
    // This suspends until the flow completes or the calling coroutine is cancelled.
    collect(AvailabilityCollector(activity))
}
