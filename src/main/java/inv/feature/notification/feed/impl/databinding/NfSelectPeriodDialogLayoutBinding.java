/*
 * Binds the period picker dialog's layout, its options list and its title, to typed fields. Both
 * inflate overloads go through bind, which finds rv_options and then title among the root's
 * descendants and throws, naming the first one missing. A returned binding therefore always has
 * both views.
 */
package inv.feature.notification.feed.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.melrano.investor.R;

/**
 * View binding for layout {@code nf_select_period_dialog_layout}.
 */
public final class NfSelectPeriodDialogLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvOptions;

  @NonNull
  public final TextView title;

  private NfSelectPeriodDialogLayoutBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView rvOptions, @NonNull TextView title) {
    this.rootView = rootView;
    this.rvOptions = rvOptions;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NfSelectPeriodDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout parameters built from a container; the caller that
    // adds it somewhere supplies them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NfSelectPeriodDialogLayoutBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout parameters here; the root is added only when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.nf_select_period_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NfSelectPeriodDialogLayoutBinding bind(@NonNull View rootView) {
    // The id of the view looked up last, named in the exception when it is missing.
    int id;
    missingId: {
      id = R.id.rv_options;
      // The lookup skips the root view itself, so an id placed on the root is reported as missing.
      RecyclerView rvOptions = ViewBindings.findChildViewById(rootView, id);
      if (rvOptions == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The layout's root must be a LinearLayout, or this cast throws ClassCastException.
      return new NfSelectPeriodDialogLayoutBinding((LinearLayout) rootView, rvOptions, title);
    }
    // For example, with rv_options found and title absent, id is still R.id.title when the break
    // lands here, and the message names "<package>:id/title".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
