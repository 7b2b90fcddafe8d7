/*
 * Wraps each scroll change of a NestedScrollView, with its current and previous offsets, into a
 * RootScrollEvent and sets it on the fragment view model's chartFlow.
 */
package overview.ui;

import androidx.core.widget.NestedScrollView;

import app.instrument.ui.RootScrollEvent;

import inv.feature.instrument.overview.presentation.InstrumentDetailOverviewFragment;
import inv.feature.instrument.overview.presentation.InstrumentDetailOverviewViewModel;

import kotlin.reflect.KProperty;

public final class ScrollListener implements NestedScrollView.OnScrollChangeListener {
    public final InstrumentDetailOverviewFragment fragment;

    public ScrollListener(InstrumentDetailOverviewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onScrollChange(NestedScrollView nestedScrollView, int scrollX, int scrollY, int oldX, int oldY) {
        // The view model is read through the fragment on every call.
        InstrumentDetailOverviewViewModel viewModel = this.fragment.getViewModel();
        // The event carries both new and old offsets; for example, scrollY 120 and oldY 100 give a
        // vertical delta of 20.
        RootScrollEvent event = new RootScrollEvent(nestedScrollView, scrollX, scrollY, oldX, oldY);
        viewModel.chartFlow.setValue(event);
    }
}
