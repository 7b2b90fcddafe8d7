/*
 * Binds the fmt_history_details layout to typed references: a ConstraintLayout root holding a
 * cancel button, a repeat button, a RecyclerView and a toolbar. Both inflate overloads end in
 * bind, which looks each view up once. Callers then read the public fields with no further
 * lookups. A missing view fails at bind time, with its resource name in the message.
 */
package inv.feature.history.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import ru.melrano.investor.R;

/**
 * View binding for layout {@code fmt_history_details}.
 */
public final class FmtHistoryDetailsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton cancelButton;

  @NonNull
  public final RecyclerView historyDetailsRv;

  @NonNull
  public final MaterialButton repeatButton;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Private, so bind is the only caller, and bind passes each view only after checking that it is
   * non-null.
   */
  private FmtHistoryDetailsBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton cancelButton, @NonNull RecyclerView historyDetailsRv, @NonNull MaterialButton repeatButton, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.historyDetailsRv = historyDetailsRv;
    this.repeatButton = repeatButton;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FmtHistoryDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FmtHistoryDetailsBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only so that the root's layout attributes are read
    // against it. Attaching is left to the next step, so attachToParent true with a null parent
    // throws a NullPointerException at addView.
    View root = inflater.inflate(R.layout.fmt_history_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FmtHistoryDetailsBinding bind(@NonNull View rootView) {
    // The id of the view looked up last, named in the exception when it is missing.
    int id;
    // Each lookup runs in the order below, and the first null breaks out of this block, so only
    // the first missing view is reported. For example, with no repeat_button the toolbar is never
    // searched for.
    missingId: {
      id = R.id.cancel_button;
      MaterialButton cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.history_details_rv;
      RecyclerView historyDetailsRv = ViewBindings.findChildViewById(rootView, id);
      if (historyDetailsRv == null) {
        break missingId;
      }

      id = R.id.repeat_button;
      MaterialButton repeatButton = ViewBindings.findChildViewById(rootView, id);
      if (repeatButton == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new FmtHistoryDetailsBinding((ConstraintLayout) rootView, cancelButton, historyDetailsRv, repeatButton, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
