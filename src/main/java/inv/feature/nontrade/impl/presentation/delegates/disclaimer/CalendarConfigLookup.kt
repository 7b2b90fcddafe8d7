/*
 * Function object that fetches a CalendarConfigProvider from the owner's Koin scope on every
 * invocation.
 */
package inv.feature.nontrade.impl.presentation.delegates.disclaimer

import calendar.CalendarConfigProvider
import org.koin.android.scope.AndroidScopeComponent

internal class CalendarConfigLookup(
    private val owner: AndroidScopeComponent,
) : () -> CalendarConfigProvider? {
    override fun invoke(): CalendarConfigProvider? {
        return owner.scope.get<CalendarConfigProvider>()
    }
}
