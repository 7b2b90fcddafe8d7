/*
 * Bottom sheet that shows the hours when replenishment, transfer and withdrawal are available, or
 * hides that text if any of them lacks a morning window. In onViewCreated it reads the three
 * windows from the availability provider and turns each Moscow time into a device-local "HH:mm"
 * string. It then fills the HTML message and makes the button close the sheet.
 */
package inv.feature.nontrade.impl.presentation.dialog.portfoliooperationinfo

import android.os.Bundle
import android.view.View
import app.config.availability.AvailabilityProvider
import util.time.DateFormatters
import app.module.DependencyProvider
import featurescope.NonTradeScope
import inv.coreui.fragment.BaseBottomSheetDialogScopeFragment
import inv.feature.nontrade.impl.databinding.DialogNontradeOperationStatusBinding
import inv.library.config.api.domain.model.CalendarConfig
import inv.library.config.api.domain.model.OperationType
import java.time.LocalDate
import java.time.ZoneId
import ru.melrano.investor.R
import androidx.core.text.HtmlCompat
import util.time.TimeZones
import app.clicks2.ViewBindingDelegate

class PortfolioOperationInfoDialog :
  BaseBottomSheetDialogScopeFragment(R.layout.dialog_nontrade_operation_status) {

  /**
   * Binds to the base fragment's contentView, not the passed view; requireNotNull throws if
   * contentView is null when first read.
   */
  private val binding by ViewBindingDelegate { _: View -> DialogNontradeOperationStatusBinding.bind(requireNotNull(contentView)) }
  /**
   * Resolved from the fragment scope on first use; NONE means no locking, so it is read only on
   * the main thread here.
   */
  private val calendarConfig: AvailabilityProvider by lazy(LazyThreadSafetyMode.NONE) {
    scope.get<AvailabilityProvider>()
  }

  override val dependencies: List<NonTradeScope> = listOf(NonTradeScope)

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    val zoneId = ZoneId.systemDefault()
    val moscow: ZoneId = TimeZones.MOSCOW_ZONE
    // The date is taken in Moscow so the configured Moscow clock times fall on the Moscow calendar
    // day.
    val localDate: LocalDate = LocalDate.now(moscow)
    // getValue throws if the map has no entry for this type; the morning window itself may be
    // null.
    val replenishmentHours: CalendarConfig.Time.WorkingHours.OpenCloseTime? = calendarConfig.operations
      .getValue(OperationType.REPLENISHMENT)
      .workingHours
      .morning
    val transferHours: CalendarConfig.Time.WorkingHours.OpenCloseTime? = calendarConfig.operations
      .getValue(OperationType.TRANSFER)
      .workingHours
      .morning
    val withdrawalHours: CalendarConfig.Time.WorkingHours.OpenCloseTime? = calendarConfig.operations
      .getValue(OperationType.WITHDRAWAL)
      .workingHours
      .morning
    // Formatting in the device zone converts Moscow instants to local time: 10:00 Moscow shows as
    // 12:00 at UTC+5.
    val formatter = DateFormatters
      .ofPattern("HH:mm")
      .withZone(zoneId)
    // The message needs all six times, so one missing window hides the description.
    if (
      replenishmentHours != null &&
      transferHours != null &&
      withdrawalHours != null
    ) {
      binding.tvDescription.text = HtmlCompat.fromHtml(
        resources.getString(
          R.string.portfolio_briritia_time_dialog_message,
          replenishmentHours.openTime.atDate(localDate).atZone(moscow).format(formatter),
          replenishmentHours.closeTime.atDate(localDate).atZone(moscow).format(formatter),
          transferHours.openTime.atDate(localDate).atZone(moscow).format(formatter),
          transferHours.closeTime.atDate(localDate).atZone(moscow).format(formatter),
          withdrawalHours.openTime.atDate(localDate).atZone(moscow).format(formatter),
          withdrawalHours.closeTime.atDate(localDate).atZone(moscow).format(formatter)
        ),
        63
      )
      binding.tvDescription.visibility = View.VISIBLE
    } else {
      binding.tvDescription.visibility = View.GONE
    }
    binding.btGotIt.setOnClickListener {
      dismiss()
    }
  }


    companion object {
        /** The delegated properties, as the shared click listeners read them. */
        @JvmField
        val delegatedProperties: Array<kotlin.reflect.KProperty<Any>> = emptyArray()
    }
}
