/*
 * Mutable holder of chip data whose texts start as empty AccessibilityCharSequence values, icon as
 * Icon.Factory.gone(), value as an empty string, and both flags as false.
 */
package solrinix;

import ru.pellalor.nova.components.icon.Icon;
import ru.pellalor.nova.core.utils.accessibility.AccessibilityCharSequence;

public final class SuggestChipModel {
    public AccessibilityCharSequence primaryText = new AccessibilityCharSequence("", "");
    public AccessibilityCharSequence secondaryText = new AccessibilityCharSequence("", "");
    public AccessibilityCharSequence alternateText = new AccessibilityCharSequence("", "");
    public AccessibilityCharSequence hintText = new AccessibilityCharSequence("", "");
    public Icon icon = Icon.Factory.gone();
    public String value = "";
    public boolean selected;
    public boolean closeable;
}
