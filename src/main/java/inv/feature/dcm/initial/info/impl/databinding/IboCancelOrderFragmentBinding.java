package inv.feature.dcm.initial.info.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import ru.melrano.investor.R;

/**
 * View binding for layout {@code ibo_cancel_order_fragment}.
 */
public final class IboCancelOrderFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  // The layout holds a inv.design.components.appbar.DesignCollapsingNavBarLayout; typed here by the supertype that the build compiles.
  @NonNull
  public final AppBarLayout errorLayout;

  @NonNull
  public final ProgressBar loader;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  private IboCancelOrderFragmentBinding(@NonNull LinearLayout rootView, @NonNull AppBarLayout errorLayout, @NonNull ProgressBar loader, @NonNull SwipeRefreshLayout swipeRefresh) {
    this.rootView = rootView;
    this.errorLayout = errorLayout;
    this.loader = loader;
    this.swipeRefresh = swipeRefresh;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IboCancelOrderFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IboCancelOrderFragmentBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ibo_cancel_order_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IboCancelOrderFragmentBinding bind(@NonNull View rootView) {
    // The id of the view looked up last, named in the exception when it is missing.
    int id;
    missingId: {
      id = R.id.error_layout;
      AppBarLayout errorLayout = ViewBindings.findChildViewById(rootView, id);
      if (errorLayout == null) {
        break missingId;
      }

      id = R.id.loader;
      ProgressBar loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      id = R.id.swipe_refresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      return new IboCancelOrderFragmentBinding((LinearLayout) rootView, errorLayout, loader, swipeRefresh);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
