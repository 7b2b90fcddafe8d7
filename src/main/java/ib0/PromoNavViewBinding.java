/*
 * Gives typed access to the IPO list screen's views in the variant with a promo collapsing app
 * bar, bound from an already inflated root. bind finds three required children in order. It wraps
 * the app bar in CaptionViews, passing the same view for both of that holder's view arguments.
 */
package ib0;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import bindings.CaptionViews;
import inv.design.components.appbar.DesignPromoCollapsingAppBarLayout;
import ru.melrano.investor.R;
import ru.pellalor.nova.components.readonly.DesignZeroContentField;

/**
 * View binding for layout {@code ipo_list_navigation_new}: the promo app bar (the caption views'
 * content), the error view and the list.
 */
public final class PromoNavViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DesignZeroContentField emptyContentLayout;

  @NonNull
  public final CaptionViews navbarIpoList;

  @NonNull
  public final RecyclerView recyclerList;

  /**
   * Private: built only by bind, once every lookup has found its view.
   */
  private PromoNavViewBinding(@NonNull LinearLayout rootView, @NonNull DesignZeroContentField emptyContentLayout,
      @NonNull CaptionViews navbarIpoList, @NonNull RecyclerView recyclerList) {
    this.rootView = rootView;
    this.emptyContentLayout = emptyContentLayout;
    this.navbarIpoList = navbarIpoList;
    this.recyclerList = recyclerList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PromoNavViewBinding bind(@NonNull View rootView) {
    // The id of the view looked up last, named in the exception when it is missing.
    int id;
    // A missing child breaks out with id naming it, so the exception reports, say, navbar_ipo_list
    // when the app bar is absent.
    missingId: {
      id = R.id.empty_content_layout;
      DesignZeroContentField emptyContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyContentLayout == null) {
        break missingId;
      }
      id = R.id.navbar_ipo_list;
      DesignPromoCollapsingAppBarLayout navBar = ViewBindings.findChildViewById(rootView, id);
      if (navBar == null) {
        break missingId;
      }
      id = R.id.recycler_list;
      RecyclerView recyclerList = ViewBindings.findChildViewById(rootView, id);
      if (recyclerList == null) {
        break missingId;
      }
      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new PromoNavViewBinding((LinearLayout) rootView, emptyContentLayout, new CaptionViews(0, navBar, navBar),
          recyclerList);
    }
    // getResourceName turns the numeric id back into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
