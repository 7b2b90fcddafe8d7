/*
 * Writes each emitted day offset into the shared MaxValueScale parameters under the "day_offset"
 * key.
 */
package inv.feature.instrument.overview.presentation

import overview.ui.MaxValueScale
import kotlinx.coroutines.flow.FlowCollector

class DayOffsetCollector(
    private val scale: MaxValueScale,
) : FlowCollector<Int> {

    override suspend fun emit(value: Int) {
        scale.params.put(value, "day_offset")
    }
}
