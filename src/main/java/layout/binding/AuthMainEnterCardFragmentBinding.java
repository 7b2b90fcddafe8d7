/*
 * Binds the card-entry login layout: an input field, a login button, an agreement text and a
 * toolbar under a LinearLayout root. The constructor is private, so every instance comes from
 * bind, which both inflate overloads call after inflating; bind checks each child in a fixed order
 * and throws on the first one missing.
 */
package layout.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;

import ru.melrano.investor.R;
import ru.pellalor.nova.components.textfields.DesignTextInputBaseField;

/**
 * View binding for layout {@code auth_main_enter_card_fragment}.
 */
public final class AuthMainEnterCardFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DesignTextInputBaseField cardTextInputField;

  @NonNull
  public final MaterialButton loginButton;

  @NonNull
  public final TextView textAgreement;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Private: the views are only supplied by bind after all four lookups succeed.
   */
  private AuthMainEnterCardFragmentBinding(@NonNull LinearLayout rootView, @NonNull DesignTextInputBaseField cardTextInputField, @NonNull MaterialButton loginButton, @NonNull TextView textAgreement, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.cardTextInputField = cardTextInputField;
    this.loginButton = loginButton;
    this.textAgreement = textAgreement;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AuthMainEnterCardFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null since addView is called on it.
   */
  @NonNull
  public static AuthMainEnterCardFragmentBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the parent's layout params on the root while leaving the
    // add to the step below.
    View root = inflater.inflate(R.layout.auth_main_enter_card_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AuthMainEnterCardFragmentBinding bind(@NonNull View rootView) {
    // The id of the view looked up last, named in the exception when it is missing.
    int id;
    // Leaving this labelled block by break skips the return and reaches the throw; passing every
    // check reaches the return instead.
    missingId: {
      id = R.id.card_text_input_field;
      DesignTextInputBaseField cardTextInputField = ViewBindings.findChildViewById(rootView, id);
      if (cardTextInputField == null) {
        break missingId;
      }

      id = R.id.login_button;
      MaterialButton loginButton = ViewBindings.findChildViewById(rootView, id);
      if (loginButton == null) {
        break missingId;
      }

      id = R.id.text_agreement;
      TextView textAgreement = ViewBindings.findChildViewById(rootView, id);
      if (textAgreement == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast holds only when the layout's root is a LinearLayout.
      return new AuthMainEnterCardFragmentBinding((LinearLayout) rootView, cardTextInputField, loginButton, textAgreement, toolbar);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
