/*
 * Changes only two properties of the node the superclass fills in: the reported class name and one
 * added click action.
 */
package app.select.holders;

import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.Button;

// Makes assistive services announce the field as a clickable button.
public final class AccessibilityButtonDelegate extends View.AccessibilityDelegate {
  @Override
  public final void onInitializeAccessibilityNodeInfo(View view, AccessibilityNodeInfo accessibilityNodeInfo) {
    // super runs first so the default node properties are in place. Setting the class name
    // afterwards keeps it from being replaced by the view's own class.
    super.onInitializeAccessibilityNodeInfo(view, accessibilityNodeInfo);
    // The node gets the fully qualified Button class name, which is the form setClassName takes.
    Class<Button> button = Button.class;
    String string = button.getName();
    accessibilityNodeInfo.setClassName((CharSequence)string);
    AccessibilityNodeInfo.AccessibilityAction accessibilityAction = AccessibilityNodeInfo.AccessibilityAction.ACTION_CLICK;
    accessibilityNodeInfo.addAction(accessibilityAction);
  }
}
