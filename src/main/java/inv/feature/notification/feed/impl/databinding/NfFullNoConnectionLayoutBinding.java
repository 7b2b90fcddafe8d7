/*
 * Binds the notification feed's no-connection screen: a LinearLayout root holding a toolbar, a
 * try-again button and a zero-content field. bind looks the three children up in declaration order
 * and returns a binding only when each is found; otherwise it throws NullPointerException with the
 * resource name of the first one absent. Both inflate overloads end in bind, so every entry point
 * gets the same check.
 */
package inv.feature.notification.feed.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import ru.pellalor.nova.components.readonly.DesignZeroContentField;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import ru.melrano.investor.R;

/**
 * View binding for layout {@code nf_full_no_connection_layout}.
 */
public final class NfFullNoConnectionLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final MaterialButton tryAgainButton;

  // The layout holds a ru.pellalor.nova.components.readonly.DesignZeroContentField; typed here by the supertype that the build compiles.
  @NonNull
  public final DesignZeroContentField zeroContentField;

  private NfFullNoConnectionLayoutBinding(@NonNull LinearLayout rootView, @NonNull MaterialToolbar toolbar, @NonNull MaterialButton tryAgainButton, @NonNull DesignZeroContentField zeroContentField) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.tryAgainButton = tryAgainButton;
    this.zeroContentField = zeroContentField;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NfFullNoConnectionLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout_ attributes stay unapplied until the view is added to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NfFullNoConnectionLayoutBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned view is the layout's root even when a parent is given;
    // the parent then only supplies LayoutParams.
    View root = inflater.inflate(R.layout.nf_full_no_connection_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NfFullNoConnectionLayoutBinding bind(@NonNull View rootView) {
    // The id of the view looked up last, named in the exception when it is missing.
    int id;
    missingId: {
      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when toolbar was found; a missing try_again_button leaves id here for the
      // message.
      id = R.id.try_again_button;
      MaterialButton tryAgainButton = ViewBindings.findChildViewById(rootView, id);
      if (tryAgainButton == null) {
        break missingId;
      }

      id = R.id.zero_content_field;
      DesignZeroContentField zeroContentField = ViewBindings.findChildViewById(rootView, id);
      if (zeroContentField == null) {
        break missingId;
      }

      // The root is cast, not searched: the layout's top element must be a LinearLayout or this
      // throws ClassCastException.
      return new NfFullNoConnectionLayoutBinding((LinearLayout) rootView, toolbar, tryAgainButton, zeroContentField);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
