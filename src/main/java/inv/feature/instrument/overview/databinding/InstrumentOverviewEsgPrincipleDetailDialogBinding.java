/*
 * Binds the ESG principle detail dialog: a LinearLayout with a description text and a learn-more
 * view. bind looks up description and then learn_more, and throws a NullPointerException naming
 * the first one missing. inflate builds the tree, attaches it when asked and then goes through
 * bind.
 */
package inv.feature.instrument.overview.databinding;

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
 * View binding for layout {@code instrument_overview_esg_principle_detail_dialog}.
 */
public final class InstrumentOverviewEsgPrincipleDetailDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView description;

  @NonNull
  public final View learnMore;

  /**
   * Private, so every instance has passed bind's null checks.
   */
  private InstrumentOverviewEsgPrincipleDetailDialogBinding(@NonNull LinearLayout rootView, @NonNull TextView description, @NonNull View learnMore) {
    this.rootView = rootView;
    this.description = description;
    this.learnMore = learnMore;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InstrumentOverviewEsgPrincipleDetailDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InstrumentOverviewEsgPrincipleDetailDialogBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so parent only provides layout params; attaching is the addView
    // below and needs a non-null parent.
    View root = inflater.inflate(R.layout.instrument_overview_esg_principle_detail_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InstrumentOverviewEsgPrincipleDetailDialogBinding bind(@NonNull View rootView) {
    // The id of the view looked up last, named in the exception when it is missing.
    int id;
    // Each failed lookup breaks here with id still naming that view. If both are missing, only
    // description is reported.
    missingId: {
      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.learn_more;
      // Typed as plain View, so any view class the layout uses for learn_more is accepted.
      View learnMore = ViewBindings.findChildViewById(rootView, id);
      if (learnMore == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the root is not a LinearLayout.
      return new InstrumentOverviewEsgPrincipleDetailDialogBinding((LinearLayout) rootView, description, learnMore);
    }
    // getResourceName gives the id's package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
