/*
 * Binds the allow-fingerprint screen. Inflating goes through bind, which looks up the hint, the
 * only-PIN button, the fingerprint button, the title and the toolbar by id, in that order. The
 * binding is built only when all five are found. The first missing view stops the search and its
 * resource name goes into a NullPointerException. So a layout that drops or renames one of these
 * ids fails when the screen is bound, not later when the field is used.
 */
package inv.feature.auth.main.databinding;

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

/**
 * View binding for layout {@code auth_main_allow_fingerprint_auth_fragment}.
 */
public final class AuthMainAllowFingerprintAuthFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView hintTextView;

  @NonNull
  public final MaterialButton onlyPinButton;

  @NonNull
  public final MaterialButton resolveFingerPrintButton;

  @NonNull
  public final TextView titleTextView;

  @NonNull
  public final MaterialToolbar toolbar;

  private AuthMainAllowFingerprintAuthFragmentBinding(@NonNull LinearLayout rootView, @NonNull TextView hintTextView, @NonNull MaterialButton onlyPinButton, @NonNull MaterialButton resolveFingerPrintButton, @NonNull TextView titleTextView, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.hintTextView = hintTextView;
    this.onlyPinButton = onlyPinButton;
    this.resolveFingerPrintButton = resolveFingerPrintButton;
    this.titleTextView = titleTextView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AuthMainAllowFingerprintAuthFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent, so the root gets no layout params from a parent and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AuthMainAllowFingerprintAuthFragmentBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the root can take layout params from parent. It is added to parent
    // below only when attachToParent is true, and that case needs a non-null parent.
    View root = inflater.inflate(R.layout.auth_main_allow_fingerprint_auth_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AuthMainAllowFingerprintAuthFragmentBinding bind(@NonNull View rootView) {
    // The id of the view looked up last, named in the exception when it is missing.
    int id;
    // Each break jumps past the return to the throw after this block. The id assigned last then
    // names the view that was not found.
    missingId: {
      id = R.id.hint_text_view;
      TextView hintTextView = ViewBindings.findChildViewById(rootView, id);
      if (hintTextView == null) {
        break missingId;
      }

      id = R.id.only_pin_button;
      MaterialButton onlyPinButton = ViewBindings.findChildViewById(rootView, id);
      if (onlyPinButton == null) {
        break missingId;
      }

      id = R.id.resolve_finger_print_button;
      MaterialButton resolveFingerPrintButton = ViewBindings.findChildViewById(rootView, id);
      if (resolveFingerPrintButton == null) {
        break missingId;
      }

      id = R.id.title_text_view;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The root must be a LinearLayout for this cast to
      // pass.
      return new AuthMainAllowFingerprintAuthFragmentBinding((LinearLayout) rootView, hintTextView, onlyPinButton, resolveFingerPrintButton, titleTextView, toolbar);
    }
    // getResourceName gives the package:type/entry form. For example, a missing only-PIN button
    // reports an entry ending in id/only_pin_button.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
