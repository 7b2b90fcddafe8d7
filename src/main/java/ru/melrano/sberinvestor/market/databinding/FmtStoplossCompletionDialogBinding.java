/*
 * Binds fmt_stoploss_completion_dialog: a LinearLayout root with a close control, a second action
 * typed as TextView, a logo image, and title, subtitle and price texts. bind checks the six ids in
 * the written order and throws NullPointerException on the first absent one. Otherwise it builds
 * the holder.
 */
package ru.melrano.sberinvestor.market.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.melrano.investor.R;

/**
 * View binding for layout {@code fmt_stoploss_completion_dialog}.
 */
public final class FmtStoplossCompletionDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as plain View, so callers get only View methods, such as click listeners, without a
   * cast.
   */
  @NonNull
  public final View bClose;

  /**
   * Typed as TextView; the lookup accepts a TextView or any subclass under b_one_more, and throws
   * ClassCastException for anything else.
   */
  @NonNull
  public final TextView bOneMore;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private; bind supplies every argument after its null check, so no field is null.
   */
  private FmtStoplossCompletionDialogBinding(@NonNull LinearLayout rootView, @NonNull View bClose, @NonNull TextView bOneMore, @NonNull ImageView ivLogo, @NonNull TextView tvPrice, @NonNull TextView tvSubtitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.bClose = bClose;
    this.bOneMore = bOneMore;
    this.ivLogo = ivLogo;
    this.tvPrice = tvPrice;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FmtStoplossCompletionDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FmtStoplossCompletionDialogBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so bind always gets this layout's root; attaching with a null
    // parent throws NullPointerException.
    View root = inflater.inflate(R.layout.fmt_stoploss_completion_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FmtStoplossCompletionDialogBinding bind(@NonNull View rootView) {
    // The id of the view looked up last, named in the exception when it is missing.
    int id;
    missingId: {
      // Example: with iv_logo missing, b_close and b_one_more are found, then id becomes
      // R.id.iv_logo. That lookup returns null, so the message ends with the iv_logo resource
      // name.
      id = R.id.b_close;
      View bClose = ViewBindings.findChildViewById(rootView, id);
      if (bClose == null) {
        break missingId;
      }

      id = R.id.b_one_more;
      TextView bOneMore = ViewBindings.findChildViewById(rootView, id);
      if (bOneMore == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_subtitle;
      TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new FmtStoplossCompletionDialogBinding((LinearLayout) rootView, bClose, bOneMore, ivLogo, tvPrice, tvSubtitle, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
