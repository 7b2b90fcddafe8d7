package inv.feature.nontrade.impl.presentation.delegates.disclaimer

import calendar.CalendarConfigProvider
import app.module.ScopeOwner

/**
 * Looks the provider up in the owner's scope on every call, not at construction.
 */
internal class CalendarConfigLookup(
    private val owner: ScopeOwner,
) : () -> CalendarConfigProvider? {
    override fun invoke(): CalendarConfigProvider? {
        return owner.scope.get<CalendarConfigProvider>()
    }
}
