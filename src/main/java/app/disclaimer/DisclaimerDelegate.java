/*
 * Attaches to a fragment and, while being constructed, looks up the morning availability of one
 * operation type to fix the open/close time it exposes. The time sits in a read-only StateFlow
 * built from a local MutableStateFlow that no code keeps, so it holds the value computed in the
 * constructor. Once the view exists, DisclaimerTime.collectOpenCloseTime is given the delegate.
 */
package app.disclaimer;

import android.view.View;

import app.cells.HeaderedItemList;
import trading.api.CalendarConfigProvider;
import androidx.lifecycle.LifecycleOwnerKt;
import inv.coreui.fragment.BaseScopeFragment;
import inv.coreui.fragment.FragmentDelegate;
import kotlin.jvm.functions.Function0;
import inv.library.config.api.domain.model.CalendarConfig;
import inv.library.config.api.domain.model.OperationType;
import inv.library.config.api.domain.model.TradingTimeType;
import inv.library.config.api.domain.model.WorkingStatus;

import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public final class DisclaimerDelegate extends FragmentDelegate<BaseScopeFragment> {
    public final int tabIndex;
    public final HeaderedItemList settingsProvider;
    public final StateFlow<CalendarConfig.Time.WorkingHours.OpenCloseTime> openCloseTimeFlow;

    public DisclaimerDelegate(int i, BaseScopeFragment fragment, OperationType operationType, HeaderedItemList settingsProvider) {
        super(fragment);
        this.tabIndex = i;
        this.settingsProvider = settingsProvider;
        Function0<CalendarConfigProvider> lazyProvider = () -> DisclaimerTime.calendarConfigProvider(this);
        // The lazy is created and read at once, so the provider is fetched a single time here.
        // this is passed while the constructor is still running: tabIndex and settingsProvider are
        // already set at that point, but openCloseTimeFlow is still null.
        WorkingStatus status = ((CalendarConfigProvider) LazyKt.lazy(LazyThreadSafetyMode.NONE, lazyProvider).getValue()).getAvailabilityByOperation(operationType, TradingTimeType.MORNING);
        // An Open status maps to a null time. Any other status contributes its openCloseTime as
        // the flow's value.
        if (status instanceof WorkingStatus.Open) {
            status = null;
        }
        this.openCloseTimeFlow = FlowKt.asStateFlow(StateFlowKt.MutableStateFlow(status != null ? status.openCloseTime : null));
    }

    @Override
    public final void onViewCreated2(View view) {
        DisclaimerTime.collectOpenCloseTime(this);
    }
}
