/*
 * Binds fmt_dialog_qualified, a LinearLayout root with a back view typed as View and an info
 * TextView. inflate builds the tree and delegates to bind. bind checks button_back before
 * button_info and throws NullPointerException naming the first one missing.
 */
package ru.melrano.sberinvestor.market.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.melrano.investor.R;

/**
 * View binding for layout {@code fmt_dialog_qualified}.
 */
public final class FmtDialogQualifiedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Only View is guaranteed for buttonBack, so anything beyond View methods needs a cast.
   */
  @NonNull
  public final View buttonBack;

  @NonNull
  public final TextView buttonInfo;

  private FmtDialogQualifiedBinding(@NonNull LinearLayout rootView, @NonNull View buttonBack, @NonNull TextView buttonInfo) {
    this.rootView = rootView;
    this.buttonBack = buttonBack;
    this.buttonInfo = buttonInfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FmtDialogQualifiedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FmtDialogQualifiedBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only, and attachToParent true requires a non-null parent for
    // addView below.
    View root = inflater.inflate(R.layout.fmt_dialog_qualified, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FmtDialogQualifiedBinding bind(@NonNull View rootView) {
    // The id of the view looked up last, named in the exception when it is missing.
    int id;
    // On a break, id names the failed lookup: when button_back is missing, the message names it
    // and button_info is never searched.
    missingId: {
      id = R.id.button_back;
      View buttonBack = ViewBindings.findChildViewById(rootView, id);
      if (buttonBack == null) {
        break missingId;
      }

      id = R.id.button_info;
      TextView buttonInfo = ViewBindings.findChildViewById(rootView, id);
      if (buttonInfo == null) {
        break missingId;
      }

      // Both children were found; the cast throws ClassCastException if the root is not a
      // LinearLayout.
      return new FmtDialogQualifiedBinding((LinearLayout) rootView, buttonBack, buttonInfo);
    }
    // Resolves the failed id to its readable resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
