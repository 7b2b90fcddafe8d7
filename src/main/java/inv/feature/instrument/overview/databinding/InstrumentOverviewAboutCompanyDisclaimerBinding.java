/*
 * Binds the disclaimer block of the about-company screen: a LinearLayout holding a link and the
 * disclaimer text. bind looks the two views up in order and throws a NullPointerException naming
 * the first one missing. Besides standing alone through inflate, this binding is built by
 * InstrumentOverviewFmtAboutCompanyBinding.bind over that screen's disclaimer view, so its checks
 * then run as part of that screen's bind.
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

import com.google.android.material.textview.MaterialTextView;
import ru.melrano.investor.R;

/**
 * View binding for layout {@code instrument_overview_about_company_disclaimer}.
 */
public final class InstrumentOverviewAboutCompanyDisclaimerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView disclaimerLink;

  // The layout holds a inv.coreui.view.MaterialTextView; typed here by the supertype that the build compiles.
  @NonNull
  public final MaterialTextView disclaimerText;

  /**
   * Private, so instances come only from bind, after both views have been found.
   */
  private InstrumentOverviewAboutCompanyDisclaimerBinding(@NonNull LinearLayout rootView,
      @NonNull TextView disclaimerLink, @NonNull MaterialTextView disclaimerText) {
    this.rootView = rootView;
    this.disclaimerLink = disclaimerLink;
    this.disclaimerText = disclaimerText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InstrumentOverviewAboutCompanyDisclaimerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InstrumentOverviewAboutCompanyDisclaimerBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // false leaves attaching to the addView below, while parent, which must be non-null when
    // attachToParent is true, still supplies the root's layout params.
    View root = inflater.inflate(R.layout.instrument_overview_about_company_disclaimer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InstrumentOverviewAboutCompanyDisclaimerBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so after a break it names the missing view in the exception.
    int id;
    missingId: {
      id = R.id.disclaimer_link;
      TextView disclaimerLink = ViewBindings.findChildViewById(rootView, id);
      if (disclaimerLink == null) {
        break missingId;
      }

      id = R.id.disclaimer_text;
      // findChildViewById's generic result is cast to the declared MaterialTextView on assignment.
      // A view with this id that is not a MaterialTextView therefore throws ClassCastException
      // here rather than failing the null check.
      MaterialTextView disclaimerText = ViewBindings.findChildViewById(rootView, id);
      if (disclaimerText == null) {
        break missingId;
      }

      // The root passed to bind must be a LinearLayout, or this cast throws.
      return new InstrumentOverviewAboutCompanyDisclaimerBinding((LinearLayout) rootView, disclaimerLink, disclaimerText);
    }
    // The message carries the resource name in package:type/entry form, not the numeric id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
