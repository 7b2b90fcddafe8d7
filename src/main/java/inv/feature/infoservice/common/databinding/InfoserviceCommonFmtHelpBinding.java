/*
 * Binds the help layout's root LinearLayout and six required views: a data container, an error
 * view and its container, a collapsing nav-bar header, an info text view, and a loading navigation
 * view held as a plain View. Inflation can attach the root to a parent. Then bind looks up each
 * view in order, builds the binding once all are found, and otherwise throws, naming the first
 * missing one.
 */
package inv.feature.infoservice.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import inv.design.components.appbar.DesignCollapsingNavBarLayout;
import inv.design.view.errors.DesignErrorWithButtonView;

import ru.melrano.investor.R;

/**
 * View binding for layout {@code infoservice_common_fmt_help}.
 */
public final class InfoserviceCommonFmtHelpBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout dataContainer;

  @NonNull
  public final DesignErrorWithButtonView error;

  @NonNull
  public final LinearLayout errorContainer;

  @NonNull
  public final DesignCollapsingNavBarLayout header;

  @NonNull
  public final TextView infoView;

  /**
   * Typed as a plain View, so only View members are reachable without a cast.
   */
  @NonNull
  public final View loadingNavigation;

  private InfoserviceCommonFmtHelpBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout dataContainer, @NonNull DesignErrorWithButtonView error, @NonNull LinearLayout errorContainer, @NonNull DesignCollapsingNavBarLayout header, @NonNull TextView infoView, @NonNull View loadingNavigation) {
    this.rootView = rootView;
    this.dataContainer = dataContainer;
    this.error = error;
    this.errorContainer = errorContainer;
    this.header = header;
    this.infoView = infoView;
    this.loadingNavigation = loadingNavigation;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InfoserviceCommonFmtHelpBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root is left detached and takes no layout params from one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InfoserviceCommonFmtHelpBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The root is inflated against the parent for its layout params and attached only when asked;
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.infoservice_common_fmt_help, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InfoserviceCommonFmtHelpBinding bind(@NonNull View rootView) {
    // The id of the view looked up last, named in the exception when it is missing.
    int id;
    // A failed lookup breaks past the return to the throw, and id still holds that view's id. For
    // example, with info_view absent the message names info_view, and loading_navigation is never
    // looked up.
    missingId: {
      id = R.id.data_container;
      LinearLayout dataContainer = ViewBindings.findChildViewById(rootView, id);
      if (dataContainer == null) {
        break missingId;
      }

      id = R.id.error;
      DesignErrorWithButtonView error = ViewBindings.findChildViewById(rootView, id);
      if (error == null) {
        break missingId;
      }

      id = R.id.error_container;
      LinearLayout errorContainer = ViewBindings.findChildViewById(rootView, id);
      if (errorContainer == null) {
        break missingId;
      }

      id = R.id.header;
      DesignCollapsingNavBarLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.info_view;
      TextView infoView = ViewBindings.findChildViewById(rootView, id);
      if (infoView == null) {
        break missingId;
      }

      id = R.id.loading_navigation;
      View loadingNavigation = ViewBindings.findChildViewById(rootView, id);
      if (loadingNavigation == null) {
        break missingId;
      }

      // The root must be a LinearLayout, else the cast throws.
      return new InfoserviceCommonFmtHelpBinding((LinearLayout) rootView, dataContainer, error, errorContainer, header, infoView, loadingNavigation);
    }
    // getResourceName gives the full resource name, which the message carries.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
