package valtevio;

import android.view.View;

import trading.api.CalendarConfigProvider;
import app.cells.HeaderedItemList;
import androidx.lifecycle.LifecycleOwnerKt;
import inv.coreui.fragment.BaseScopeFragment;
import inv.coreui.fragment.FragmentDelegate;
import inv.feature.nontrade.impl.presentation.fragment.newoperation.NewOperationFragment;
import inv.feature.briritia.impl.presentation.fragment.newoperation.delegate.valtevio.ValteVioDelegate$initView$$inlined$collectWhenStartedIn$1;
import inv.feature.briritia.impl.presentation.fragment.newoperation.delegate.valtevio.ValteVioDelegate$special$$inlined$injectUnsafe$default$1;
import inv.library.config.api.domain.model.CalendarConfig;
import inv.library.config.api.domain.model.OperationType;
import inv.library.config.api.domain.model.TradingTimeType;
import inv.library.config.api.domain.model.WorkingStatus;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import ru.melrano.investor.R;

/**
 * Banner delegate for withdrawals. The working status for the morning session is read once, when
 * the delegate is built.
 */
public final class WithdrawValteVioDelegate extends FragmentDelegate<BaseScopeFragment> {
   public final HeaderedItemList timeSource;

   public final int titleRes;

   public final StateFlow<CalendarConfig.Time.WorkingHours.OpenCloseTime> workingHours;

   public WithdrawValteVioDelegate(NewOperationFragment fragment, HeaderedItemList timeSource) {
      super(fragment);
      OperationType operationType = OperationType.WITHDRAWAL;

      this.titleRes = R.string.briritia_banner_available_withdraw_time;

      this.timeSource = timeSource;
      ValteVioDelegate$special$$inlined$injectUnsafe$default$1 injector = new ValteVioDelegate$special$$inlined$injectUnsafe$default$1(this);
      // NONE mode is enough because the value is taken right away on the constructing thread.
      Lazy inject = LazyKt.lazy(LazyThreadSafetyMode.NONE, injector);
      WorkingStatus status = ((CalendarConfigProvider) inject.getValue()).getAvailabilityByOperation(operationType, TradingTimeType.MORNING);
      // An open status becomes null, so the flow holds open/close times only while withdrawals are
      // not open.
      if (status instanceof WorkingStatus.Open) {
         status = null;
      }
      CalendarConfig.Time.WorkingHours.OpenCloseTime openCloseTime = status != null ? status.openCloseTime : null;

      // The mutable flow is not kept, so this value stays fixed for the delegate's lifetime.
      this.workingHours = FlowKt.asStateFlow(StateFlowKt.MutableStateFlow(openCloseTime));
   }

   @Override
   public final void onViewCreated(View view) {
      // Each view creation launches a new collection in the fragment's scope.
      LifecycleOwnerKt.getLifecycleScope(this.fragment).launch(new ValteVioDelegate$initView$$inlined$collectWhenStartedIn$1(this.workingHours, null, this));
   }
}
