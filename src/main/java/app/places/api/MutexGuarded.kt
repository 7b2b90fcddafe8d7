/*
 * Pairs a GiftDelegate with a Mutex created fresh for each wrapper.
 */
package app.places.api

import kotlinx.coroutines.sync.Mutex
import promo.storage.GiftDelegate

class MutexGuarded(
    val delegate: GiftDelegate
) {
    val mutex = Mutex()
}
