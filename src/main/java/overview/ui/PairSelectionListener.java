/*
 * Forwards chart selection callbacks to the fragment's view model. A single changed value is cast
 * to OhlcCandle and set on exchangeFlow. A swapped pair is cast and set on pairFlow as a Pair in
 * the order the values were received.
 */
package overview.ui;

import inv.feature.instrument.overview.presentation.InstrumentDetailOverviewFragment;
import inv.feature.instrument.overview.presentation.InstrumentDetailOverviewViewModel;

import chart.model2.OhlcCandle;

import callback.ChangeListener;

import kotlin.Pair;
import kotlin.reflect.KProperty;

 public final class PairSelectionListener implements ChangeListener {

    public final InstrumentDetailOverviewFragment fragment;


    public PairSelectionListener(InstrumentDetailOverviewFragment viewModel) {
        this.fragment = viewModel;
    }

    @Override
    public final void onValueChanged(Object value) {
        // The cast throws ClassCastException for any non-null value that is not an OhlcCandle; a
        // null passes through.
        OhlcCandle candle = (OhlcCandle) value;
        KProperty<Object>[] properties = InstrumentDetailOverviewFragment.delegatedProperties;
        fragment.getViewModel().exchangeFlow.setValue(candle);
    }

    @Override
    public final void onValuesSwapped(Object value1, Object value2) {
        OhlcCandle first = (OhlcCandle) value1;
        OhlcCandle second = (OhlcCandle) value2;
        KProperty<Object>[] properties = InstrumentDetailOverviewFragment.delegatedProperties;
        InstrumentDetailOverviewViewModel viewModel = fragment.getViewModel();
        Pair pair = new Pair(first, second);
        viewModel.pairFlow.setValue(pair);
    }
}
