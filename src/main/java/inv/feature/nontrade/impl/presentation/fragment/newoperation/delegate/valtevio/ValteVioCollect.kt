/*
 * Turns a flow of optional open and close times into the delegate's time banner, clearing the
 * banner's source when null arrives and otherwise pushing a freshly built cell. Emissions are
 * handled one at a time by a private collector. The times are read as Moscow wall-clock times on
 * today's Moscow date and shown in the device's time zone.
 */
package inv.feature.nontrade.impl.presentation.fragment.newoperation.delegate.valtevio

import android.text.SpannableStringBuilder
import android.text.SpannedString
import util.time.DateFormatters
import inv.feature.nontrade.impl.presentation.fragment.newoperation.cell.ValteVioCell
import inv.library.config.api.domain.model.CalendarConfig
import java.time.LocalDate
import java.time.ZoneId
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import ru.melrano.investor.R
import valtevio.WithdrawValteVioDelegate
import util.time.TimeZones

/**
 * Собирает поток рабочих часов и обновляет ячейку баннера времени
 */
internal object ValteVioCollect {

    /**
     * Suspends the calling coroutine for as long as the flow keeps emitting, so the banner keeps
     * following new values until the flow completes or the caller is cancelled.
     */
    internal suspend fun collect(
        flow: Flow<CalendarConfig.Time.WorkingHours.OpenCloseTime?>,
        delegate: WithdrawValteVioDelegate
    ) {
        flow.collect(ValteVioCollector(delegate))
    }

    private class ValteVioCollector(
        private val delegate: WithdrawValteVioDelegate
    ) : FlowCollector<CalendarConfig.Time.WorkingHours.OpenCloseTime?> {

        override suspend fun emit(value: CalendarConfig.Time.WorkingHours.OpenCloseTime?) {

            //Если пришло null , значит убираем баннер
            if (value == null) {
                delegate.timeSource.clear()
            } else {

                val text = SpannableStringBuilder()

                // Takes the date in the Moscow zone, so near midnight the times are tied to
                // Moscow's calendar day even when the device's day differs.
                val todayInMoscow = LocalDate.now(TimeZones.MOSCOW_ZONE)

                // The formatter is given the device zone, so zoned Moscow times are converted
                // before printing. With a device zone two hours behind Moscow, an open time of
                // 10:00 prints as 08:00.
                val formatter = DateFormatters.ofPattern("HH:mm").withZone(ZoneId.systemDefault())

                text.append(
                    delegate.fragment.getString(
                        R.string.briritia_from_to,
                        value.openTime.atDate(todayInMoscow).atZone(TimeZones.MOSCOW_ZONE).format(formatter),
                        value.closeTime.atDate(todayInMoscow).atZone(TimeZones.MOSCOW_ZONE).format(formatter)
                    )
                )

                // Only the plain text reaches the cell, because the description is turned into a
                // String below.
                val description = SpannedString(text)

                val cell = ValteVioCell(
                    title = delegate.fragment.getString(delegate.titleRes),
                    description.toString()
                )

                // Показываем баннер с интервалом рабочего времени
                delegate.timeSource.update(cell, true)
            }
        }
    }
}
