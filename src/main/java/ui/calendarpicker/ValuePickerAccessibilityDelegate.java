/*
 * Describes a value picker row to accessibility services as a button whose click action is spoken
 * with the choose label. It uses the holder's text view as its context.
 */
package ui.calendarpicker;

import android.content.Context;
import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;

import ru.melrano.investor.R;

public final class ValuePickerAccessibilityDelegate extends androidx.core.view.AccessibilityDelegateCompat {
 public final ValuePickerHolder holder;

 @Override
 public final void onInitializeAccessibilityNodeInfo(final View host, androidx.core.view.accessibility.AccessibilityNodeInfoCompat info) {
  AccessibilityNodeInfo nodeInfo = info.unwrap();
  // The super call fills the default node info first, then the role and action are added on top.
  super.onInitializeAccessibilityNodeInfo(host, info);
  Context context = this.holder.textView.getContext();
  info.setRoleDescription((CharSequence) context.getString(R.string.ds_talkback_button));
   String chooseLabel = context.getString(R.string.ds_talkback_choose);
  // Action id 16 is AccessibilityNodeInfo.ACTION_CLICK, so this gives the click action the choose
  // label.
  androidx.core.view.accessibility.AccessibilityNodeInfoCompat.AccessibilityActionCompat clickAction = new androidx.core.view.accessibility.AccessibilityNodeInfoCompat.AccessibilityActionCompat(16, chooseLabel);
  info.addAction(clickAction);
 }

 public ValuePickerAccessibilityDelegate(ValuePickerHolder holder) {
  super();
  this.holder = holder;
 }
}
