/*
 * Inflates or wraps the ipo_cancel_order_fragment layout. It exposes the collapsing app bar,
 * content frame, loader, list and swipe container, plus three nested bindings for the empty, error
 * and footer blocks. bind walks the children in a fixed order, and passes each nested block, once
 * found by id, straight to that block's own bind, so the whole tree is checked before the
 * constructor runs. The first missing view ends bind with a NullPointerException naming it. A view
 * missing inside a nested block throws from that block's bind with the inner id instead.
 */
package inv.feature.ipo.info.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import inv.design.components.appbar.DesignProductCollapsingAppBarLayout;
import ru.melrano.investor.R;

/**
 * View binding for layout {@code ipo_cancel_order_fragment}.
 */
public final class IpoCancelOrderFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DesignProductCollapsingAppBarLayout appBar;

  @NonNull
  public final FrameLayout content;

  /**
   * Built from the view with id error_view by IpoCancelOrderEmptyViewBinding.bind, which requires
   * empty_container and toolbar_list inside it.
   */
  @NonNull
  public final IpoCancelOrderEmptyViewBinding errorView;

  /**
   * Built from the view with id error_container, not error_state; its bind requires
   * ds_zero_content_field and button_retry.
   */
  @NonNull
  public final IpoCancelOrderErrorStateBinding errorState;

  /**
   * Built from bottom_container. Its bind checks no children, so only the presence of that id
   * matters.
   */
  @NonNull
  public final IpoCancelOrderFooterBinding footer;

  @NonNull
  public final ProgressBar loader;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeLayout;

  private IpoCancelOrderFragmentBinding(@NonNull LinearLayout rootView, @NonNull DesignProductCollapsingAppBarLayout appBar, @NonNull FrameLayout content, @NonNull IpoCancelOrderEmptyViewBinding errorView, @NonNull IpoCancelOrderErrorStateBinding errorState, @NonNull IpoCancelOrderFooterBinding footer, @NonNull ProgressBar loader, @NonNull RecyclerView recyclerView, @NonNull SwipeRefreshLayout swipeLayout) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.content = content;
    this.errorView = errorView;
    this.errorState = errorState;
    this.footer = footer;
    this.loader = loader;
    this.recyclerView = recyclerView;
    this.swipeLayout = swipeLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IpoCancelOrderFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IpoCancelOrderFragmentBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that parent only lends layout params. When attachToParent is true the
    // root is added afterwards, which needs a non-null parent.
    View root = inflater.inflate(R.layout.ipo_cancel_order_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IpoCancelOrderFragmentBinding bind(@NonNull View rootView) {
    // The id of the view looked up last, named in the exception when it is missing.
    int id;
    missingId: {
      id = R.id.app_bar;
      DesignProductCollapsingAppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.content;
      FrameLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.error_view;
      View errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }
      // Each nested bind runs right after its container is found, so a fault inside the empty
      // block is reported before error_container is even looked up.
      IpoCancelOrderEmptyViewBinding binding_errorView = IpoCancelOrderEmptyViewBinding.bind(errorView);

      id = R.id.error_container;
      View errorState = ViewBindings.findChildViewById(rootView, id);
      if (errorState == null) {
        break missingId;
      }
      // The cast in IpoCancelOrderErrorStateBinding.bind throws ClassCastException if
      // error_container is not a ConstraintLayout.
      IpoCancelOrderErrorStateBinding binding_errorState = IpoCancelOrderErrorStateBinding.bind(errorState);

      id = R.id.bottom_container;
      View footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }
      // The footer bind only casts, so it adds no id checks of its own.
      IpoCancelOrderFooterBinding binding_footer = IpoCancelOrderFooterBinding.bind(footer);

      id = R.id.loader;
      ProgressBar loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.swipe_layout;
      SwipeRefreshLayout swipeLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeLayout == null) {
        break missingId;
      }

      return new IpoCancelOrderFragmentBinding((LinearLayout) rootView, appBar, content, binding_errorView, binding_errorState, binding_footer, loader, recyclerView, swipeLayout);
    }
    // id names the lookup that broke out. For example, a layout without recycler_view leaves id at
    // R.id.recycler_view for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
