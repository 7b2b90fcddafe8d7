/*
 * Inflates or binds the IPO trade fragment layout, yielding its collapsing header and list. The
 * constructor is private, so instances come only from bind, which inflate also calls after
 * inflating without attaching. bind checks the header first, then the list, and throws naming the
 * first view it cannot find.
 */
package app.binding7;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import inv.design.components.appbar.DesignCollapsingNavBarLayout;
import ru.melrano.investor.R;

/**
 * View binding for layout {@code ipo_trade_fragment}: the collapsing header over the form's list.
 */
public final class IpoTradeFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DesignCollapsingNavBarLayout headerView;

  @NonNull
  public final RecyclerView recyclerView;

  private IpoTradeFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull DesignCollapsingNavBarLayout headerView, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.headerView = headerView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IpoTradeFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IpoTradeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached and adding the view by hand below lets parent supply layout params
    // while the returned root is always the inflated view itself. A true attachToParent with a
    // null parent throws on addView.
    View root = inflater.inflate(R.layout.ipo_trade_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IpoTradeFragmentBinding bind(@NonNull View rootView) {
    int id = R.id.headerView;
    DesignCollapsingNavBarLayout headerView = ViewBindings.findChildViewById(rootView, id);
    if (headerView != null) {
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView != null) {
        // The cast assumes the layout's root is a LinearLayout; any other root type throws
        // ClassCastException here.
        return new IpoTradeFragmentBinding((LinearLayout) rootView, headerView, recyclerView);
      }
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
