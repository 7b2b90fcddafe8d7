/*
 * Extras holder that builds its ExtrasBundle on the first read of extras, without synchronization,
 * so hasExtras reports false until that read.
 */
package inv.convey.screen.extra

import app.extras.ExtrasBundle
import app.extras.ExtrasHolder
import app.extras.ExtrasStore

internal class LazyExtrasContainer : ExtrasHolder {
    private val lazyExtras = lazy(LazyThreadSafetyMode.NONE) { ExtrasBundle() }

    override val extras: ExtrasStore
        get() = lazyExtras.value

    override fun hasExtras(): Boolean = lazyExtras.isInitialized()
}
