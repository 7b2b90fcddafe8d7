package inv.feature.nontrade.impl.presentation.fragment.newoperation.delegate.valtevio

import calendar.CalendarConfigProvider
import app.module.ScopeOwner

/**
 * Вспомогательный класс для вытягивания CalendarConfigProvider
 */
internal class ValteVioScopeLookup(
    private val scopeOwner: ScopeOwner
) : () -> CalendarConfigProvider? {

    override fun invoke(): CalendarConfigProvider? {
        // Each call resolves again from the owner's current scope, with no qualifier or
        // parameters.
        return scopeOwner.scope.get<CalendarConfigProvider>(null, CalendarConfigProvider::class, null)
    }
}
