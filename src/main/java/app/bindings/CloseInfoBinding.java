/*
 * Builds a ViewBinding over a ConstraintLayout from an inflated view: bind looks up the close
 * button and a line view by ID, then keeps the root and the button. Lookups run in order, and the
 * first missing ID ends binding with a NullPointerException naming that resource.
 */
package app.bindings;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;

import ru.melrano.investor.R;

import androidx.viewbinding.ViewBinding;

public final class CloseInfoBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView closeTopInfoBtn;

  public CloseInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView closeTopInfoBtn) {
    this.rootView = rootView;
    this.closeTopInfoBtn = closeTopInfoBtn;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CloseInfoBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its ID for the error message.
    int id;
    missingId: {
      id = R.id.close_top_info_btn;
      AppCompatImageView closeTopInfoBtn = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (closeTopInfoBtn == null) {
        break missingId;
      }

      // line_info must exist for binding to succeed, yet no reference to it is kept.
      id = R.id.line_info;
      View lineInfo = ViewBindings.findChildViewById(rootView, id);
      if (lineInfo == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the passed view is not a ConstraintLayout.
      return new CloseInfoBinding((ConstraintLayout) rootView, closeTopInfoBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
