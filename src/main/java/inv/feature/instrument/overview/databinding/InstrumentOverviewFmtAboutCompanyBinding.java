/*
 * Binds the about-company screen: a toolbar with a scrolling title, tabs, the company description,
 * authors and their container, an error view and the disclaimer block. bind finds the views by id
 * in a fixed order and throws a NullPointerException naming the first one missing. The disclaimer
 * is found as a plain view and handed to InstrumentOverviewAboutCompanyDisclaimerBinding.bind, so
 * this binding exposes that nested binding rather than the view.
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

import com.google.android.material.appbar.MaterialToolbar;
import inv.design.view.text.MarqueeIntervalTextView;
import inv.feature.instrument.core.ui.InstrumentErrorView;
import ru.melrano.investor.R;

/**
 * View binding for layout {@code instrument_overview_fmt_about_company}.
 */
public final class InstrumentOverviewFmtAboutCompanyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView authors;

  @NonNull
  public final LinearLayout authorsContainer;

  @NonNull
  public final TextView companyDescription;

  /**
   * A nested binding whose getRoot is the disclaimer view; its link and text are reached through
   * its fields.
   */
  @NonNull
  public final InstrumentOverviewAboutCompanyDisclaimerBinding disclaimer;

  @NonNull
  public final InstrumentErrorView instrumentError;

  @NonNull
  public final LinearLayout tabs;

  @NonNull
  public final MarqueeIntervalTextView title;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Private, so instances come only from bind, after every view and the nested binding have been
   * built.
   */
  private InstrumentOverviewFmtAboutCompanyBinding(@NonNull LinearLayout rootView, @NonNull TextView authors, @NonNull LinearLayout authorsContainer, @NonNull TextView companyDescription, @NonNull InstrumentOverviewAboutCompanyDisclaimerBinding disclaimer, @NonNull InstrumentErrorView instrumentError, @NonNull LinearLayout tabs, @NonNull MarqueeIntervalTextView title, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.authors = authors;
    this.authorsContainer = authorsContainer;
    this.companyDescription = companyDescription;
    this.disclaimer = disclaimer;
    this.instrumentError = instrumentError;
    this.tabs = tabs;
    this.title = title;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InstrumentOverviewFmtAboutCompanyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InstrumentOverviewFmtAboutCompanyBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching; parent only supplies layout params, and the addView
    // below needs it non-null.
    View root = inflater.inflate(R.layout.instrument_overview_fmt_about_company, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InstrumentOverviewFmtAboutCompanyBinding bind(@NonNull View rootView) {
    // The id of the view looked up last, named in the exception when it is missing.
    int id;
    // The lookups run authors, authors_container, company_description, disclaimer,
    // instrument_error, tabs, title, toolbar. With several views missing, the earliest in this
    // order is the one reported.
    missingId: {
      id = R.id.authors;
      TextView authors = ViewBindings.findChildViewById(rootView, id);
      if (authors == null) {
        break missingId;
      }

      id = R.id.authors_container;
      LinearLayout authorsContainer = ViewBindings.findChildViewById(rootView, id);
      if (authorsContainer == null) {
        break missingId;
      }

      id = R.id.company_description;
      TextView companyDescription = ViewBindings.findChildViewById(rootView, id);
      if (companyDescription == null) {
        break missingId;
      }

      id = R.id.disclaimer;
      // Found as a plain View because only its children are needed; the nested bind below takes it
      // as its root.
      View disclaimer = ViewBindings.findChildViewById(rootView, id);
      if (disclaimer == null) {
        break missingId;
      }
      // Runs before the remaining lookups. A disclaimer lacking one of its own children therefore
      // throws from the nested bind, naming that child, even if later views here are missing too.
      // That bind also casts the disclaimer view to LinearLayout.
      InstrumentOverviewAboutCompanyDisclaimerBinding disclaimerBinding = InstrumentOverviewAboutCompanyDisclaimerBinding.bind(disclaimer);

      id = R.id.instrument_error;
      InstrumentErrorView instrumentError = ViewBindings.findChildViewById(rootView, id);
      if (instrumentError == null) {
        break missingId;
      }

      id = R.id.tabs;
      LinearLayout tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      id = R.id.title;
      MarqueeIntervalTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The nested binding, not the disclaimer view, fills the disclaimer slot. The root must be a
      // LinearLayout, or this cast throws.
      return new InstrumentOverviewFmtAboutCompanyBinding((LinearLayout) rootView, authors, authorsContainer, companyDescription, disclaimerBinding, instrumentError, tabs, title, toolbar);
    }
    // The message names the missing view by its package:type/entry resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
