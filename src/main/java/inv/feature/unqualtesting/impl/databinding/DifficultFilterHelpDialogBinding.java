/*
 * Binds the difficult_filter_help_dialog layout. Either inflate overload inflates the layout and
 * passes the root to bind. Bind looks up three child views by id and builds the binding only when
 * all are found, so each public field is non-null for the binding's life.
 */
package inv.feature.unqualtesting.impl.databinding;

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
 * View binding for layout {@code difficult_filter_help_dialog}.
 */
public final class DifficultFilterHelpDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View btnStartTesting;

  @NonNull
  public final TextView link;

  @NonNull
  public final TextView tvDifficultInstrumentDescription;

  /**
   * Private: only bind calls it, after every view has been found.
   */
  private DifficultFilterHelpDialogBinding(@NonNull LinearLayout rootView, @NonNull View btnStartTesting, @NonNull TextView link, @NonNull TextView tvDifficultInstrumentDescription) {
    this.rootView = rootView;
    this.btnStartTesting = btnStartTesting;
    this.link = link;
    this.tvDifficultInstrumentDescription = tvDifficultInstrumentDescription;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DifficultFilterHelpDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DifficultFilterHelpDialogBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.difficult_filter_help_dialog, parent, false);
    // Parent must be non-null when attachToParent is true. The inflater is given false, so parent
    // only supplies layout params and the view is added once, here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DifficultFilterHelpDialogBinding bind(@NonNull View rootView) {
    // The id of the view looked up last, named in the exception when it is missing.
    int id;
    missingId: {
      id = R.id.btn_start_testing;
      View btnStartTesting = ViewBindings.findChildViewById(rootView, id);
      if (btnStartTesting == null) {
        break missingId;
      }

      id = R.id.link;
      // The result is cast to TextView at this assignment, so another view class under this id
      // throws ClassCastException. btnStartTesting is typed View and takes any class.
      TextView link = ViewBindings.findChildViewById(rootView, id);
      if (link == null) {
        break missingId;
      }

      id = R.id.tv_difficult_instrument_description;
      TextView tvDifficultInstrumentDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDifficultInstrumentDescription == null) {
        break missingId;
      }

      return new DifficultFilterHelpDialogBinding((LinearLayout) rootView, btnStartTesting, link, tvDifficultInstrumentDescription);
    }
    // Example: with link absent, id still holds R.id.link, so the message names it in
    // package:id/link form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
