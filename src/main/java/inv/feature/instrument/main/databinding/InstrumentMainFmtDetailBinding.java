package inv.feature.instrument.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.MaterialToolbar;
import ru.melrano.investor.R;

/**
 * View binding for layout {@code instrument_main_fmt_detail}.
 */
public final class InstrumentMainFmtDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View actionFavourite;

  @NonNull
  public final View barrierBottom;

  @NonNull
  public final View buttonsPanel;

  @NonNull
  public final View noQualBottomBar;

  @NonNull
  public final RecyclerView tabList;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final ViewPager2 viewPager;

  private InstrumentMainFmtDetailBinding(@NonNull LinearLayout rootView, @NonNull View actionFavourite, @NonNull View barrierBottom, @NonNull View buttonsPanel, @NonNull View noQualBottomBar, @NonNull RecyclerView tabList, @NonNull MaterialToolbar toolbar, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.actionFavourite = actionFavourite;
    this.barrierBottom = barrierBottom;
    this.buttonsPanel = buttonsPanel;
    this.noQualBottomBar = noQualBottomBar;
    this.tabList = tabList;
    this.toolbar = toolbar;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InstrumentMainFmtDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InstrumentMainFmtDetailBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.instrument_main_fmt_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InstrumentMainFmtDetailBinding bind(@NonNull View rootView) {
    // The id of the view looked up last, named in the exception when it is missing.
    int id;
    missingId: {
      id = R.id.action_favourite;
      View actionFavourite = ViewBindings.findChildViewById(rootView, id);
      if (actionFavourite == null) {
        break missingId;
      }

      id = R.id.barrier_bottom;
      View barrierBottom = ViewBindings.findChildViewById(rootView, id);
      if (barrierBottom == null) {
        break missingId;
      }

      id = R.id.buttons_panel;
      View buttonsPanel = ViewBindings.findChildViewById(rootView, id);
      if (buttonsPanel == null) {
        break missingId;
      }

      id = R.id.no_qual_bottom_bar;
      View noQualBottomBar = ViewBindings.findChildViewById(rootView, id);
      if (noQualBottomBar == null) {
        break missingId;
      }

      id = R.id.tab_list;
      RecyclerView tabList = ViewBindings.findChildViewById(rootView, id);
      if (tabList == null) {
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

      return new InstrumentMainFmtDetailBinding((LinearLayout) rootView, actionFavourite, barrierBottom, buttonsPanel, noQualBottomBar, tabList, toolbar, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
