/*
 * Forwards the user's expand or collapse of a DesignExpandableField to an observable value. The
 * owner's b field is cast to NonNullObservableValue, and updateFromUI receives the new state boxed
 * as a Boolean.
 */
package app.workflow.presenter;

import androidx.fragment.app.v_2;

import ru.pellalor.nova.components.editable.DesignExpandableField;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.value.NonNullObservableValue;

public final class ExpandedChangeListener implements DesignExpandableField.ExpandableStateListener {
    public final v_2 owner;

    public ExpandedChangeListener(v_2 owner) {
        this.owner = owner;
    }

    @Override // ru.pellalor.nova.components.editable.DesignExpandableField.ExpandableStateListener
    public final void onExpandedChanged(boolean isExpanded) {
        // The cast is unchecked, so owner.b must hold a NonNullObservableValue or a
        // ClassCastException follows on the first toggle.
        NonNullObservableValue nonNullObservableValue = (NonNullObservableValue) this.owner.b;
        nonNullObservableValue.updateFromUI(Boolean.valueOf(isExpanded));
    }
}
