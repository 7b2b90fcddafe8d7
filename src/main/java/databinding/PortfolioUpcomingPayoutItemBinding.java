package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.melrano.investor.R;

/**
 * View binding for layout {@code portfolio_upcoming_payout_item}.
 */
public final class PortfolioUpcomingPayoutItemBinding implements ViewBinding {
  // The layout holds a ru.pellalor.nova.components.cards.DesignCardA4; typed here by the supertype that the build compiles.
  @NonNull
  private final CardView rootView;

  @NonNull
  public final View coil;

  @NonNull
  public final View f_2;

  private PortfolioUpcomingPayoutItemBinding(@NonNull CardView rootView, @NonNull View coil, @NonNull View f_2) {
    this.rootView = rootView;
    this.coil = coil;
    this.f_2 = f_2;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static PortfolioUpcomingPayoutItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PortfolioUpcomingPayoutItemBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.portfolio_upcoming_payout_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PortfolioUpcomingPayoutItemBinding bind(@NonNull View rootView) {
    // The id of the view looked up last, named in the exception when it is missing.
    int id;
    missingId: {
      id = R.id.coil;
      View coil = ViewBindings.findChildViewById(rootView, id);
      if (coil == null) {
        break missingId;
      }

      id = R.id.f_2;
      View f_2 = ViewBindings.findChildViewById(rootView, id);
      if (f_2 == null) {
        break missingId;
      }

      return new PortfolioUpcomingPayoutItemBinding((CardView) rootView, coil, f_2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
