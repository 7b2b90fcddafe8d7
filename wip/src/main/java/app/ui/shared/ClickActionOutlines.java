package app.ui.shared;

import inv.feature.infoservice.welvelio.impl.presentation.fragment.WelveLioDetailFragment;

import app.invest.disclaimer.WelveLioDetailViewState;
import instrument.view.InstrumentViewState;

import kotlin.reflect.KProperty;

/**
 * Moved unchanged out of ClickAction (app/ui/shared/ClickAction.java): the default branch of its
 * onClick switch (the WelveLio instrument click), since its target screen still waits outside the
 * build; nothing constructs ClickAction with a kind other than 0 now. It goes back into that
 * switch when WelveLioDetailFragment compiles.
 */
final class ClickActionOutlines {
    final void onClick(ClickAction self) {
        switch (self.kind) {
            // Any kind other than 0 logs the click with idea id, instrument id, title and label,
            // then navigates.
            default:
                WelveLioDetailFragment fragment = (WelveLioDetailFragment) self.first;
                InstrumentViewState nav = (InstrumentViewState) self.second;
                WelveLioDetailViewState state = (WelveLioDetailViewState) self.third;
                KProperty<Object>[] kProperties = WelveLioDetailFragment.propertyDelegates;
                fragment.getViewModel().events.onInstrumentClick(fragment.getScreen().ideaId, nav.id, nav.title, state.label);
                fragment.navigateToInstrument(nav);
                break;
        }
    }
}
