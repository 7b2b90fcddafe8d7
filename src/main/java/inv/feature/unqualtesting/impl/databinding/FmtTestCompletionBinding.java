/*
 * Binds the fmt_test_completion layout, whose root is a FrameLayout, to twelve child views: two
 * buttons, a divider, four images and five text views. Both inflate overloads inflate the layout
 * and pass the root to bind. Bind finds each view by id in a fixed order and either constructs the
 * binding with all of them or throws for the first one it cannot find. Fields are final and set
 * once, so a binding always refers to the views of the one inflated tree.
 */
package inv.feature.unqualtesting.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.melrano.investor.R;

/**
 * View binding for layout {@code fmt_test_completion}.
 */
public final class FmtTestCompletionBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the view bind received, cast to FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button bPrimary;

  @NonNull
  public final Button bSecondary;

  /**
   * Typed View, so the layout may use any view class under the divider id.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivFailBg;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final ImageView ivSuccessBg;

  @NonNull
  public final TextView tvContinue;

  @NonNull
  public final TextView tvOperationStatus;

  @NonNull
  public final TextView tvStatusSubtitle;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private; bind is the only caller and passes only views it has found.
   */
  private FmtTestCompletionBinding(@NonNull FrameLayout rootView, @NonNull Button bPrimary, @NonNull Button bSecondary, @NonNull View divider, @NonNull ImageView ivClose, @NonNull ImageView ivFailBg, @NonNull ImageView ivLogo, @NonNull ImageView ivSuccessBg, @NonNull TextView tvContinue, @NonNull TextView tvOperationStatus, @NonNull TextView tvStatusSubtitle, @NonNull TextView tvSubtitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.bPrimary = bPrimary;
    this.bSecondary = bSecondary;
    this.divider = divider;
    this.ivClose = ivClose;
    this.ivFailBg = ivFailBg;
    this.ivLogo = ivLogo;
    this.ivSuccessBg = ivSuccessBg;
    this.tvContinue = tvContinue;
    this.tvOperationStatus = tvOperationStatus;
    this.tvStatusSubtitle = tvStatusSubtitle;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FmtTestCompletionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the inflater drops the root's layout_ attributes and the
    // caller attaches the view itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FmtTestCompletionBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fmt_test_completion, parent, false);
    // attachToParent true with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FmtTestCompletionBinding bind(@NonNull View rootView) {
    // The id of the view looked up last, named in the exception when it is missing.
    int id;
    // Lookup order decides which id is reported. If both ivLogo and tvTitle are missing, the block
    // stops at iv_logo and the exception names that id.
    missingId: {
      id = R.id.b_primary;
      Button bPrimary = ViewBindings.findChildViewById(rootView, id);
      if (bPrimary == null) {
        break missingId;
      }

      id = R.id.b_secondary;
      Button bSecondary = ViewBindings.findChildViewById(rootView, id);
      if (bSecondary == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.iv_close;
      // The result is cast to ImageView at this assignment. A view of another class with this id
      // throws ClassCastException rather than reaching the throw below.
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_fail_bg;
      ImageView ivFailBg = ViewBindings.findChildViewById(rootView, id);
      if (ivFailBg == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.iv_success_bg;
      ImageView ivSuccessBg = ViewBindings.findChildViewById(rootView, id);
      if (ivSuccessBg == null) {
        break missingId;
      }

      id = R.id.tv_continue;
      TextView tvContinue = ViewBindings.findChildViewById(rootView, id);
      if (tvContinue == null) {
        break missingId;
      }

      id = R.id.tv_operation_status;
      TextView tvOperationStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvOperationStatus == null) {
        break missingId;
      }

      id = R.id.tv_status_subtitle;
      TextView tvStatusSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvStatusSubtitle == null) {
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

      // ClassCastException here if the bound root is not a FrameLayout.
      return new FmtTestCompletionBinding((FrameLayout) rootView, bPrimary, bSecondary, divider, ivClose, ivFailBg, ivLogo, ivSuccessBg, tvContinue, tvOperationStatus, tvStatusSubtitle, tvSubtitle, tvTitle);
    }
    // The block is left only by a break right after a null result, so id here is always the one
    // whose lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
