package inv.feature.ipo.info.impl.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import app.ui.binding3.ContainerBinding;
import inv.feature.ipo.info.impl.presentation.view.IpoListNestedScrollableHost;

/**
 * Binding of the standard IPO list layout (ipo_list_view_pager): the collapsing nav bar (its
 * container binding holds the bar as extra), the scroll host, the tabs and the pager. kind names
 * the layout variant.
 */
public final class IpoListViewPagerBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final ContainerBinding navBarLayout;

  @NonNull
  public final IpoListNestedScrollableHost nestedScrollview;

  @NonNull
  public final TabLayout tabs;

  @NonNull
  public final ViewPager2 viewPager2;

  public final int kind;

  public IpoListViewPagerBinding(@NonNull CoordinatorLayout rootView, @NonNull CoordinatorLayout coordinator,
      @NonNull ContainerBinding navBarLayout, @NonNull IpoListNestedScrollableHost nestedScrollview,
      @NonNull TabLayout tabs, @NonNull ViewPager2 viewPager2, int kind) {
    this.rootView = rootView;
    this.coordinator = coordinator;
    this.navBarLayout = navBarLayout;
    this.nestedScrollview = nestedScrollview;
    this.tabs = tabs;
    this.viewPager2 = viewPager2;
    this.kind = kind;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }
}
