/*
 * Wraps the fragment_tech_collection layout: a chip group and its scroll view, a close view,
 * description text, a collapsing header, the instrument list and its scroll view, an error view,
 * an app bar and two shimmer placeholders. inflate creates the views and passes the root to bind,
 * which finds eleven children by id in a fixed order and stops at the first one missing. The two
 * shimmers are found as ShimmerFrameLayout views, and each is wrapped in a ShimmerBinding before
 * being stored, so callers reach them through that wrapper.
 */
package inv.feature.techcollection.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.chip.ChipGroup;
import inv.design.components.appbar.DesignPromoCollapsingAppBarLayout;
import inv.design.view.errors.DesignErrorWithButtonView;
import ui.binding.loading.ShimmerBinding;
import ru.melrano.investor.R;

/**
 * View binding for layout {@code fragment_tech_collection}.
 */
public final class FragmentTechCollectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ChipGroup chipGroup;

  @NonNull
  public final NestedScrollView chipsScrollView;

  @NonNull
  public final View close;

  @NonNull
  public final TextView description;

  @NonNull
  public final DesignPromoCollapsingAppBarLayout header;

  @NonNull
  public final RecyclerView instrumentList;

  @NonNull
  public final NestedScrollView instrumentScroll;

  @NonNull
  public final DesignErrorWithButtonView newErrorView;

  @NonNull
  public final AppBarLayout qualeNoAppBar;

  /**
   * Wrapper around the shimmer_common ShimmerFrameLayout, created in bind rather than found.
   */
  @NonNull
  public final ShimmerBinding shimmerCommon;

  @NonNull
  public final ShimmerBinding shimmerGrowAndFall;

  /**
   * Takes views that are already found; only bind calls it, after every lookup has succeeded.
   */
  private FragmentTechCollectionBinding(@NonNull LinearLayout rootView, @NonNull ChipGroup chipGroup, @NonNull NestedScrollView chipsScrollView, @NonNull View close, @NonNull TextView description, @NonNull DesignPromoCollapsingAppBarLayout header, @NonNull RecyclerView instrumentList, @NonNull NestedScrollView instrumentScroll, @NonNull DesignErrorWithButtonView newErrorView, @NonNull AppBarLayout qualeNoAppBar, @NonNull ShimmerBinding shimmerCommon, @NonNull ShimmerBinding shimmerGrowAndFall) {
    this.rootView = rootView;
    this.chipGroup = chipGroup;
    this.chipsScrollView = chipsScrollView;
    this.close = close;
    this.description = description;
    this.header = header;
    this.instrumentList = instrumentList;
    this.instrumentScroll = instrumentScroll;
    this.newErrorView = newErrorView;
    this.qualeNoAppBar = qualeNoAppBar;
    this.shimmerCommon = shimmerCommon;
    this.shimmerGrowAndFall = shimmerGrowAndFall;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTechCollectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTechCollectionBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // parent only supplies LayoutParams here, and the inflater never attaches the root itself.
    // attachToParent true with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.fragment_tech_collection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTechCollectionBinding bind(@NonNull View rootView) {
    // The id of the view looked up last, named in the exception when it is missing.
    int id;
    // Each step stores the id before the lookup, so when a view is missing, breaking out leaves id
    // on that view and the throw below names it; views later in the order are not looked up.
    missingId: {
      id = R.id.chip_group;
      ChipGroup chipGroup = ViewBindings.findChildViewById(rootView, id);
      if (chipGroup == null) {
        break missingId;
      }

      id = R.id.chips_scroll_view;
      NestedScrollView chipsScrollView = ViewBindings.findChildViewById(rootView, id);
      if (chipsScrollView == null) {
        break missingId;
      }

      id = R.id.close;
      View close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.header;
      // The assigned type fixes the cast on the found view, so a view with this id but of another
      // class throws ClassCastException instead of reaching the missing-id path.
      DesignPromoCollapsingAppBarLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      id = R.id.instrument_list;
      RecyclerView instrumentList = ViewBindings.findChildViewById(rootView, id);
      if (instrumentList == null) {
        break missingId;
      }

      id = R.id.instrument_scroll;
      NestedScrollView instrumentScroll = ViewBindings.findChildViewById(rootView, id);
      if (instrumentScroll == null) {
        break missingId;
      }

      id = R.id.new_error_view;
      DesignErrorWithButtonView newErrorView = ViewBindings.findChildViewById(rootView, id);
      if (newErrorView == null) {
        break missingId;
      }

      id = R.id.quale_no_app_bar;
      AppBarLayout qualeNoAppBar = ViewBindings.findChildViewById(rootView, id);
      if (qualeNoAppBar == null) {
        break missingId;
      }

      id = R.id.shimmer_common;
      // Found as the raw ShimmerFrameLayout; the ShimmerBinding wrapper is made only in the return
      // below.
      ShimmerFrameLayout shimmerCommon = ViewBindings.findChildViewById(rootView, id);
      if (shimmerCommon == null) {
        break missingId;
      }

      id = R.id.shimmer_grow_and_fall;
      ShimmerFrameLayout shimmerGrowAndFall = ViewBindings.findChildViewById(rootView, id);
      if (shimmerGrowAndFall == null) {
        break missingId;
      }

      // Arguments follow the constructor's order, and the two new ShimmerBinding objects wrap the
      // views found above. A root that is not a LinearLayout throws ClassCastException here.
      return new FragmentTechCollectionBinding((LinearLayout) rootView, chipGroup, chipsScrollView, close, description, header, instrumentList, instrumentScroll, newErrorView, qualeNoAppBar, new ShimmerBinding(shimmerCommon), new ShimmerBinding(shimmerGrowAndFall));
    }
    // getResourceName gives the full name of id; when only shimmer_grow_and_fall is absent, the
    // message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
