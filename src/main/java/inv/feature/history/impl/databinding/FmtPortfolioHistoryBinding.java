/*
 * Binds the fmt_portfolio_history layout: a LinearLayout root with a toolbar, a ChipGroup of
 * filters, a TabLayout and a ViewPager2. The constructor and bind take the chip group before the
 * tabs, unlike the field order. Only the lookup order in bind decides which missing id is
 * reported.
 */
package inv.feature.history.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.tabs.TabLayout;
import ru.melrano.investor.R;

/**
 * View binding for layout {@code fmt_portfolio_history}.
 */
public final class FmtPortfolioHistoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TabLayout tabs;

  @NonNull
  public final ChipGroup filtersChipGroup;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Arguments are assigned by name, so their order differing from the field declarations has no
   * effect; only bind calls it.
   */
  private FmtPortfolioHistoryBinding(@NonNull LinearLayout rootView, @NonNull ChipGroup filtersChipGroup, @NonNull TabLayout tabs, @NonNull MaterialToolbar toolbar, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.filtersChipGroup = filtersChipGroup;
    this.tabs = tabs;
    this.toolbar = toolbar;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FmtPortfolioHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument overload with a null parent and no attaching, so the root gets no
    // layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FmtPortfolioHistoryBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fmt_portfolio_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FmtPortfolioHistoryBinding bind(@NonNull View rootView) {
    // The id of the view looked up last, named in the exception when it is missing.
    int id;
    // The lookup order is filters_chip_group, tabs, toolbar, view_pager. With tabs missing, id is
    // R.id.tabs when the break fires, the message names it, and toolbar and view_pager are
    // skipped.
    missingId: {
      id = R.id.filters_chip_group;
      ChipGroup filtersChipGroup = ViewBindings.findChildViewById(rootView, id);
      if (filtersChipGroup == null) {
        break missingId;
      }

      id = R.id.tabs;
      TabLayout tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only when all four lookups returned views, so every public field is non-null. A
      // root that is not a LinearLayout throws ClassCastException.
      return new FmtPortfolioHistoryBinding((LinearLayout) rootView, filtersChipGroup, tabs, toolbar, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
