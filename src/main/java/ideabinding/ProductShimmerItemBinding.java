/*
 * Binds a placeholder layout whose root is a CardView and has no named children, so only getRoot
 * is offered. inflate creates the view detached and adds it to parent only when attachToParent is
 * true; then bind casts the root. The one-argument inflate passes a null parent and false.
 */
package ideabinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.cardview.widget.CardView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import ru.melrano.investor.R;

/**
 * View binding for layout {@code invest_idea_vote_detail_product_shimmer_item}.
 */
public final class ProductShimmerItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  public ProductShimmerItemBinding(@NonNull CardView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductShimmerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductShimmerItemBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.invest_idea_vote_detail_product_shimmer_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductShimmerItemBinding bind(@NonNull View rootView) {
    // There are no child lookups, so binding cannot fail on a missing id, only on a root that is
    // not a CardView.
    return new ProductShimmerItemBinding((CardView) rootView);
  }
}
