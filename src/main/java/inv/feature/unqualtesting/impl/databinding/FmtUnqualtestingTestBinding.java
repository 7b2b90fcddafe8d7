package inv.feature.unqualtesting.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.appbar.MaterialToolbar;
import ru.melrano.investor.R;

/**
 * View binding for layout {@code fmt_unqualtesting_test}.
 */
public final class FmtUnqualtestingTestBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View bAnswer;

  // The layout holds a inv.design.view.errors.ErrorWithRefreshView; typed here by the supertype that the build compiles.
  @NonNull
  public final LinearLayout error;

  // The layout holds a inv.design.view.errors.ErrorWithRefreshView; typed here by the supertype that the build compiles.
  @NonNull
  public final LinearLayout indicator;

  @NonNull
  public final View llData;

  @NonNull
  public final ShimmerFrameLayout llShimmer;

  @NonNull
  public final SwipeRefreshLayout llrefresh;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final View questionnaireGroups;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final MaterialToolbar toolbarRefresh;

  @NonNull
  public final MaterialToolbar toolbarShimmer;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ViewPager2 viewPager2;

  private FmtUnqualtestingTestBinding(@NonNull LinearLayout rootView, @NonNull View bAnswer, @NonNull LinearLayout error, @NonNull LinearLayout indicator, @NonNull View llData, @NonNull ShimmerFrameLayout llShimmer, @NonNull SwipeRefreshLayout llrefresh, @NonNull ProgressBar progress, @NonNull View questionnaireGroups, @NonNull MaterialToolbar toolbar, @NonNull MaterialToolbar toolbarRefresh, @NonNull MaterialToolbar toolbarShimmer, @NonNull TextView tvTitle, @NonNull ViewPager2 viewPager2) {
    this.rootView = rootView;
    this.bAnswer = bAnswer;
    this.error = error;
    this.indicator = indicator;
    this.llData = llData;
    this.llShimmer = llShimmer;
    this.llrefresh = llrefresh;
    this.progress = progress;
    this.questionnaireGroups = questionnaireGroups;
    this.toolbar = toolbar;
    this.toolbarRefresh = toolbarRefresh;
    this.toolbarShimmer = toolbarShimmer;
    this.tvTitle = tvTitle;
    this.viewPager2 = viewPager2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FmtUnqualtestingTestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FmtUnqualtestingTestBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fmt_unqualtesting_test, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FmtUnqualtestingTestBinding bind(@NonNull View rootView) {
    // The id of the view looked up last, named in the exception when it is missing.
    int id;
    missingId: {
      id = R.id.b_answer;
      View bAnswer = ViewBindings.findChildViewById(rootView, id);
      if (bAnswer == null) {
        break missingId;
      }

      id = R.id.error;
      LinearLayout error = ViewBindings.findChildViewById(rootView, id);
      if (error == null) {
        break missingId;
      }

      id = R.id.indicator;
      LinearLayout indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.ll_data;
      View llData = ViewBindings.findChildViewById(rootView, id);
      if (llData == null) {
        break missingId;
      }

      id = R.id.ll_shimmer;
      ShimmerFrameLayout llShimmer = ViewBindings.findChildViewById(rootView, id);
      if (llShimmer == null) {
        break missingId;
      }

      id = R.id.llrefresh;
      SwipeRefreshLayout llrefresh = ViewBindings.findChildViewById(rootView, id);
      if (llrefresh == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.questionnaire_groups;
      View questionnaireGroups = ViewBindings.findChildViewById(rootView, id);
      if (questionnaireGroups == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_refresh;
      MaterialToolbar toolbarRefresh = ViewBindings.findChildViewById(rootView, id);
      if (toolbarRefresh == null) {
        break missingId;
      }

      id = R.id.toolbar_shimmer;
      MaterialToolbar toolbarShimmer = ViewBindings.findChildViewById(rootView, id);
      if (toolbarShimmer == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_pager2;
      ViewPager2 viewPager2 = ViewBindings.findChildViewById(rootView, id);
      if (viewPager2 == null) {
        break missingId;
      }

      return new FmtUnqualtestingTestBinding((LinearLayout) rootView, bAnswer, error, indicator, llData, llShimmer, llrefresh, progress, questionnaireGroups, toolbar, toolbarRefresh, toolbarShimmer, tvTitle, viewPager2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
