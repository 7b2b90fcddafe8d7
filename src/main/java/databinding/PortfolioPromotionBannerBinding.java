/*
 * Binds the promotion banner card's icon, subtitle and title to typed fields. Inflate builds the
 * card layout and hands its root to bind. bind checks the three children with nested ifs instead
 * of a labelled block, with the same result: either all three are found or an exception names the
 * first one that is not.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.melrano.investor.R;

/**
 * View binding for layout {@code item_portfolio_promotion_banner}.
 */
public final class PortfolioPromotionBannerBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  public PortfolioPromotionBannerBinding(@NonNull CardView rootView, @NonNull ImageView icon,
      @NonNull TextView subtitle, @NonNull TextView title) {
    this.rootView = rootView;
    this.icon = icon;
    this.subtitle = subtitle;
    this.title = title;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static PortfolioPromotionBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PortfolioPromotionBannerBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflating unattached and then calling addView keeps the card as the returned root. If
    // attachToParent is true and parent is null, the call fails in addView.
    View root = inflater.inflate(R.layout.item_portfolio_promotion_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PortfolioPromotionBannerBinding bind(@NonNull View rootView) {
    // id moves forward before each lookup, so when a nested check fails the throw below reports
    // that step's id. For example, if the icon is found but the subtitle is missing, R.id.subtitle
    // is reported.
    int id = R.id.icon;
    ImageView icon = ViewBindings.findChildViewById(rootView, id);
    if (icon != null) {
      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle != null) {
        id = R.id.title;
        TextView title = ViewBindings.findChildViewById(rootView, id);
        if (title != null) {
          return new PortfolioPromotionBannerBinding((CardView) rootView, icon, subtitle, title);
        }
      }
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
