/*
 * Gives typed access to the buyback details layout's views, so callers need no id lookups of their
 * own. inflate builds the layout and passes its root to bind. bind finds the six child views by
 * id, in a fixed order, and builds the binding only when every one of them is present. Otherwise
 * it throws, naming the first id it could not find. Each field is set once, in the private
 * constructor.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import inv.design.components.appbar.DesignProductCollapsingAppBarLayout;
import ru.melrano.investor.R;
import ru.pellalor.nova.components.readonly.DesignZeroContentField;

/**
 * View binding for layout {@code fmt_buyback_details}: the buyback's details with its collapsing
 * app bar, the error field, the list and the participate button under it.
 */
public final class FmtBuybackDetailsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DesignProductCollapsingAppBarLayout appBar;

  @NonNull
  public final DesignZeroContentField error;

  @NonNull
  public final RecyclerView rvItems;

  @NonNull
  public final LinearLayout buttonsContainer;

  @NonNull
  public final TextView notRecommendationTv;

  @NonNull
  public final Button btnAction;

  private FmtBuybackDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull DesignProductCollapsingAppBarLayout appBar, @NonNull DesignZeroContentField error,
      @NonNull RecyclerView rvItems, @NonNull LinearLayout buttonsContainer,
      @NonNull TextView notRecommendationTv, @NonNull Button btnAction) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.error = error;
    this.rvItems = rvItems;
    this.buttonsContainer = buttonsContainer;
    this.notRecommendationTv = notRecommendationTv;
    this.btnAction = btnAction;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FmtBuybackDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a parent and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FmtBuybackDetailsBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns the layout's own root rather than the
    // parent. Attaching is then done by hand, and a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.fmt_buyback_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FmtBuybackDetailsBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching. A break out of this labeled block therefore
    // leaves id set to the view that was missing.
    missingId: {
      id = R.id.app_bar;
      DesignProductCollapsingAppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.error;
      DesignZeroContentField error = ViewBindings.findChildViewById(rootView, id);
      if (error == null) {
        break missingId;
      }

      id = R.id.rv_items;
      RecyclerView rvItems = ViewBindings.findChildViewById(rootView, id);
      if (rvItems == null) {
        break missingId;
      }

      id = R.id.buttons_container;
      LinearLayout buttonsContainer = ViewBindings.findChildViewById(rootView, id);
      if (buttonsContainer == null) {
        break missingId;
      }

      id = R.id.not_recommendation_tv;
      TextView notRecommendationTv = ViewBindings.findChildViewById(rootView, id);
      if (notRecommendationTv == null) {
        break missingId;
      }

      id = R.id.btn_action;
      Button btnAction = ViewBindings.findChildViewById(rootView, id);
      if (btnAction == null) {
        break missingId;
      }

      // The cast assumes bind was given this layout's LinearLayout root.
      return new FmtBuybackDetailsBinding((LinearLayout) rootView, appBar, error, rvItems,
          buttonsContainer, notRecommendationTv, btnAction);
    }
    // getResourceName turns the numeric id into its full resource name for the message, in the
    // form package:id/rv_items.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
