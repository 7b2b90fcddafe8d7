/*
 * Binds the daily review header layout: a publication text and a title text under a LinearLayout
 * root. inflate creates the view tree, and bind finds the two texts by id, returning the binding
 * or throwing when either is absent.
 */
package inv.feature.infoservice.research.impl.databinding;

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
 * View binding for layout {@code header_research_daily_review_content}.
 */
public final class HeaderResearchDailyReviewContentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView reviewPublished;

  @NonNull
  public final TextView reviewTitle;

  /**
   * Only bind calls this, and only with both texts found.
   */
  private HeaderResearchDailyReviewContentBinding(@NonNull LinearLayout rootView, @NonNull TextView reviewPublished, @NonNull TextView reviewTitle) {
    this.rootView = rootView;
    this.reviewPublished = reviewPublished;
    this.reviewTitle = reviewTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderResearchDailyReviewContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderResearchDailyReviewContentBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and then calling addView keeps the layout params from parent
    // while leaving the attaching to attachToParent.
    View root = inflater.inflate(R.layout.header_research_daily_review_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderResearchDailyReviewContentBinding bind(@NonNull View rootView) {
    // The id of the view looked up last, named in the exception when it is missing.
    int id;
    // A null from either lookup breaks to the throw below instead of reaching the constructor;
    // review_published is checked first.
    missingId: {
      id = R.id.review_published;
      TextView reviewPublished = ViewBindings.findChildViewById(rootView, id);
      if (reviewPublished == null) {
        break missingId;
      }

      id = R.id.review_title;
      TextView reviewTitle = ViewBindings.findChildViewById(rootView, id);
      if (reviewTitle == null) {
        break missingId;
      }

      return new HeaderResearchDailyReviewContentBinding((LinearLayout) rootView, reviewPublished, reviewTitle);
    }
    // The message has the full resource name, one ending in id/review_title when the title is
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
