package inv.feature.unqualtesting.impl.databinding;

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
 * View binding for layout {@code fmt_test_completion}.
 */
public final class FmtTestCompletionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView bPrimary;

  @NonNull
  public final TextView bSecondary;

  @NonNull
  public final View divider;

  @NonNull
  public final View isHuawei;

  @NonNull
  public final ImageView ivFailBg;

  @NonNull
  public final ImageView ivSuccessBg;

  @NonNull
  public final TextView tvStatusSubtitle;

  @NonNull
  public final TextView tvSubtitle;

  private FmtTestCompletionBinding(@NonNull LinearLayout rootView, @NonNull TextView bPrimary, @NonNull TextView bSecondary, @NonNull View divider, @NonNull View isHuawei, @NonNull ImageView ivFailBg, @NonNull ImageView ivSuccessBg, @NonNull TextView tvStatusSubtitle, @NonNull TextView tvSubtitle) {
    this.rootView = rootView;
    this.bPrimary = bPrimary;
    this.bSecondary = bSecondary;
    this.divider = divider;
    this.isHuawei = isHuawei;
    this.ivFailBg = ivFailBg;
    this.ivSuccessBg = ivSuccessBg;
    this.tvStatusSubtitle = tvStatusSubtitle;
    this.tvSubtitle = tvSubtitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FmtTestCompletionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FmtTestCompletionBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fmt_test_completion, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FmtTestCompletionBinding bind(@NonNull View rootView) {
    // The id of the view looked up last, named in the exception when it is missing.
    int id;
    missingId: {
      id = R.id.b_primary;
      TextView bPrimary = ViewBindings.findChildViewById(rootView, id);
      if (bPrimary == null) {
        break missingId;
      }

      id = R.id.b_secondary;
      TextView bSecondary = ViewBindings.findChildViewById(rootView, id);
      if (bSecondary == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.is_huawei;
      View isHuawei = ViewBindings.findChildViewById(rootView, id);
      if (isHuawei == null) {
        break missingId;
      }

      id = R.id.iv_fail_bg;
      ImageView ivFailBg = ViewBindings.findChildViewById(rootView, id);
      if (ivFailBg == null) {
        break missingId;
      }

      id = R.id.iv_success_bg;
      ImageView ivSuccessBg = ViewBindings.findChildViewById(rootView, id);
      if (ivSuccessBg == null) {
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

      return new FmtTestCompletionBinding((LinearLayout) rootView, bPrimary, bSecondary, divider, isHuawei, ivFailBg, ivSuccessBg, tvStatusSubtitle, tvSubtitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
