/*
 * Routes one accessibility entry, an Integer id with an AccessibilityData value, into a text field
 * on a presenter. The presenter type and the id-to-field table are both chosen by kind. Instances
 * are handed to a map's forEach, as refreshAccessibility in TextFieldCellPresenter does with kind
 * 0, so accept runs once for each entry.
 */
package app.cell.view;

import java.util.function.BiConsumer;

import widget.input.InputWidgetPresenter;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.WidgetPresenter;
import ru.melrano.mobile.core.efs.workflow2.processor.strategy.protocols.talkback.model.AccessibilityData;

public final class AccessibilityConsumer implements BiConsumer {
    /**
     * Selects the branch in accept: 0 treats target as a TextFieldCellPresenter, and any other
     * value treats it as an InputWidgetPresenter. A target of another type fails with
     * ClassCastException at the cast.
     */
    public final int kind;
    public final WidgetPresenter target;

    public AccessibilityConsumer(WidgetPresenter widgetPresenter, int kind) {
        this.kind = kind;
        this.target = widgetPresenter;
    }

    @Override
    public final void accept(Object key, Object value) {
        // Ids outside a branch's table are ignored. The id is unboxed for the comparisons, so a
        // null key throws NullPointerException.
        switch (this.kind) {
            case 0: {
                TextFieldCellPresenter cellPresenter = (TextFieldCellPresenter)this.target;
                Integer id = (Integer)key;
                AccessibilityData accessibilityData = (AccessibilityData)value;
                // Only ids 1 and 2 have a slot here; for example, id 2 with text "x" sets
                // secondaryTalkBack to "x".
                if (id == 1) {
                    cellPresenter.primaryTalkBack.update(accessibilityData.getAccessibilityText());
                    return;
                }
                if (id != 2) return;
                {
                    cellPresenter.secondaryTalkBack.update(accessibilityData.getAccessibilityText());
                    return;
                }
            }
            default: {
                InputWidgetPresenter inputPresenter = (InputWidgetPresenter)this.target;
                Integer id = (Integer)key;
                AccessibilityData accessibilityData = (AccessibilityData)value;
                // This branch covers ids 0 through 5, each mapped to one observable field.
                if (id == 0) {
                    inputPresenter.hintText.update(accessibilityData.getAccessibilityText());
                    return;
                }
                if (id == 1) {
                    inputPresenter.hintDescription.update(accessibilityData.getAccessibilityText());
                    return;
                }
                if (id == 2) {
                    inputPresenter.subtitleDescription.update(accessibilityData.getAccessibilityText());
                    return;
                }
                if (id == 3) {
                    inputPresenter.titleDescription.update(accessibilityData.getAccessibilityText());
                    return;
                }
                if (id == 4) {
                    inputPresenter.accessibilityTitle.update(accessibilityData.getAccessibilityText());
                    return;
                }
                if (id != 5) return;
                {
                    inputPresenter.accessibilityDescription.update(accessibilityData.getAccessibilityText());
                    return;
                }
            }
        }
    }
}
