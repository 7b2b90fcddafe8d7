/*
 * Holds the root and five child views of the dialog_select_market layout: two TextViews, a
 * RecyclerView and two plain Views. bind looks up each child in a fixed order and builds the
 * binding only when all five exist; inflate creates the tree first and then calls bind. No adapter
 * or layout manager is set on the RecyclerView here, so callers must set them.
 */
package inv.feature.nontrade.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.melrano.investor.R;

/**
 * View binding for layout {@code dialog_select_market}.
 */
public final class DialogSelectMarketBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final RecyclerView marketsRecycler;

  /**
   * online and service are typed as plain View, so only View members are available through them.
   */
  @NonNull
  public final View online;

  @NonNull
  public final View service;

  @NonNull
  public final TextView titleAction;

  private DialogSelectMarketBinding(@NonNull LinearLayout rootView, @NonNull TextView descriptionText, @NonNull RecyclerView marketsRecycler, @NonNull View online, @NonNull View service, @NonNull TextView titleAction) {
    this.rootView = rootView;
    this.descriptionText = descriptionText;
    this.marketsRecycler = marketsRecycler;
    this.online = online;
    this.service = service;
    this.titleAction = titleAction;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSelectMarketBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSelectMarketBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the inflater does not add the view itself. The view is added
    // below only when attachToParent is true, and then parent must be non-null.
    View root = inflater.inflate(R.layout.dialog_select_market, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSelectMarketBinding bind(@NonNull View rootView) {
    // The id of the view looked up last, named in the exception when it is missing.
    int id;
    // Breaking out of this block skips the return and falls through to the exception, with id
    // still holding the view that failed.
    missingId: {
      id = R.id.description_text;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.markets_recycler;
      RecyclerView marketsRecycler = ViewBindings.findChildViewById(rootView, id);
      if (marketsRecycler == null) {
        break missingId;
      }

      id = R.id.online;
      View online = ViewBindings.findChildViewById(rootView, id);
      if (online == null) {
        break missingId;
      }

      id = R.id.service;
      View service = ViewBindings.findChildViewById(rootView, id);
      if (service == null) {
        break missingId;
      }

      // title_action is checked last, so it is reported only when the four earlier views are all
      // present.
      id = R.id.title_action;
      TextView titleAction = ViewBindings.findChildViewById(rootView, id);
      if (titleAction == null) {
        break missingId;
      }

      return new DialogSelectMarketBinding((LinearLayout) rootView, descriptionText, marketsRecycler, online, service, titleAction);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
