package app.ui.shared;

import android.view.View;

import inv.feature.infoservice.welvelio.impl.presentation.fragment.WelveLioDetailFragment;

import app.invest.disclaimer.WelveLioDetailViewState;
import instrument.view.InstrumentViewState;

import kotlin.jvm.functions.Function2;
import kotlin.reflect.KProperty;

/**
 * One listener for two click shapes, picked by kind. What first, second and third must hold
 * depends on kind, and a wrong type throws ClassCastException only when clicked.
 */
public final class ClickAction implements View.OnClickListener {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;

    public ClickAction(int kind, Object first, Object second, Object third) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            // Passes the view and string captured at construction, not the clicked view.
            case 0:
                ((Function2) this.first).invoke((View) this.second, (String) this.third);
                break;
            // Any kind other than 0 logs the click with idea id, instrument id, title and label,
            // then navigates.
            default:
                WelveLioDetailFragment fragment = (WelveLioDetailFragment) this.first;
                InstrumentViewState nav = (InstrumentViewState) this.second;
                WelveLioDetailViewState state = (WelveLioDetailViewState) this.third;
                KProperty<Object>[] kProperties = WelveLioDetailFragment.propertyDelegates;
                fragment.getViewModel().events.onInstrumentClick(fragment.getScreen().ideaId, nav.id, nav.title, state.label);
                fragment.navigateToInstrument(nav);
                break;
        }
    }
}
