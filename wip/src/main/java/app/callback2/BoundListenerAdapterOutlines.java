/*
 * Adapts one owner and value pair to several callback interfaces, and each method casts the two
 * fields to the types its own role needs before delegating. The roles are a transport send, a
 * swipe-to-refresh reload of a cancel-order screen, a video-size listener call, a candle-size
 * restore from a result bundle and a failure callback. An instance works only for the role
 * matching what it was built with, because any other method fails its casts with
 * ClassCastException. No state is kept beyond the two final fields, so the calls need no order.
 */
package app.callback2;

import android.os.Bundle;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.gms.tasks.OnFailureListener;

import inv.achart.period.ChartPeriodView;
import inv.feature.dcm.initial.info.impl.presentation.actual.cancelorder.fragments.IboCancelOrderFragment;
import inv.feature.dcm.initial.info.impl.presentation.actual.cancelorder.navigation.IboCancelOrderFragmentScreen;
import inv.feature.dcm.initial.info.impl.presentation.actual.cancelorder.viewmodels.IboCancelOrderViewModel;
import inv.feature.instrument.overview.presentation.InstrumentDetailOverviewFragment;

import app.analytics5.AnalyticsListener;
import app.companyprofile.CandleSizeMapping;
import app.efs.suggest.SuggestConfigImpl;
import app.scroll.ScrollSupport;
import app.sync.SynchronizationGuard;
import app.transport.TransportGateway;
import app.transport.core.TransportContext;
import app.ui.binding7.ProductListBinding;
import app.util.TextUtils2;
import app.util.callback.ValueConsumer;
import app.video.VideoSize;
import app.workflow.reference.ReferenceItemMapper;
import solrinix.SuggestChipItem;
import overview.ui.MaxValueScale;

/**
 * Moved unchanged out of BoundListenerAdapter (app/callback2/BoundListenerAdapter.java): every role
 * but the suggest select listener (accept), since no built file constructs them. Each goes back
 * into BoundListenerAdapter when its constructing screen comes in.
 */
public final class BoundListenerAdapterOutlines implements OnFailureListener, SynchronizationGuard.ItemCallback,
        ScrollSupport.ScrollListener, SwipeRefreshLayout.OnRefreshListener, androidx.fragment.app.h0_2 {
    /**
     * Each method casts this differently: the gateway for the transport role, the product-list
     * binding for the refresh role, the scale for the bundle role.
     */
    public final Object owner;
    public final Object value;

    public BoundListenerAdapterOutlines(Object owner, Object value) {
        this.owner = owner;
        this.value = value;
    }

    @Override
    public final Object computeResult() {
        // Returns whatever the gateway's delegate gives back for the context, and lets its
        // exceptions propagate.
        TransportGateway gateway = (TransportGateway) this.owner;
        TransportContext context = (TransportContext) this.value;
        return gateway.delegate.send(context);
    }

    @Override
    public final void onRefresh() {
        ProductListBinding binding = (ProductListBinding) this.owner;
        IboCancelOrderFragment fragment = (IboCancelOrderFragment) this.value;
        // Paired with the call in the finally block, so the closing call also runs when the reload
        // throws.
        com.dynatrace.android.callback.a_2.e();

        try {
            // The spinner is turned off at once, not when loading ends.
            binding.swipeRefresh.setRefreshing(false);
            IboCancelOrderViewModel vm = (IboCancelOrderViewModel) fragment.viewModelDelegate.getValue();
            IboCancelOrderFragmentScreen args = (IboCancelOrderFragmentScreen) fragment.screenDelegate.getValue();
            vm.load(args.orderId);
        } finally {
            com.dynatrace.android.callback.a_2.f();
        }

    }

    @Override
    public final void invoke(Object listener) {
        VideoSize videoSize = (VideoSize) this.value;
        ((AnalyticsListener) listener).onVideoSizeChanged(videoSize);
        int width = videoSize.width;
    }

    @Override
    public final void j(Bundle savedInstanceState, String requestKey) {
        MaxValueScale maxValueScale = (MaxValueScale) this.owner;
        InstrumentDetailOverviewFragment fragment = (InstrumentDetailOverviewFragment) this.value;
        // Nothing changes when the bundle has no "candle" key. The stored int indexes
        // CandleSize.VALUES, and that size's ordinal k then picks periodByCandleSize[k] and
        // intervalByCandleSize[k]; a stored int outside VALUES throws
        // ArrayIndexOutOfBoundsException.
        if (savedInstanceState.containsKey("candle")) {
            int candleSizePos = savedInstanceState.getInt("candle");
            ChartPeriodView.CandleSize candleSize = ChartPeriodView.CandleSize.VALUES[candleSizePos];
            ChartPeriodView.ChartPeriod chartPeriod = CandleSizeMapping.periodByCandleSize[candleSize.ordinal()];
            // The candle count is the second component of the period's entry, and it is both
            // stored in maxValueScale.maxValue and passed to loadChart.
            int candleCount = maxValueScale.maxValue =
                    ((Number) CandleSizeMapping.candleCountByPeriod[chartPeriod.ordinal()].component2()).intValue();
            fragment.getBinding82().chartPeriodView.setCandleSize(candleSize);
            fragment.getBinding82().chartPeriodView.setChartPeriod(chartPeriod);
            fragment.getCandleViewModel().loadChart(chartPeriod, candleCount,
                    CandleSizeMapping.intervalByCandleSize[candleSize.ordinal()]);
            // Analytics receive the localized title of the candle size, not its index.
            fragment.getForecastAnalytics().trackCandleSize(fragment.getAnalyticsParams(),
                    fragment.requireContext().getString(candleSize.titleRes));
        }

    }

    @Override
    public final void onFailure(Exception e) {
        TextUtils2.checkNotNull(this.value);
    }
}
