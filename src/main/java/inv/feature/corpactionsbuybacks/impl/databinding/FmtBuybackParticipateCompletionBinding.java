/*
 * Binds the buyback participation completion layout: an app bar, a list and a portfolio button.
 * inflate builds the view tree and passes its root to bind. bind looks up the three ids in turn
 * and returns a binding only if all are present; otherwise it throws with the first missing id's
 * resource name.
 */
package inv.feature.corpactionsbuybacks.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import inv.design.components.appbar.DesignProductCollapsingAppBarLayout;

import ru.melrano.investor.R;

/**
 * View binding for layout {@code fmt_buyback_participate_completion}.
 */
public final class FmtBuybackParticipateCompletionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DesignProductCollapsingAppBarLayout appBar;

  @NonNull
  public final RecyclerView itemsList;

  @NonNull
  public final Button portfolioButton;

  private FmtBuybackParticipateCompletionBinding(@NonNull LinearLayout rootView, @NonNull DesignProductCollapsingAppBarLayout appBar, @NonNull RecyclerView itemsList, @NonNull Button portfolioButton) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.itemsList = itemsList;
    this.portfolioButton = portfolioButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FmtBuybackParticipateCompletionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflated without attaching so the parent only lends layout params; a true attachToParent needs
   * a non-null parent for addView.
   */
  @NonNull
  public static FmtBuybackParticipateCompletionBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fmt_buyback_participate_completion, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FmtBuybackParticipateCompletionBinding bind(@NonNull View rootView) {
    // The id of the view looked up last, named in the exception when it is missing.
    int id;
    // If items_list is missing, id holds R.id.items_list when the break runs, the message names
    // it, and portfolio_button is never searched.
    missingId: {
      id = R.id.app_bar;
      DesignProductCollapsingAppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }
      id = R.id.items_list;
      RecyclerView itemsList = ViewBindings.findChildViewById(rootView, id);
      if (itemsList == null) {
        break missingId;
      }
      id = R.id.portfolio_button;
      Button portfolioButton = ViewBindings.findChildViewById(rootView, id);
      if (portfolioButton == null) {
        break missingId;
      }
      // rootView must be a LinearLayout, or this cast throws ClassCastException after all three
      // views were found.
      return new FmtBuybackParticipateCompletionBinding((LinearLayout) rootView, appBar, itemsList, portfolioButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
