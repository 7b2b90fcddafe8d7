/*
 * Inflates or wraps the ipo_list_single layout, exposing an error view, two RecyclerViews and a
 * swipe container under a LinearLayout root. Both inflate overloads end in bind, which looks up
 * error_view, recyclerview_ipos, swipe_layout and toolbar_list in that order. It stops with a
 * NullPointerException naming the first id it cannot find.
 */
package inv.feature.ipo.info.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import inv.design.view.errors.DesignErrorWithButtonView;

import ru.melrano.investor.R;

/**
 * View binding for layout {@code ipo_list_single}.
 */
public final class IpoListSingleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A single view of type DesignErrorWithButtonView, not a nested binding, so bind checks no
   * children inside it.
   */
  @NonNull
  public final DesignErrorWithButtonView errorView;

  @NonNull
  public final RecyclerView recyclerviewIpos;

  @NonNull
  public final SwipeRefreshLayout swipeLayout;

  /**
   * Holds a RecyclerView under the id toolbar_list. bind assigns that view to a RecyclerView
   * variable, so a view of another type there fails with ClassCastException.
   */
  @NonNull
  public final RecyclerView toolbarList;

  private IpoListSingleBinding(@NonNull LinearLayout rootView, @NonNull DesignErrorWithButtonView errorView, @NonNull RecyclerView recyclerviewIpos, @NonNull SwipeRefreshLayout swipeLayout, @NonNull RecyclerView toolbarList) {
    this.rootView = rootView;
    this.errorView = errorView;
    this.recyclerviewIpos = recyclerviewIpos;
    this.swipeLayout = swipeLayout;
    this.toolbarList = toolbarList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IpoListSingleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IpoListSingleBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflated detached and added afterwards, so the returned root is the layout root. parent must
    // be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.ipo_list_single, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IpoListSingleBinding bind(@NonNull View rootView) {
    // The id of the view looked up last, named in the exception when it is missing.
    int id;
    missingId: {
      id = R.id.error_view;
      DesignErrorWithButtonView errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }

      id = R.id.recyclerview_ipos;
      RecyclerView recyclerviewIpos = ViewBindings.findChildViewById(rootView, id);
      if (recyclerviewIpos == null) {
        break missingId;
      }

      id = R.id.swipe_layout;
      SwipeRefreshLayout swipeLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeLayout == null) {
        break missingId;
      }

      id = R.id.toolbar_list;
      RecyclerView toolbarList = ViewBindings.findChildViewById(rootView, id);
      if (toolbarList == null) {
        break missingId;
      }

      // Reached only when all four views were found; the cast needs the root to be a LinearLayout.
      return new IpoListSingleBinding((LinearLayout) rootView, errorView, recyclerviewIpos, swipeLayout, toolbarList);
    }
    // id names the lookup that broke out. For example, a layout without recyclerview_ipos leaves
    // id at R.id.recyclerview_ipos for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
