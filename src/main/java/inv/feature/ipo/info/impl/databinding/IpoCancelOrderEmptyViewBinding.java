package inv.feature.ipo.info.impl.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.melrano.investor.R;

/**
 * View binding for the empty-state block (id {@code error_view}) of layout
 * {@code ipo_cancel_order_fragment}: the empty view and the toolbar shown with it.
 */
public final class IpoCancelOrderEmptyViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout firstView;

  @NonNull
  public final Toolbar thirdView;

  private IpoCancelOrderEmptyViewBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout firstView, @NonNull Toolbar thirdView) {
    this.rootView = rootView;
    this.firstView = firstView;
    this.thirdView = thirdView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IpoCancelOrderEmptyViewBinding bind(@NonNull View rootView) {
    // The id of the view looked up last, named in the exception when it is missing.
    int id;
    missingId: {
      id = R.id.empty_container;
      LinearLayout firstView = ViewBindings.findChildViewById(rootView, id);
      if (firstView == null) {
        break missingId;
      }

      id = R.id.toolbar_list;
      Toolbar thirdView = ViewBindings.findChildViewById(rootView, id);
      if (thirdView == null) {
        break missingId;
      }

      return new IpoCancelOrderEmptyViewBinding((LinearLayout) rootView, firstView, thirdView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
