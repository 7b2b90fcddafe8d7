/*
 * Binds the ibo_list_fragment_layout layout by finding an error container, an error view, a promo
 * collapsing app bar header and a recycler view under a LinearLayout root. bind searches in that
 * order and throws at the first one missing. Both inflate overloads create the tree and pass it to
 * bind, so a returned binding always holds all four views.
 */
package inv.feature.dcm.initial.info.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import inv.design.components.appbar.DesignPromoCollapsingAppBarLayout;
import ru.melrano.investor.R;
import ru.pellalor.nova.components.readonly.DesignZeroContentField;

/**
 * View binding for layout {@code ibo_list_fragment_layout}.
 */
public final class IboListFragmentLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A second LinearLayout, found by its error_container id; it is a different view from the root
   * even though they share a type.
   */
  @NonNull
  public final LinearLayout errorContainer;

  @NonNull
  public final DesignZeroContentField errorView;

  @NonNull
  public final DesignPromoCollapsingAppBarLayout header;

  @NonNull
  public final RecyclerView recyclerview;

  private IboListFragmentLayoutBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout errorContainer, @NonNull DesignZeroContentField errorView, @NonNull DesignPromoCollapsingAppBarLayout header, @NonNull RecyclerView recyclerview) {
    this.rootView = rootView;
    this.errorContainer = errorContainer;
    this.errorView = errorView;
    this.header = header;
    this.recyclerview = recyclerview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IboListFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root detached and without layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IboListFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach here; the explicit addView does, and it needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.ibo_list_fragment_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IboListFragmentLayoutBinding bind(@NonNull View rootView) {
    // The id of the view looked up last, named in the exception when it is missing.
    int id;
    // Order is error_container, error_view, header, recyclerview. If error_view is absent, id is
    // R.id.error_view at the break, and header and recyclerview are not searched.
    missingId: {
      id = R.id.error_container;
      LinearLayout errorContainer = ViewBindings.findChildViewById(rootView, id);
      if (errorContainer == null) {
        break missingId;
      }

      id = R.id.error_view;
      DesignZeroContentField errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }

      id = R.id.header;
      DesignPromoCollapsingAppBarLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.recyclerview;
      RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
      if (recyclerview == null) {
        break missingId;
      }

      // Only reached with all four views found; the cast requires the root itself to be a
      // LinearLayout.
      return new IboListFragmentLayoutBinding((LinearLayout) rootView, errorContainer, errorView, header, recyclerview);
    }
    // The id left by the failed step is turned into its resource name, so the message shows which
    // view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
