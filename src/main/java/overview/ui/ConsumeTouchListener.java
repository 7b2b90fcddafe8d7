package overview.ui;

import android.view.MotionEvent;
import android.view.View;

import inv.feature.instrument.overview.presentation.InstrumentDetailOverviewFragment;

import kotlin.reflect.KProperty;

public final class ConsumeTouchListener implements View.OnTouchListener {
    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        // Nothing under the skeleton chart reacts to touches.
        return true; // Consume all touch events
    }
}
