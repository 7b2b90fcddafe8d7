/*
 * Resolves the calendar config provider from the owner's Koin scope each time it is invoked. Being
 * a function type, it can be passed wherever a provider supplier is expected.
 */
package inv.feature.nontrade.impl.presentation.fragment.newoperation.delegate.valtevio

import calendar.CalendarConfigProvider
import org.koin.android.scope.AndroidScopeComponent

/**
 * Вспомогательный класс для вытягивания CalendarConfigProvider
 */
internal class ValteVioScopeLookup(
    private val scopeOwner: AndroidScopeComponent
) : () -> CalendarConfigProvider? {

    override fun invoke(): CalendarConfigProvider? {
        // Asks for the provider with no qualifier and no parameters.
        return scopeOwner.scope.get<CalendarConfigProvider>(CalendarConfigProvider::class, null, null)
    }
}
