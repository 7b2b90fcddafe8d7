/*
 * Binds the feed_main_pinned_card_shimmer layout by its root alone: there are no child lookups, so
 * bind cannot fail on an absent id.
 */
package inv.feature.feed.main.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import ru.melrano.investor.R;

/**
 * View binding for layout {@code feed_main_pinned_card_shimmer}: only its root.
 */
public final class FeedMainPinnedCardShimmerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private FeedMainPinnedCardShimmerBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedMainPinnedCardShimmerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeedMainPinnedCardShimmerBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // As in the other bindings, the parent only lends layout params; it must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.feed_main_pinned_card_shimmer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedMainPinnedCardShimmerBinding bind(@NonNull View rootView) {
    // The only check is this cast: a root that is not a FrameLayout throws ClassCastException.
    return new FeedMainPinnedCardShimmerBinding((FrameLayout) rootView);
  }
}
