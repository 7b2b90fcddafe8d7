/*
 * Abstract description of one suggest chip that the adapter reads when binding; selection is the
 * one property with a setter.
 */
package solrinix;

import ru.pellalor.nova.components.icon.Icon;
import ru.pellalor.nova.core.utils.accessibility.AccessibilityCharSequence;

public abstract class SuggestChipItem {
    public abstract AccessibilityCharSequence getPrimaryText();

    public abstract Icon getIcon();

    /**
     * SuggestChipAdapter shows this instead of the primary text when its uiValue is not empty.
     */
    public abstract AccessibilityCharSequence getAlternateText();

    public abstract AccessibilityCharSequence getHintText();

    public abstract AccessibilityCharSequence getSecondaryText();

    public abstract String getValue();

    public abstract boolean isCloseable();

    public abstract boolean isSelected();

    public abstract void setSelected(boolean selected);
}
