/*
 * Passes progress values to the fragment view model's selectedIndexFlow, looking up the view model
 * on each call.
 */
package overview.ui;

import inv.feature.instrument.overview.presentation.InstrumentDetailOverviewFragment;
import inv.feature.instrument.overview.presentation.InstrumentDetailOverviewViewModel;

import callback.ProgressListener;

import kotlin.reflect.KProperty;

public final class PeriodSelectionListener implements ProgressListener {
    public final InstrumentDetailOverviewFragment fragment;

    public PeriodSelectionListener(InstrumentDetailOverviewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onProgress(int progress) {
        KProperty<Object>[] properties = InstrumentDetailOverviewFragment.delegatedProperties;
        InstrumentDetailOverviewViewModel viewModel = this.fragment.getViewModel();
        // A zero index leaves the selection unchanged
        if (progress != 0) {
            // Any non-zero value, negatives included, is written unchanged; for example, progress
            // 3 sets index 3.
            viewModel.selectedIndexFlow.setValue(progress);
        }
    }

    @Override
    public final void onFinish() {

    }
}
