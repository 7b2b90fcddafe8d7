/*
 * Bundles extra days, general working hours and per-instrument working hours, which default to an
 * empty list.
 */
package inv.library.config.api.domain.model

data class OperationConfig(
    val extraDays: CalendarConfig.Date.ExtraDays,
    val workingHours: CalendarConfig.Time.WorkingHours,
    val instrumentsWorkingHours: List<CalendarConfig.Time.InstrumentsWorkingHour> = emptyList(),
)
