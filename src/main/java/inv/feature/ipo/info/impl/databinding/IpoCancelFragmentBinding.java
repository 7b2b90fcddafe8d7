/*
 * Inflates or wraps the ipo_cancel_fragment layout and exposes its loader, list, swipe container,
 * toolbar, title and error block as typed fields. Both inflate overloads end in bind, which looks
 * up each child by id in a fixed order. bind passes the error block to
 * IpoCancelErrorViewBinding.bind, so the nested binding is built as part of this one. The first
 * missing view stops bind with a NullPointerException that names its id, so a caller never gets a
 * partly filled binding.
 */
package inv.feature.ipo.info.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import ru.melrano.investor.R;

/**
 * View binding for layout {@code ipo_cancel_fragment}.
 */
public final class IpoCancelFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A nested binding for the view with id error_view, built by IpoCancelErrorViewBinding.bind
   * rather than held as a plain view reference.
   */
  @NonNull
  public final IpoCancelErrorViewBinding errorView;

  @NonNull
  public final ProgressBar loader;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final SwipeRefreshLayout swipeLayout;

  @NonNull
  public final MaterialToolbar toolbarList;

  @NonNull
  public final TextView toolbarTitle;

  private IpoCancelFragmentBinding(@NonNull LinearLayout rootView, @NonNull IpoCancelErrorViewBinding errorView, @NonNull ProgressBar loader, @NonNull RecyclerView recyclerview, @NonNull SwipeRefreshLayout swipeLayout, @NonNull MaterialToolbar toolbarList, @NonNull TextView toolbarTitle) {
    this.rootView = rootView;
    this.errorView = errorView;
    this.loader = loader;
    this.recyclerview = recyclerview;
    this.swipeLayout = swipeLayout;
    this.toolbarList = toolbarList;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IpoCancelFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IpoCancelFragmentBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, so parent only supplies layout params. Attaching is
    // done by hand below, so the returned root is the inflated view and not the parent.
    View root = inflater.inflate(R.layout.ipo_cancel_fragment, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IpoCancelFragmentBinding bind(@NonNull View rootView) {
    // The id of the view looked up last, named in the exception when it is missing.
    int id;
    missingId: {
      id = R.id.error_view;
      View errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }
      // Binding the error block here means a child missing inside it throws from
      // IpoCancelErrorViewBinding.bind with that inner id, before the loader and later views are
      // checked.
      IpoCancelErrorViewBinding bindingErrorView = IpoCancelErrorViewBinding.bind(errorView);

      id = R.id.loader;
      ProgressBar loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      id = R.id.recyclerview;
      RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
      if (recyclerview == null) {
        break missingId;
      }

      id = R.id.swipe_layout;
      SwipeRefreshLayout swipeLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeLayout == null) {
        break missingId;
      }

      id = R.id.toolbar_list;
      MaterialToolbar toolbarList = ViewBindings.findChildViewById(rootView, id);
      if (toolbarList == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      // The root is cast to LinearLayout; a root of another type throws ClassCastException instead
      // of the missing-id error.
      return new IpoCancelFragmentBinding((LinearLayout) rootView, bindingErrorView, loader, recyclerview, swipeLayout, toolbarList, toolbarTitle);
    }
    // id holds the lookup that broke out. For example, a tree without swipe_layout leaves id at
    // R.id.swipe_layout, and getResourceName turns it into the full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
