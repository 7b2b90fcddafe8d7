/*
 * Binds the fmt_unqualtesting_test layout, whose root is a FrameLayout, to fourteen child
 * references. These include three toolbars, three LinearLayout containers, a ViewPager2, a
 * StretchTestingPageIndicator and an error view. One of them, progress, is not the raw view but a
 * nested WelsariaTestProgressBinding built from the view with id progress. Both inflate overloads
 * inflate the layout and pass the root to bind. Bind resolves the ids in field order and returns a
 * binding only when all are present; otherwise it throws for the first missing id.
 */
package inv.feature.unqualtesting.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.appbar.MaterialToolbar;
import inv.design.view.errors.ErrorWithRefreshView;
import inv.feature.unqualtesting.impl.databinding.WelsariaTestProgressBinding;
import inv.feature.unqualtesting.impl.presentation.view.indicator.StretchTestingPageIndicator;
import ru.melrano.investor.R;

/**
 * View binding for layout {@code fmt_unqualtesting_test}.
 */
public final class FmtUnqualtestingTestBinding implements ViewBinding {
  /**
   * The view bind received, cast to FrameLayout; returned by getRoot.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button bAnswer;

  @NonNull
  public final Button bClose;

  @NonNull
  public final Button bCloseShimmer;

  @NonNull
  public final ErrorWithRefreshView error;

  /**
   * Cast to StretchTestingPageIndicator when bind assigns it, so the layout must use that class
   * under the indicator id.
   */
  @NonNull
  public final StretchTestingPageIndicator indicator;

  @NonNull
  public final LinearLayout llData;

  @NonNull
  public final LinearLayout llShimmer;

  @NonNull
  public final LinearLayout llrefresh;

  /**
   * Holds the result of WelsariaTestProgressBinding.bind on the view with id progress, not the
   * view itself.
   */
  @NonNull
  public final WelsariaTestProgressBinding progress;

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

  /**
   * Private; bind constructs it only after every lookup, including the nested progress binding,
   * has returned.
   */
  private FmtUnqualtestingTestBinding(@NonNull FrameLayout rootView, @NonNull Button bAnswer, @NonNull Button bClose, @NonNull Button bCloseShimmer, @NonNull ErrorWithRefreshView error, @NonNull StretchTestingPageIndicator indicator, @NonNull LinearLayout llData, @NonNull LinearLayout llShimmer, @NonNull LinearLayout llrefresh, @NonNull WelsariaTestProgressBinding progress, @NonNull MaterialToolbar toolbar, @NonNull MaterialToolbar toolbarRefresh, @NonNull MaterialToolbar toolbarShimmer, @NonNull TextView tvTitle, @NonNull ViewPager2 viewPager2) {
    this.rootView = rootView;
    this.bAnswer = bAnswer;
    this.bClose = bClose;
    this.bCloseShimmer = bCloseShimmer;
    this.error = error;
    this.indicator = indicator;
    this.llData = llData;
    this.llShimmer = llShimmer;
    this.llrefresh = llrefresh;
    this.progress = progress;
    this.toolbar = toolbar;
    this.toolbarRefresh = toolbarRefresh;
    this.toolbarShimmer = toolbarShimmer;
    this.tvTitle = tvTitle;
    this.viewPager2 = viewPager2;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FmtUnqualtestingTestBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root's layout_ attributes are dropped, and the caller must attach getRoot
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FmtUnqualtestingTestBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fmt_unqualtesting_test, parent, false);
    // With attachToParent true, a null parent throws NullPointerException at addView. The inflate
    // call passed false, so the view is added once.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FmtUnqualtestingTestBinding bind(@NonNull View rootView) {
    // The id of the view looked up last, named in the exception when it is missing.
    int id;
    // Ids are looked up in field order; the first null result breaks out with id set to that id.
    missingId: {
      id = R.id.b_answer;
      Button bAnswer = ViewBindings.findChildViewById(rootView, id);
      if (bAnswer == null) {
        break missingId;
      }

      id = R.id.b_close;
      Button bClose = ViewBindings.findChildViewById(rootView, id);
      if (bClose == null) {
        break missingId;
      }

      id = R.id.b_close_shimmer;
      Button bCloseShimmer = ViewBindings.findChildViewById(rootView, id);
      if (bCloseShimmer == null) {
        break missingId;
      }

      id = R.id.error;
      ErrorWithRefreshView error = ViewBindings.findChildViewById(rootView, id);
      if (error == null) {
        break missingId;
      }

      id = R.id.indicator;
      StretchTestingPageIndicator indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.ll_data;
      LinearLayout llData = ViewBindings.findChildViewById(rootView, id);
      if (llData == null) {
        break missingId;
      }

      id = R.id.ll_shimmer;
      LinearLayout llShimmer = ViewBindings.findChildViewById(rootView, id);
      if (llShimmer == null) {
        break missingId;
      }

      id = R.id.llrefresh;
      LinearLayout llrefresh = ViewBindings.findChildViewById(rootView, id);
      if (llrefresh == null) {
        break missingId;
      }

      id = R.id.progress;
      // Looked up as a plain View because it is handed to the nested binding instead of being
      // stored directly.
      View progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }
      // id is still R.id.progress during this call. Any exception the nested bind raises
      // propagates directly, bypassing the throw below.
      WelsariaTestProgressBinding progress = WelsariaTestProgressBinding.bind(progressView);

      // Three toolbars are looked up separately by toolbar, toolbar_refresh and toolbar_shimmer;
      // each must exist even though they share a class.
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

      // ClassCastException if the root is not a FrameLayout.
      return new FmtUnqualtestingTestBinding((FrameLayout) rootView, bAnswer, bClose, bCloseShimmer, error, indicator, llData, llShimmer, llrefresh, progress, toolbar, toolbarRefresh, toolbarShimmer, tvTitle, viewPager2);
    }
    // Example: with view_pager2 absent and all earlier views present, id is R.id.view_pager2, and
    // the message ends with the name of view_pager2.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
