package overview.ui;

import android.view.MotionEvent;
import android.view.View;

import inv.feature.instrument.overview.presentation.InstrumentDetailOverviewFragment;

import kotlin.reflect.KProperty;

public final class ConsumeTouchListener implements View.OnTouchListener {
    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        KProperty<Object>[] properties = InstrumentDetailOverviewFragment.delegatedProperties;
        return true; // Consume all touch events
    }
}
