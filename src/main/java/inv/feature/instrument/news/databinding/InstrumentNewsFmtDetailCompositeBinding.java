/*
 * Binds the composite news layout: a LinearLayout root holding a list and a pull-to-refresh
 * container. bind looks the two views up in a fixed order and stops at the first missing one,
 * naming it in a NullPointerException. inflate builds the tree and then goes through bind,
 * attaching the root to parent first when asked.
 */
package inv.feature.instrument.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.melrano.investor.R;

/**
 * View binding for layout {@code instrument_news_fmt_detail_composite}.
 */
public final class InstrumentNewsFmtDetailCompositeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView compositeRecycler;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  /**
   * Private, so every instance has passed both null checks in bind.
   */
  private InstrumentNewsFmtDetailCompositeBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView compositeRecycler, @NonNull SwipeRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.compositeRecycler = compositeRecycler;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InstrumentNewsFmtDetailCompositeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InstrumentNewsFmtDetailCompositeBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching, so parent only lends the root its layout params.
    // Attaching is left to the addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.instrument_news_fmt_detail_composite, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InstrumentNewsFmtDetailCompositeBinding bind(@NonNull View rootView) {
    // The id of the view looked up last, named in the exception when it is missing.
    int id;
    // The lookups run composite_recycler first, then refresh_layout. If both are missing, only
    // composite_recycler is reported, because id still holds it at the first break.
    missingId: {
      id = R.id.composite_recycler;
      RecyclerView compositeRecycler = ViewBindings.findChildViewById(rootView, id);
      if (compositeRecycler == null) {
        break missingId;
      }

      // id is reassigned only after the previous view was found, which keeps it naming the view
      // that actually failed.
      id = R.id.refresh_layout;
      SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new InstrumentNewsFmtDetailCompositeBinding((LinearLayout) rootView, compositeRecycler, refreshLayout);
    }
    // getResourceName turns the numeric id into its package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
