/*
 * Binds the over-the-counter hint dialog's layout. inflate creates the view tree and passes its
 * root to bind. bind looks up the description and then the ok button, in that order, before
 * building the binding through the private constructor.
 */
package ui.holders;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.melrano.investor.R;

/**
 * The over-the-counter hint dialog's views: the description with its link and the ok button.
 */
public final class InstrumentOverviewOtcHintDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView description;

  @NonNull
  public final Button ok;

  private InstrumentOverviewOtcHintDialogBinding(@NonNull LinearLayout rootView, @NonNull TextView description, @NonNull Button ok) {
    this.rootView = rootView;
    this.description = description;
    this.ok = ok;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InstrumentOverviewOtcHintDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflating unattached and adding the root by hand keeps bind working on the dialog root.
   * attachToParent true needs a non-null parent.
   */
  @NonNull
  public static InstrumentOverviewOtcHintDialogBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.instrument_overview_otc_hint_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * When the description is missing, id still holds R.id.description, the exception names it, and
   * the ok button is never looked up. The cast to LinearLayout needs the layout root to be one.
   */
  @NonNull
  public static InstrumentOverviewOtcHintDialogBinding bind(@NonNull View rootView) {
    // The id of the view looked up last, named in the exception when it is missing.
    int id;
    missingId: {
      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.ok;
      Button ok = ViewBindings.findChildViewById(rootView, id);
      if (ok == null) {
        break missingId;
      }

      return new InstrumentOverviewOtcHintDialogBinding((LinearLayout) rootView, description, ok);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
