/*
 * Wraps a Bpif list. EMPTY is one shared instance holding none.
 */
package inv.library.config.api.domain.model

import androidx.annotation.Keep

@Keep
data class BpifConfig(val bpif: List<Bpif>) {

    companion object {
        @JvmField
        val EMPTY = BpifConfig(emptyList())
    }

}
