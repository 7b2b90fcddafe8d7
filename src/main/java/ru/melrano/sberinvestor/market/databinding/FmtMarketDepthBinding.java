/*
 * Binds fmt_market_depth: a LinearLayout root holding a toolbar, group header and price texts, and
 * a RecyclerView of items. bind resolves the four ids in turn and throws NullPointerException
 * naming the first missing one. Otherwise it returns a holder whose fields are all non-null.
 */
package ru.melrano.sberinvestor.market.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import ru.melrano.investor.R;

/**
 * View binding for layout {@code fmt_market_depth}.
 */
public final class FmtMarketDepthBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView groupHeader;

  @NonNull
  public final RecyclerView rvItems;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Found under R.id.tv_price. Each lookup searches only below the root passed to bind, so other
   * layouts using the same id name do not interfere.
   */
  @NonNull
  public final TextView tvPrice;

  private FmtMarketDepthBinding(@NonNull LinearLayout rootView, @NonNull TextView groupHeader, @NonNull RecyclerView rvItems, @NonNull MaterialToolbar toolbar, @NonNull TextView tvPrice) {
    this.rootView = rootView;
    this.groupHeader = groupHeader;
    this.rvItems = rvItems;
    this.toolbar = toolbar;
    this.tvPrice = tvPrice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FmtMarketDepthBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FmtMarketDepthBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false and attaches separately if asked, so the binding's root is always
    // this layout's root.
    View root = inflater.inflate(R.layout.fmt_market_depth, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FmtMarketDepthBinding bind(@NonNull View rootView) {
    // The id of the view looked up last, named in the exception when it is missing.
    int id;
    // Each failed lookup breaks out of this block with id left at the failing id, which the throw
    // below reports.
    missingId: {
      id = R.id.group_header;
      TextView groupHeader = ViewBindings.findChildViewById(rootView, id);
      if (groupHeader == null) {
        break missingId;
      }

      id = R.id.rv_items;
      RecyclerView rvItems = ViewBindings.findChildViewById(rootView, id);
      if (rvItems == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Example: if both toolbar and tv_price are missing, the message names toolbar, because its
      // null breaks out before tv_price is looked up.
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new FmtMarketDepthBinding((LinearLayout) rootView, groupHeader, rvItems, toolbar, tvPrice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
