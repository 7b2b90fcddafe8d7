/*
 * Holds a TextView root and a second TextView reference for view binding. Both come straight from
 * the constructor, and getRoot returns the first.
 */
package app.lesson.binding;

import android.view.View;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

public final class DualTextBinding implements ViewBinding {
  public final TextView rootView;

  public final TextView textView;

  public DualTextBinding(TextView rootView, TextView textView) {
    this.rootView = rootView;
    this.textView = textView;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }
}
