/*
 * Keeps a TextView root together with a titleView reference; getRoot returns the root TextView so
 * the caller can display the layout.
 */
package app.ui.binding7;

import android.view.View;
import android.widget.TextView;

public final class TextPairBinding implements androidx.viewbinding.ViewBinding {
  public final TextView rootView;

  public final TextView titleView;

  public TextPairBinding(TextView rootView, TextView titleView) {
    this.rootView = rootView;
    this.titleView = titleView;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }
}
