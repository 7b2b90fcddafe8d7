/*
 * Binds the views of the notification settings layout, namely a toolbar, the trade request toggle
 * and its shimmer placeholder, to typed fields. Both inflate overloads inflate the layout and pass
 * its root to bind. bind looks up each required view by id in a fixed order and either builds the
 * binding or throws, naming the first id it could not find. Once built, the binding keeps the
 * views it was given and does no further lookups.
 */
package inv.feature.notification.feed.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import app.ui.binding3.ShimmerLoadingBinding;
import com.facebook.shimmer.ShimmerFrameLayout;
import ru.pellalor.nova.components.editable.DesignCheckableField;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import ru.melrano.investor.R;

/**
 * View binding for layout {@code nf_notifications_settings_fragment}.
 */
public final class NfNotificationsSettingsFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final DesignCheckableField tradeRequestToggle;

  /**
   * This is not the raw layout: it holds a ShimmerLoadingBinding wrapped around the
   * ShimmerFrameLayout found under trade_request_toggle_shimmer.
   */
  @NonNull
  public final ShimmerLoadingBinding tradeRequestToggleShimmer;

  private NfNotificationsSettingsFragmentBinding(@NonNull LinearLayout rootView, @NonNull MaterialToolbar toolbar, @NonNull DesignCheckableField tradeRequestToggle, @NonNull ShimmerLoadingBinding tradeRequestToggleShimmer) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.tradeRequestToggle = tradeRequestToggle;
    this.tradeRequestToggleShimmer = tradeRequestToggleShimmer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NfNotificationsSettingsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build layout parameters for the root, so
    // whoever later adds the root to a parent must supply them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NfNotificationsSettingsFragmentBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build the root's layout parameters, while false keeps the
    // root detached so that attaching is decided only by attachToParent; attachToParent true needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.nf_notifications_settings_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NfNotificationsSettingsFragmentBinding bind(@NonNull View rootView) {
    // The id of the view looked up last, named in the exception when it is missing.
    int id;
    missingId: {
      id = R.id.toolbar;
      // findChildViewById searches the root's children and their descendants, never the root
      // itself, and returns null when no view has the id.
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.trade_request_toggle;
      DesignCheckableField tradeRequestToggle = ViewBindings.findChildViewById(rootView, id);
      if (tradeRequestToggle == null) {
        break missingId;
      }

      id = R.id.trade_request_toggle_shimmer;
      ShimmerFrameLayout tradeRequestToggleShimmer = ViewBindings.findChildViewById(rootView, id);
      if (tradeRequestToggleShimmer == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new NfNotificationsSettingsFragmentBinding((LinearLayout) rootView, toolbar, tradeRequestToggle, new ShimmerLoadingBinding(tradeRequestToggleShimmer));
    }
    // Only a break reaches this point, so id holds the first missing view in lookup order; with
    // the toolbar found but the toggle absent, the message ends in
    // "<package>:id/trade_request_toggle".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
