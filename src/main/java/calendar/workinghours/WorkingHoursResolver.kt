/*
 * Picks the working hours for one operation, preferring an instrument entry matched by ticker or
 * by class code, and returns them as a flat config with no per-instrument list.
 */
package calendar.workinghours

import inv.library.config.api.domain.model.CalendarConfig
import inv.library.config.api.domain.model.OperationConfig
import inv.library.config.api.domain.model.OperationType

object WorkingHoursResolver {

    fun findWorkingHours(
        operationTypes: Map<OperationType, OperationConfig>,
        operation: OperationType,
        classCode: String?,
        ticker: String,
        preferInstrumentByTicker: Boolean,
    ): OperationConfig? {
        // getValue throws if the operation has no entry in the map, so callers must pass a known
        // operation.
        val operationConfig = operationTypes.getValue(operation)

        var workingHoursForClasscode: CalendarConfig.Time.WorkingHours? = null
        for (instrument in operationConfig.instrumentsWorkingHours) {
            // A ticker match ends the loop at once, so it wins over any class-code match seen
            // earlier or later in the list.
            if (preferInstrumentByTicker && instrument.ticker != null && instrument.ticker == ticker) {
                return OperationConfig(
                    extraDays = operationConfig.extraDays,
                    workingHours = instrument.workingHours,
                    instrumentsWorkingHours = emptyList(),
                )
            }

            // The loop keeps going after a class-code match, so the last matching entry wins; e.g.
            // with prefer false and ticker-only entries ignored, entries named X then X yield the
            // second one's hours.
            if (instrument.name != null && instrument.name == classCode) {
                workingHoursForClasscode = instrument.workingHours
            }
        }

        // Null when nothing matched, even though the operation itself has default working hours.
        return workingHoursForClasscode?.let { workingHours ->
            OperationConfig(
                extraDays = operationConfig.extraDays,
                workingHours = workingHours,
                instrumentsWorkingHours = emptyList(),
            )
        }
    }
}
