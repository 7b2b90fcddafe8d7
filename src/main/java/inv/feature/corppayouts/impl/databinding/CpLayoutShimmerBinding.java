/*
 * Wraps the cp_layout_shimmer layout, a ShimmerFrameLayout root holding one LinearLayout named
 * group. inflate builds it on its own, while other bindings call bind directly on the view they
 * found under their own id.
 */
package inv.feature.corppayouts.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import ru.melrano.investor.R;

/**
 * View binding for layout {@code cp_layout_shimmer}.
 */
public final class CpLayoutShimmerBinding implements ViewBinding {
  @NonNull
  private final ShimmerFrameLayout rootView;

  @NonNull
  public final LinearLayout group;

  private CpLayoutShimmerBinding(@NonNull ShimmerFrameLayout rootView, @NonNull LinearLayout group) {
    this.rootView = rootView;
    this.group = group;
  }

  @Override
  @NonNull
  public ShimmerFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CpLayoutShimmerBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_ attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CpLayoutShimmerBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Attaching is done after inflation, so a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.cp_layout_shimmer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CpLayoutShimmerBinding bind(@NonNull View rootView) {
    // There is only one required view, so a single check leads straight to the
    // NullPointerException naming group.
    int id = R.id.group;
    LinearLayout group = ViewBindings.findChildViewById(rootView, id);
    if (group == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The cast requires rootView itself to be a ShimmerFrameLayout; called from an enclosing
    // binding, that is the view under its empty_view or shimmer_view id.
    return new CpLayoutShimmerBinding((ShimmerFrameLayout) rootView, group);
  }
}
