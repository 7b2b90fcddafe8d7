/*
 * Wraps an inflated CardView that is the layout root. getRoot hands the same instance back as a
 * View.
 */
package app.binding7;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

public final class CardViewBinding implements ViewBinding{
  @NonNull
  public final CardView rootView;

  public CardViewBinding(@NonNull CardView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
