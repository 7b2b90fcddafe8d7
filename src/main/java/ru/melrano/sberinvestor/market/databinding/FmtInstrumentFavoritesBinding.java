/*
 * Binds fmt_instrument_favorites and collects eight required views below a LinearLayout root.
 * These are a toolbar, a tab strip, a ViewPager2, a header text, empty, list and error views, and
 * an included loading layout bound through InstrumentLoadingBinding. bind checks the ids one by
 * one in the written order and stops at the first missing one, throwing NullPointerException with
 * that id's resource name. Only when all are found does it build the holder.
 */
package ru.melrano.sberinvestor.market.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.tabs.TabLayout;
import databinding.InstrumentLoadingBinding;
import inv.design.view.errors.ErrorWithRefreshView;
import ru.melrano.investor.R;

/**
 * View binding for layout {@code fmt_instrument_favorites}.
 */
public final class FmtInstrumentFavoritesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as plain View, like listView, so callers get only View methods without a cast.
   */
  @NonNull
  public final View emptyView;

  // The layout holds a inv.design.view.errors.ErrorWithRefreshView; typed here by the supertype that the build compiles.
  @NonNull
  public final ErrorWithRefreshView errView;

  @NonNull
  public final TextView header;

  @NonNull
  public final View listView;

  @NonNull
  public final InstrumentLoadingBinding loading;

  @NonNull
  public final ViewPager2 pages;

  @NonNull
  public final TabLayout tabs;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Private; every argument comes from bind after its null check, so every public field is
   * non-null.
   */
  private FmtInstrumentFavoritesBinding(@NonNull LinearLayout rootView, @NonNull View emptyView, @NonNull ErrorWithRefreshView errView, @NonNull TextView header, @NonNull View listView, @NonNull InstrumentLoadingBinding loading, @NonNull ViewPager2 pages, @NonNull TabLayout tabs, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.errView = errView;
    this.header = header;
    this.listView = listView;
    this.loading = loading;
    this.pages = pages;
    this.tabs = tabs;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FmtInstrumentFavoritesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FmtInstrumentFavoritesBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the root handed to bind is always this layout's root and
    // never the parent.
    View root = inflater.inflate(R.layout.fmt_instrument_favorites, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FmtInstrumentFavoritesBinding bind(@NonNull View rootView) {
    // The id of the view looked up last, named in the exception when it is missing.
    int id;
    missingId: {
      // Example: if header is absent, empty_view and err_view are found, then id is set to
      // R.id.header. That lookup returns null and the break leaves id at header, so the message
      // names header in package:id/header form.
      id = R.id.empty_view;
      View emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.err_view;
      // findChildViewById returns a generic type that is cast at this assignment, so a view under
      // err_view of another class throws ClassCastException here rather than returning null.
      ErrorWithRefreshView errView = ViewBindings.findChildViewById(rootView, id);
      if (errView == null) {
        break missingId;
      }

      id = R.id.header;
      TextView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.list_view;
      View listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.loading;
      View loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }
      // The nested binding is built as soon as its view is found, before pages, tabs and toolbar
      // are checked. If any of those is missing, the built binding is dropped along with the
      // exception.
      InstrumentLoadingBinding binding_loading = InstrumentLoadingBinding.bind(loading);

      id = R.id.pages;
      ViewPager2 pages = ViewBindings.findChildViewById(rootView, id);
      if (pages == null) {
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

      return new FmtInstrumentFavoritesBinding((LinearLayout) rootView, emptyView, errView, header, listView, binding_loading, pages, tabs, toolbar);
    }
    // Reached only through a break, so id holds the lookup that failed; getResourceName turns it
    // into a readable name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
