/*
 * Holds typed references to the expanded toolbar's views: a page name TextView, two ImageViews, a
 * ShapePageIndicator, a ViewPager2, and a nested PortfolioShimmerBinding for the included account
 * name placeholder. inflate builds the layout and passes its root to bind. bind finds each child
 * by id, wraps the included view in its own binding, and throws on the first missing id, so every
 * field of a built binding is set.
 */
package inv.feature.portfolio.main.composite.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import ru.melrano.investor.R;
import ru.pellalor.nova.core.view.viewpager.indicator.ShapePageIndicator;

/**
 * View binding for layout {@code portfolio_composite_expanded_toolbar}.
 */
public final class PortfolioCompositeExpandedToolbarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PortfolioShimmerBinding accountNameShimmer;

  @NonNull
  public final TextView currentPageName;

  @NonNull
  public final ImageView extras;

  @NonNull
  public final ShapePageIndicator indicator;

  @NonNull
  public final ImageView portfolioCyvoNia;

  @NonNull
  public final ViewPager2 portfolioHeaderViewPager;

  private PortfolioCompositeExpandedToolbarBinding(@NonNull LinearLayout rootView, @NonNull PortfolioShimmerBinding accountNameShimmer, @NonNull TextView currentPageName, @NonNull ImageView extras, @NonNull ShapePageIndicator indicator, @NonNull ImageView portfolioCyvoNia, @NonNull ViewPager2 portfolioHeaderViewPager) {
    this.rootView = rootView;
    this.accountNameShimmer = accountNameShimmer;
    this.currentPageName = currentPageName;
    this.extras = extras;
    this.indicator = indicator;
    this.portfolioCyvoNia = portfolioCyvoNia;
    this.portfolioHeaderViewPager = portfolioHeaderViewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PortfolioCompositeExpandedToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PortfolioCompositeExpandedToolbarBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The layout is inflated against parent for layout params but not attached, so inflate returns
    // the toolbar's own LinearLayout, which bind casts. Attaching happens on the next line, only
    // when asked, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.portfolio_composite_expanded_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PortfolioCompositeExpandedToolbarBinding bind(@NonNull View rootView) {
    // The id of the view looked up last, named in the exception when it is missing.
    int id;
    missingId: {
      // The included layout is looked up as a plain View and bound afterwards, because its own
      // views are reached through PortfolioShimmerBinding rather than through fields here.
      id = R.id.account_name_shimmer;
      View accountNameShimmer = ViewBindings.findChildViewById(rootView, id);
      if (accountNameShimmer == null) {
        break missingId;
      }
      // PortfolioShimmerBinding.bind casts this view to ShimmerFrameLayout. So the include's root
      // must be one, or a ClassCastException ends binding before the remaining five ids are
      // checked.
      PortfolioShimmerBinding binding_accountNameShimmer = PortfolioShimmerBinding.bind(accountNameShimmer);

      id = R.id.current_page_name;
      TextView currentPageName = ViewBindings.findChildViewById(rootView, id);
      if (currentPageName == null) {
        break missingId;
      }

      id = R.id.extras;
      ImageView extras = ViewBindings.findChildViewById(rootView, id);
      if (extras == null) {
        break missingId;
      }

      id = R.id.indicator;
      ShapePageIndicator indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.portfolio_cyvo_nia;
      ImageView portfolioCyvoNia = ViewBindings.findChildViewById(rootView, id);
      if (portfolioCyvoNia == null) {
        break missingId;
      }

      id = R.id.portfolio_header_view_pager;
      ViewPager2 portfolioHeaderViewPager = ViewBindings.findChildViewById(rootView, id);
      if (portfolioHeaderViewPager == null) {
        break missingId;
      }

      // The nested binding is stored rather than the raw view; its getRoot returns the same view
      // found above.
      return new PortfolioCompositeExpandedToolbarBinding((LinearLayout) rootView, binding_accountNameShimmer, currentPageName, extras, indicator, portfolioCyvoNia, portfolioHeaderViewPager);
    }
    // This line is reached only through a break, with id naming the first child not found.
    // getResourceName renders it as package:type/entry for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
