package app.cell.view;

import ru.melrano.mobile.core.efs.workflow2.processor.strategy.protocols.talkback.model.AccessibilityData;

/**
 * Moved unchanged out of AccessibilityConsumer.accept (app/cell/view/AccessibilityConsumer.java):
 * its case 0, the text field cell's, since TextFieldCellPresenter still waits outside the build.
 * It goes back into that switch when the cell presenter joins the build.
 */
final class AccessibilityConsumerOutlines {
    void accept(int kind, Object target, Object key, Object value) {
        switch (kind) {
            case 0: {
                // Pairing kind 0 with any other presenter type fails on this cast.
                TextFieldCellPresenter cellPresenter = (TextFieldCellPresenter)target;
                // Keys must be non-null Integers, because the comparisons below unbox them.
                Integer id = (Integer)key;
                AccessibilityData accessibilityData = (AccessibilityData)value;
                // Id 1 feeds the primary text and id 2 the secondary; every other id is ignored.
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
        }
    }
}
