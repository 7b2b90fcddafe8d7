/*
 * Binds the price notifications block, whose only looked-up child is the text view notify_price
 * inside a LinearLayout root. inflate creates the views, and bind either wraps the root and the
 * text view in a new binding or throws naming notify_price.
 */
package inv.feature.profile.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.melrano.investor.R;

/**
 * View binding for layout {@code profile_notifications_block_price}.
 */
public final class ProfileNotificationsBlockPriceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView notifyPrice;

  private ProfileNotificationsBlockPriceBinding(@NonNull LinearLayout rootView, @NonNull TextView notifyPrice) {
    this.rootView = rootView;
    this.notifyPrice = notifyPrice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileNotificationsBlockPriceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileNotificationsBlockPriceBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only. Attaching is done by addView, so attachToParent
    // true needs a non-null parent.
    View root = inflater.inflate(R.layout.profile_notifications_block_price, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileNotificationsBlockPriceBinding bind(@NonNull View rootView) {
    // The id of the view looked up last, named in the exception when it is missing.
    int id;
    // With a single lookup, the only id the exception can ever name is notify_price.
    missingId: {
      id = R.id.notify_price;
      TextView notifyPrice = ViewBindings.findChildViewById(rootView, id);
      if (notifyPrice == null) {
        break missingId;
      }

      // The root is cast unchecked, so a root that is not a LinearLayout throws ClassCastException
      // here.
      return new ProfileNotificationsBlockPriceBinding((LinearLayout) rootView, notifyPrice);
    }
    // Reached only through the break above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
