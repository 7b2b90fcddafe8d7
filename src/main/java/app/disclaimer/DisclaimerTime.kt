@file:JvmName("DisclaimerTime")
package app.disclaimer

import inv.feature.nontrade.impl.presentation.navigation.PortfolioOperationInfoDialogScreen
import inv.feature.nontrade.impl.presentation.cell.DisclaimerCell
import inv.library.config.api.domain.model.CalendarConfig.Time.WorkingHours.OpenCloseTime
import kotlinx.coroutines.flow.FlowCollector
import ru.melrano.investor.R
import scopes.viewLifecycleScopeOf
import trading.api.CalendarConfigProvider
import unnamed.CommonUtils2
import util.time.DateFormatters
import util.time.TimeZones
import java.time.LocalDate
import java.time.ZoneId

/** The trading calendar from the delegate's scope. */
fun calendarConfigProvider(delegate: DisclaimerDelegate): CalendarConfigProvider =
    delegate.scope.get()

/**
 * Collects the delegate's open and close time while its fragment's view is started, and shows it
 * as one disclaimer cell in the delegate's section.
 */
fun collectOpenCloseTime(delegate: DisclaimerDelegate) {
    delegate.fragment.viewLifecycleScopeOf().launchWhenStarted {
        delegate.openCloseTimeFlow.collect(DisclaimerTimeCollector(delegate))
    }
}

/**
 * Null means the operation is open: the section is cleared. Otherwise the section shows the title
 * ([DisclaimerDelegate.tabIndex] is its string id) and the Moscow hours in the device zone; a tap
 * opens the operation info dialog.
 */
internal class DisclaimerTimeCollector(
    private val delegate: DisclaimerDelegate,
) : FlowCollector<OpenCloseTime?> {
    override suspend fun emit(value: OpenCloseTime?) {
        if (value == null) {
            delegate.settingsProvider.clear()
            return
        }
        val fragment = delegate.fragment
        val date = LocalDate.now(TimeZones.MOSCOW_ZONE)
        val timeFormatter = DateFormatters.ofPattern("HH:mm").withZone(ZoneId.systemDefault())
        val timeString = fragment.getString(
            R.string.briritia_from_to,
            value.openTime.atDate(date).atZone(TimeZones.MOSCOW_ZONE).format(timeFormatter),
            value.closeTime.atDate(date).atZone(TimeZones.MOSCOW_ZONE).format(timeFormatter),
        )
        val text = fragment.getString(delegate.tabIndex) + "\n" + timeString
        delegate.settingsProvider.update(
            DisclaimerCell(
                text,
                {
                    CommonUtils2.showDialog(
                        CommonUtils2.findConveyRouterInParents(fragment),
                        PortfolioOperationInfoDialogScreen
                    )
                },
                true
            ),
            true
        )
    }
}
