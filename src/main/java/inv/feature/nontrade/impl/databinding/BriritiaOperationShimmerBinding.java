/*
 * Binds the briritia_operation_shimmer layout, whose ShimmerFrameLayout root holds one required
 * child, the agreement card value placeholder. inflate builds the tree and calls bind. bind looks
 * that one id up and either wraps the root and child or throws with the id's resource name.
 */
package inv.feature.nontrade.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;

import ru.melrano.investor.R;

/**
 * View binding for layout {@code briritia_operation_shimmer}.
 */
public final class BriritiaOperationShimmerBinding implements ViewBinding {
  @NonNull
  private final ShimmerFrameLayout rootView;

  @NonNull
  public final View shimmerAgreementCardValue;

  private BriritiaOperationShimmerBinding(@NonNull ShimmerFrameLayout rootView, @NonNull View shimmerAgreementCardValue) {
    this.rootView = rootView;
    this.shimmerAgreementCardValue = shimmerAgreementCardValue;
  }

  @Override
  @NonNull
  public ShimmerFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BriritiaOperationShimmerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BriritiaOperationShimmerBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflated unattached; it is added to parent only when attachToParent is true, and that case
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.briritia_operation_shimmer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BriritiaOperationShimmerBinding bind(@NonNull View rootView) {
    // The id of the view looked up last, named in the exception when it is missing.
    int id;
    // The only lookup, so when this block is left early, id is always
    // R.id.shimmer_agreement_card_value.
    missingId: {
      id = R.id.shimmer_agreement_card_value;
      View shimmerAgreementCardValue = ViewBindings.findChildViewById(rootView, id);
      if (shimmerAgreementCardValue == null) {
        break missingId;
      }

      // The root must be a ShimmerFrameLayout, or this cast fails.
      return new BriritiaOperationShimmerBinding((ShimmerFrameLayout) rootView, shimmerAgreementCardValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
