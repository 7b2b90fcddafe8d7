/*
 * Makes screen readers announce the host view as a Button or as a plain TextView, depending on the
 * flag fixed at construction. It also keeps the default delegate from filling in events that
 * report only a window text change.
 */
package app.accessibility2;

import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

public final class ButtonRoleDelegate extends androidx.core.view.AccessibilityDelegateCompat {

    public final boolean asButton;

    public ButtonRoleDelegate(boolean asButton) {
        this.asButton = asButton;
    }

    /**
     * A pure text change returns before the default delegate fills in the event. The check uses
     * equality, so a change mask that combines text with other types still goes through super.
     */
    @Override
    public void onInitializeAccessibilityEvent(View host, AccessibilityEvent event) {
        // события об изменении текста окна не отправляем
        if (event.getEventType() == AccessibilityEvent.TYPE_WINDOW_CONTENT_CHANGED &&
            event.getContentChangeTypes() == AccessibilityEvent.CONTENT_CHANGE_TYPE_TEXT) {
            return;
        }
        super.onInitializeAccessibilityEvent(host, event);
    }


    @Override
    public void onInitializeAccessibilityNodeInfo(final View host,
            final AccessibilityNodeInfoCompat info) {

        // исходный делегат заполняет информацию, затем задаём класс элемента
        super.onInitializeAccessibilityNodeInfo(host, info);

        // The class name is set after super, so it replaces whatever class the default fill wrote.
        if (asButton) {
            info.setClassName(Button.class.getCanonicalName());
        } else {
            info.setClassName(TextView.class.getCanonicalName());
        }
    }

}
