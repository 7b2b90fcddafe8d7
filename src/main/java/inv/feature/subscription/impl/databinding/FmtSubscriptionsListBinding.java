/*
 * Wraps the fmt_subscriptions_list layout. inflate turns the layout into views and hands their
 * root to bind, which finds the five child views by id and keeps them in final fields for the
 * screen. The empty state is an included layout, so bind wraps it in its own
 * SubscriptionsListEmptyBinding. A binding is built only when every view is found; otherwise bind
 * throws and returns nothing.
 */
package inv.feature.subscription.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import inv.design.view.errors.ErrorWithRefreshView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import ru.melrano.investor.R;

/**
 * View binding for layout {@code fmt_subscriptions_list}.
 */
public final class FmtSubscriptionsListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Binding of the included empty-state layout rather than a plain view; the title is reached
   * through it.
   */
  @NonNull
  public final SubscriptionsListEmptyBinding emptyView;

  @NonNull
  public final ErrorWithRefreshView errorView;

  @NonNull
  public final View loading;

  @NonNull
  public final RecyclerView rvSubscriptions;

  @NonNull
  public final MaterialToolbar toolbar;

  private FmtSubscriptionsListBinding(@NonNull LinearLayout rootView, @NonNull SubscriptionsListEmptyBinding emptyView, @NonNull ErrorWithRefreshView errorView, @NonNull View loading, @NonNull RecyclerView rvSubscriptions, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.errorView = errorView;
    this.loading = loading;
    this.rvSubscriptions = rvSubscriptions;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FmtSubscriptionsListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated detached, so its layout_* attributes get no
    // LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FmtSubscriptionsListBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // parent only supplies LayoutParams here, and false keeps the inflater from attaching the
    // root; attaching happens below only on request. attachToParent true with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.fmt_subscriptions_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FmtSubscriptionsListBinding bind(@NonNull View rootView) {
    // The id of the view looked up last, named in the exception when it is missing.
    int id;
    // Each lookup sets id first and breaks out on null, so the exception names the first missing
    // view in field order; with loading and toolbar both absent, the message names loading.
    missingId: {
      id = R.id.empty_view;
      View emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }
      SubscriptionsListEmptyBinding binding_emptyView = SubscriptionsListEmptyBinding.bind(emptyView);

      id = R.id.error_view;
      ErrorWithRefreshView errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }

      id = R.id.loading;
      View loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.rv_subscriptions;
      RecyclerView rvSubscriptions = ViewBindings.findChildViewById(rootView, id);
      if (rvSubscriptions == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException.
      return new FmtSubscriptionsListBinding((LinearLayout) rootView, binding_emptyView, errorView, loading, rvSubscriptions, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
