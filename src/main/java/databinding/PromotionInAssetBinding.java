/*
 * Binds a promotion row's gift product cell and title hint from the item_promotion_in_asset
 * layout. The inflate overloads hand the new tree to bind, which requires both children and throws
 * naming the missing one. The public constructor takes views a caller has already found and checks
 * nothing.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import inv.design.components.cell.SimpleDesignProductCell;
import ru.melrano.investor.R;

/**
 * View binding for layout {@code item_promotion_in_asset}: the gift cell and the title hint of a
 * promotion row.
 */
public final class PromotionInAssetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SimpleDesignProductCell gift;

  @NonNull
  public final TextView titleHint;

  public PromotionInAssetBinding(@NonNull ConstraintLayout rootView, @NonNull SimpleDesignProductCell gift,
      @NonNull TextView titleHint) {
    this.rootView = rootView;
    this.gift = gift;
    this.titleHint = titleHint;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PromotionInAssetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PromotionInAssetBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached so this binding's root is the row itself. Attaching it
    // afterwards calls addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_promotion_in_asset, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PromotionInAssetBinding bind(@NonNull View rootView) {
    // id starts as the gift id and changes to titleHint only once the gift exists. So a missing
    // gift reports R.id.gift, and a missing hint reports R.id.titleHint.
    int id = R.id.gift;
    SimpleDesignProductCell gift = ViewBindings.findChildViewById(rootView, id);
    if (gift != null) {
      id = R.id.titleHint;
      TextView titleHint = ViewBindings.findChildViewById(rootView, id);
      if (titleHint != null) {
        return new PromotionInAssetBinding((ConstraintLayout) rootView, gift, titleHint);
      }
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
