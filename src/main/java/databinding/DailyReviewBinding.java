/*
 * Inflates or wraps the daily review cell layout and exposes its ConstraintLayout root and one
 * RecyclerView. Both inflate overloads end in bind. Only bind looks up the child, and it throws a
 * NullPointerException naming the id when that child is absent.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.melrano.investor.R;

/**
 * View binding for layout {@code market_daily_review_cell}.
 */
public final class DailyReviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView container;

  public DailyReviewBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView container) {
    this.rootView = rootView;
    this.container = container;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DailyReviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DailyReviewBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach false lets the inflater build layout params from the parent
    // without adding the view, and the addView below attaches it only when asked.
    View root = inflater.inflate(R.layout.market_daily_review_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DailyReviewBinding bind(@NonNull View rootView) {
    int id = R.id.daily_review_container;
    // The search runs below rootView, and a null result means the layout has no view with
    // daily_review_container.
    RecyclerView container = ViewBindings.findChildViewById(rootView, id);
    if (container == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The cast throws ClassCastException if rootView is not a ConstraintLayout.
    return new DailyReviewBinding((ConstraintLayout) rootView, container);
  }
}
