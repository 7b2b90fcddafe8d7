/*
 * Binds a layout whose root is a DesignProductCardView and exposes that one view both as the
 * binding root and as cardView. Both inflate overloads lead to the three-argument form. It
 * inflates the view detached, adds it to parent only when attachToParent is set, and passes the
 * root to bind.
 */
package ideabinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import inv.design.components.card.DesignProductCardView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import ru.melrano.investor.R;

/**
 * View binding for layout {@code invest_idea_vote_detail_product_card_item}.
 */
public final class ProductItemBinding implements ViewBinding {
  @NonNull
  private final DesignProductCardView rootView;

  /** The layout's root view itself. */
  @NonNull
  public final DesignProductCardView cardView;

  public ProductItemBinding(@NonNull DesignProductCardView rootView, @NonNull DesignProductCardView cardView) {
    this.rootView = rootView;
    this.cardView = cardView;
  }

  @Override
  @NonNull
  public DesignProductCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductItemBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.invest_idea_vote_detail_product_card_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductItemBinding bind(@NonNull View rootView) {
    // The root is found by a cast rather than an id lookup because the card is the layout itself;
    // a root of any other type throws ClassCastException.
    DesignProductCardView root = (DesignProductCardView) rootView;
    return new ProductItemBinding(root, root);
  }
}
