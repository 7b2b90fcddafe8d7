/*
 * Binds the daily review screen layout, which holds a collapsing header and a recycler for the
 * review's content. inflate builds the layout, and bind looks up both children by id, returning a
 * binding only when both are present.
 */
package inv.feature.infoservice.research.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import inv.design.components.appbar.DesignCollapsingNavBarLayout;
import ru.melrano.investor.R;

/**
 * View binding for layout {@code fmt_research_daily_review}.
 */
public final class FmtResearchDailyReviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DesignCollapsingNavBarLayout header;

  @NonNull
  public final RecyclerView reviewContent;

  /**
   * Reached only from bind, after header and reviewContent were both found.
   */
  private FmtResearchDailyReviewBinding(@NonNull LinearLayout rootView, @NonNull DesignCollapsingNavBarLayout header, @NonNull RecyclerView reviewContent) {
    this.rootView = rootView;
    this.header = header;
    this.reviewContent = reviewContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FmtResearchDailyReviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FmtResearchDailyReviewBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached and added to parent afterwards only when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.fmt_research_daily_review, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FmtResearchDailyReviewBinding bind(@NonNull View rootView) {
    // The id of the view looked up last, named in the exception when it is missing.
    int id;
    // header is looked up first, so when both views are missing the exception names header.
    missingId: {
      id = R.id.header;
      DesignCollapsingNavBarLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      id = R.id.review_content;
      RecyclerView reviewContent = ViewBindings.findChildViewById(rootView, id);
      if (reviewContent == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout and throws ClassCastException
      // otherwise.
      return new FmtResearchDailyReviewBinding((LinearLayout) rootView, header, reviewContent);
    }
    // id still holds the last id tried, which is the one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
