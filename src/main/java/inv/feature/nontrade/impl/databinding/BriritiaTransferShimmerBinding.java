/*
 * Binds the briritia_transfer_shimmer layout. There are no children to look up, so bind only
 * checks for a null root and casts it to ShimmerFrameLayout. inflate builds the tree and goes
 * through the same bind.
 */
package inv.feature.nontrade.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.facebook.shimmer.ShimmerFrameLayout;

import ru.melrano.investor.R;

/**
 * View binding for layout {@code briritia_transfer_shimmer}: the shimmer is its root and only view.
 */
public final class BriritiaTransferShimmerBinding implements ViewBinding {
  @NonNull
  private final ShimmerFrameLayout rootView;

  private BriritiaTransferShimmerBinding(@NonNull ShimmerFrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ShimmerFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BriritiaTransferShimmerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BriritiaTransferShimmerBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The tree is inflated unattached and added by hand only when attachToParent is true; a null
    // parent with true throws at addView.
    View root = inflater.inflate(R.layout.briritia_transfer_shimmer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BriritiaTransferShimmerBinding bind(@NonNull View rootView) {
    // With no id lookup to fail, a null root is the only case reported, and it is named rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // Any root that is not a ShimmerFrameLayout fails this cast.
    return new BriritiaTransferShimmerBinding((ShimmerFrameLayout) rootView);
  }
}
