/*
 * Holds the views of the instrument screen's main layout as typed fields, so callers need no
 * lookups of their own. inflate builds the view tree and hands the root to bind. bind leaves the
 * lookup to InstrumentDetailMainFragmentBinding, which calls the public constructor with the views
 * it finds. Two fields, actionButtons and loadingContainer, are bindings of their own rather than
 * views, so their children are reached through those bindings' fields.
 */
package inv.feature.instrument.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import app.notification.binding.ProgressBinding;
import app.binding.views.SectionBinding;
import inv.design.view.text.MarqueeIntervalTextView;
import inv.feature.instrument.core.ui.InstrumentErrorView;
import inv.feature.instrument.main.presentation.InstrumentDetailMainFragmentBinding;
import ru.melrano.investor.R;

/**
 * View binding for layout {@code instrument_main_fmt_detail}, in the shape that
 * InstrumentDetailMainFragmentBinding builds it: the action buttons are a SectionBinding over
 * actionButtonsLayout (buy, how to buy, open account, sell) and the progress bar a ProgressBinding.
 */
public final class InstrumentMainFmtDetailBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final SectionBinding actionButtons;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final ImageView blurredView;

  @NonNull
  public final ViewPager2 viewPager;

  @NonNull
  public final InstrumentErrorView errorView;

  @NonNull
  public final RecyclerView cellsRecyclerView;

  @NonNull
  public final ProgressBinding loadingContainer;

  @NonNull
  public final TextView subtitleView;

  @NonNull
  public final MarqueeIntervalTextView titleView;

  @NonNull
  public final Toolbar toolbar;

  public InstrumentMainFmtDetailBinding(@NonNull FrameLayout rootView, @NonNull SectionBinding actionButtons, @NonNull AppBarLayout appBarLayout, @NonNull ImageView blurredView, @NonNull ViewPager2 viewPager, @NonNull InstrumentErrorView errorView, @NonNull RecyclerView cellsRecyclerView, @NonNull ProgressBinding loadingContainer, @NonNull TextView subtitleView, @NonNull MarqueeIntervalTextView titleView, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.actionButtons = actionButtons;
    this.appBarLayout = appBarLayout;
    this.blurredView = blurredView;
    this.viewPager = viewPager;
    this.errorView = errorView;
    this.cellsRecyclerView = cellsRecyclerView;
    this.loadingContainer = loadingContainer;
    this.subtitleView = subtitleView;
    this.titleView = titleView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater gives the root no layout params from a parent and leaves it
   * unattached.
   */
  @NonNull
  public static InstrumentMainFmtDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InstrumentMainFmtDetailBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so parent only supplies the root's layout params.
    // Attaching, when asked, is done by the addView below, and bind then runs on the root. A true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.instrument_main_fmt_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Throws NullPointerException naming the first view that the layout lacks. */
  @NonNull
  public static InstrumentMainFmtDetailBinding bind(@NonNull View rootView) {
    // Whatever the delegate returns is passed on as is; this method adds no checks of its own.
    return InstrumentDetailMainFragmentBinding.INSTANCE.invoke(rootView);
  }
}
