/*
 * Fills a list with a banner showing the hours for withdrawals. The constructor asks the calendar
 * in the fragment's scope whether withdrawals are available in the morning session. It keeps the
 * session's open/close times in a read-only state flow, or null when withdrawals are open.
 * onViewCreated reads that value and either clears the list or posts one cell with a title and a
 * formatted time range.
 */
package valtevio;

import android.view.View;

import trading.api.CalendarConfigProvider;
import app.cells.HeaderedItemList;
import inv.coreui.fragment.BaseScopeFragment;
import inv.coreui.fragment.FragmentDelegate;
import inv.feature.nontrade.impl.presentation.fragment.newoperation.NewOperationFragment;
import inv.feature.nontrade.impl.presentation.fragment.newoperation.cell.ValteVioCell;
import inv.library.config.api.domain.model.CalendarConfig;
import inv.library.config.api.domain.model.OperationType;
import inv.library.config.api.domain.model.TradingTimeType;
import inv.library.config.api.domain.model.WorkingStatus;

import java.time.LocalDate;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;

import kotlin.jvm.internal.Reflection;

import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import ru.melrano.investor.R;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

public final class WithdrawValteVioDelegate extends FragmentDelegate<BaseScopeFragment> {
   public final HeaderedItemList timeSource;

   public final int titleRes;

   public final StateFlow<CalendarConfig.Time.WorkingHours.OpenCloseTime> workingHours;

   public WithdrawValteVioDelegate(NewOperationFragment fragment, HeaderedItemList timeSource) {
      super(fragment);
      // Only the withdrawal operation type is queried.
      OperationType operationType = OperationType.WITHDRAWAL;

      this.titleRes = R.string.briritia_banner_available_withdraw_time;

      this.timeSource = timeSource;
      // The calendar comes from the fragment's scope right away, on the constructing thread.
      CalendarConfigProvider calendar = (CalendarConfigProvider) fragment.getScope().get(Reflection.getOrCreateKotlinClass(CalendarConfigProvider.class), null, null);
      WorkingStatus status = calendar.getAvailabilityByOperation(operationType, TradingTimeType.MORNING);
      // An Open status is turned into null, so no hours are kept and no banner is shown.
      if (status instanceof WorkingStatus.Open) {
         status = null;
      }
      // A null status from the calendar also gives null hours.
      CalendarConfig.Time.WorkingHours.OpenCloseTime openCloseTime = status != null ? status.openCloseTime : null;

      // The flow is exposed read-only, and nothing in this class writes to it after construction.
      this.workingHours = FlowKt.asStateFlow(StateFlowKt.MutableStateFlow(openCloseTime));
   }

   @Override
   public final void onViewCreated(View view) {
      // The hours never change for this delegate, so each view creation shows them once: the
      // banner with the session's hours (Moscow times shown in the device zone), or none while
      // withdrawals are open.
      CalendarConfig.Time.WorkingHours.OpenCloseTime hours = this.workingHours.getValue();
      if (hours == null) {
         this.timeSource.clear();
         return;
      }
      ZoneId moscow = ZoneId.of("Europe/Moscow");
      // Today's date in Moscow anchors the times, so the zone conversion uses that day's offset.
      LocalDate today = LocalDate.now(moscow);
      // The formatter turns each Moscow time into the device zone. For example, 10:00 in Moscow
      // prints as 09:00 on a device set to UTC+2.
      DateTimeFormatter formatter = DateTimeFormatter.ofPattern("HH:mm").withZone(ZoneId.systemDefault());
      String text = view.getResources().getString(R.string.briritia_from_to,
            hours.getOpenTime().atDate(today).atZone(moscow).format(formatter),
            hours.getCloseTime().atDate(today).atZone(moscow).format(formatter));
      // The cell pairs the title text with the from-to range.
      this.timeSource.update(new ValteVioCell(view.getResources().getString(this.titleRes), text), true);
   }
}
