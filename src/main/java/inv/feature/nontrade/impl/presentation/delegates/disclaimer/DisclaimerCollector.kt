/*
 * Turns a flow of open and close times into the single disclaimer cell of a DisclaimerDelegate,
 * and each emission replaces the previous cell. A null value leaves an empty cell with no link.
 * Otherwise it builds a styled title from the tab text and a from-to line with the times shown in
 * the device zone, and the resulting cell opens the operation info dialog on click. The call
 * suspends until the flow completes.
 */
package inv.feature.nontrade.impl.presentation.delegates.disclaimer

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.style.TextAppearanceSpan
import app.lifecycle.DateFormats
import app.disclaimer.DisclaimerDelegate
import inv.feature.nontrade.impl.presentation.cell.DisclaimerCell
import inv.feature.nontrade.impl.presentation.navigation.PortfolioOperationInfoDialogScreen
import inv.library.config.api.domain.model.CalendarConfig
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect
import ru.melrano.investor.R
import util.time.TimeZones
import unnamed.findConveyRouterInParents
import unnamed.showDialog
import java.time.LocalDate
import java.time.ZoneId

internal suspend fun DisclaimerDelegate.collectOpenCloseTime(
    flow: Flow<CalendarConfig.Time.WorkingHours.OpenCloseTime?>,
) = flow.collect { openCloseTime ->

    if (openCloseTime == null) {
        settingsProvider.addCell(
            DisclaimerCell(disclaimer = null, onInfoClick = null, isLink = false),
            clear = true,
        )
        // This skips only the current emission, and collection goes on with the next value.
        return@collect
    }

    val sb = SpannableStringBuilder()
    val systemZone = ZoneId.systemDefault()
    val msk = TimeZones.MOSCOW_ZONE
    // Today's Moscow date anchors the bare times, so the zone offset in force today applies. For
    // example, 10:00 in Moscow (UTC+3) shows as 09:00 on a device set to UTC+2.
    val date = LocalDate.now(msk)
    val formatter = DateFormats.pattern(pattern = "HH:mm").withZone(systemZone)
    val title = TextAppearanceSpan(
        fragment.requireContext(),
        R.style.TextAppearance_DS_Footnote2_Secondary
    )
    val start = sb.length
    sb.append(fragment.getText(tabIndex))
    // The span ends at the current length, so the style covers only the title text.
    sb.setSpan(title, start, sb.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
    sb.appendLine()
    sb.append(
        fragment.getString(
            R.string.briritia_from_to,
            openCloseTime.openTime.atDate(date).atZone(msk).format(formatter),
            openCloseTime.closeTime.atDate(date).atZone(msk).format(formatter),
        )
    )
    val disclaimer = SpannedString(sb).toString()

    // clear = true removes the previous cell, so at most one disclaimer cell comes from this flow.
    settingsProvider.addCell(
        DisclaimerCell(
            disclaimer = disclaimer,
            onInfoClick = {
                fragment.findConveyRouterInParents().showDialog(
                    PortfolioOperationInfoDialogScreen.instance
                )
            },
            isLink = true,
        ),
        clear = true,
    )
}
