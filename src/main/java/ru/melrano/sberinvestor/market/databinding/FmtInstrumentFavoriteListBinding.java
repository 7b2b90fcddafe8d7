/*
 * Binds fmt_instrument_favorite_list: a LinearLayout root holding a RecyclerView and an included
 * loading view. The loading view is wrapped in its own InstrumentLoadingBinding. Both inflate
 * overloads feed bind, which checks the list first and the loading view second, and builds the
 * holder only when both are found.
 */
package ru.melrano.sberinvestor.market.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import databinding.InstrumentLoadingBinding;
import ru.melrano.investor.R;

/**
 * View binding for layout {@code fmt_instrument_favorite_list}.
 */
public final class FmtInstrumentFavoriteListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView instrumentsList;

  /**
   * Holds the nested binding for the included loading view rather than the raw View, so the
   * loading view's children are reached through it.
   */
  @NonNull
  public final InstrumentLoadingBinding loading;

  private FmtInstrumentFavoriteListBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView instrumentsList, @NonNull InstrumentLoadingBinding loading) {
    this.rootView = rootView;
    this.instrumentsList = instrumentsList;
    this.loading = loading;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FmtInstrumentFavoriteListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FmtInstrumentFavoriteListBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Any parent only supplies layout params here; attaching is done by hand on the next step.
    View root = inflater.inflate(R.layout.fmt_instrument_favorite_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FmtInstrumentFavoriteListBinding bind(@NonNull View rootView) {
    // The id of the view looked up last, named in the exception when it is missing.
    int id;
    missingId: {
      // id is reassigned before each lookup. If both views are absent, the message names
      // instruments_list, because the first null breaks out before loading is checked.
      id = R.id.instruments_list;
      RecyclerView instrumentsList = ViewBindings.findChildViewById(rootView, id);
      if (instrumentsList == null) {
        break missingId;
      }

      id = R.id.loading;
      // Found as a plain View because it is handed whole to InstrumentLoadingBinding.bind, which
      // binds the included layout's children.
      View loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      InstrumentLoadingBinding binding_loading = InstrumentLoadingBinding.bind(loading);
      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new FmtInstrumentFavoriteListBinding((LinearLayout) rootView, instrumentsList, binding_loading);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
