/*
 * Binds the create-PIN screen: its title, PIN dots panel, numeric keyboard and toolbar are looked
 * up by id, in that order, under a LinearLayout root. Both inflate overloads end in bind, so every
 * way in checks all four views. The first absent id ends the lookup and is reported by resource
 * name in a NullPointerException.
 */
package inv.feature.auth.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import inv.feature.auth.main.presentation.view.NumericKeyboard;
import inv.feature.auth.main.presentation.view.PinDotsPanel;
import ru.melrano.investor.R;

/**
 * View binding for layout {@code auth_main_create_pin_fragment}.
 */
public final class AuthMainCreatePinFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView authTitle;

  @NonNull
  public final PinDotsPanel dotsPanel;

  @NonNull
  public final NumericKeyboard pinInputPanel;

  @NonNull
  public final MaterialToolbar toolbar;

  private AuthMainCreatePinFragmentBinding(@NonNull LinearLayout rootView, @NonNull TextView authTitle, @NonNull PinDotsPanel dotsPanel, @NonNull NumericKeyboard pinInputPanel, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.authTitle = authTitle;
    this.dotsPanel = dotsPanel;
    this.pinInputPanel = pinInputPanel;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AuthMainCreatePinFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // The same as inflating with no parent: no layout params come from a parent and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AuthMainCreatePinFragmentBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root itself. Attaching happens below only on request, and
    // then parent must be non-null.
    View root = inflater.inflate(R.layout.auth_main_create_pin_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AuthMainCreatePinFragmentBinding bind(@NonNull View rootView) {
    // The id of the view looked up last, named in the exception when it is missing.
    int id;
    // A break leaves the block while id still names the view just missed. The throw then reports
    // that view and none of the ones after it.
    missingId: {
      id = R.id.auth_title;
      TextView authTitle = ViewBindings.findChildViewById(rootView, id);
      if (authTitle == null) {
        break missingId;
      }

      id = R.id.dots_panel;
      PinDotsPanel dotsPanel = ViewBindings.findChildViewById(rootView, id);
      if (dotsPanel == null) {
        break missingId;
      }

      id = R.id.pin_input_panel;
      NumericKeyboard pinInputPanel = ViewBindings.findChildViewById(rootView, id);
      if (pinInputPanel == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Only reached once all four lookups returned views. The root must be a LinearLayout for
      // this cast to pass.
      return new AuthMainCreatePinFragmentBinding((LinearLayout) rootView, authTitle, dotsPanel, pinInputPanel, toolbar);
    }
    // For example, a missing dots panel gives a message ending in id/dots_panel.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
