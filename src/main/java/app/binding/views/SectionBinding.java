/*
 * Holds a root, three views and two TextViews for several layouts, all passed to one constructor
 * together with the kind. getRoot returns the root object for every kind; for kind 1 it first
 * casts it to LinearLayout, which throws ClassCastException if the root is of another class.
 */
package app.binding.views;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

public final class SectionBinding implements ViewBinding {
  // Selects which layout variant this binding holds.
  public final int kind;
  public final View root;
  public final View firstView;
  public final View secondView;
  public final TextView firstText;
  public final TextView secondText;
  public final View lastView;

  public SectionBinding(View root, View firstView, View secondView, TextView firstText,
      TextView secondText, View lastView, int kind) {
    this.kind = kind;
    this.root = root;
    this.firstView = firstView;
    this.secondView = secondView;
    this.firstText = firstText;
    this.secondText = secondText;
    this.lastView = lastView;
  }

  @Override
  public final View getRoot() {
    View root = this.root;
    switch (kind) {
      case 1:
        root = (LinearLayout) root;
        break;
      default:
        break;
    }
    return root;
  }
}
