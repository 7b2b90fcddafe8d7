/*
 * Inflates or wraps the vote detail shimmer row, whose only bound view is its LinearLayout root.
 * Both inflate overloads end in bind, which casts that root, so a root of any other type fails
 * there.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import ru.melrano.investor.R;

/**
 * View binding for layout {@code invest_idea_vote_detail_shimmer_item}.
 */
public final class ShimmerCellHolder implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  public ShimmerCellHolder(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShimmerCellHolder inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShimmerCellHolder inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The parent is passed to inflate only so its layout params apply, and the view is added by
    // hand only when asked. Passing attachToParent as true with a null parent therefore throws at
    // addView.
    View root = inflater.inflate(R.layout.invest_idea_vote_detail_shimmer_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShimmerCellHolder bind(@NonNull View rootView) {
    return new ShimmerCellHolder((LinearLayout) rootView);
  }
}
