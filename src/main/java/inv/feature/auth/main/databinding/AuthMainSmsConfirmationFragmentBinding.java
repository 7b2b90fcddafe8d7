/*
 * Binds the SMS confirmation screen layout to six typed fields: the code field, the numeric
 * keyboard, a timer text, warning and error views, and the toolbar. inflate builds the tree from
 * auth_main_sms_confirmation_fragment and passes its root to bind. bind checks each required view
 * in turn and constructs the binding only when none is missing. A missing view ends binding with a
 * NullPointerException that names its resource, rather than a binding holding null.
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
import inv.feature.auth.main.presentation.view.NumericKeyboard;
import inv.feature.auth.main.presentation.view.SmsCodeField;
import ru.melrano.investor.R;

/**
 * View binding for layout {@code auth_main_sms_confirmation_fragment}.
 */
public final class AuthMainSmsConfirmationFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final NumericKeyboard numericKeyboard;

  /**
   * Typed only as View, so callers get the plain View API here, unlike the TextView warning field
   * below.
   */
  @NonNull
  public final View smsErrorTv;

  @NonNull
  public final SmsCodeField smsField;

  @NonNull
  public final TextView smsFieldWarningTv;

  @NonNull
  public final TextView timerText;

  @NonNull
  public final MaterialToolbar toolbar;

  private AuthMainSmsConfirmationFragmentBinding(@NonNull LinearLayout rootView, @NonNull NumericKeyboard numericKeyboard, @NonNull View smsErrorTv, @NonNull SmsCodeField smsField, @NonNull TextView smsFieldWarningTv, @NonNull TextView timerText, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.numericKeyboard = numericKeyboard;
    this.smsErrorTv = smsErrorTv;
    this.smsField = smsField;
    this.smsFieldWarningTv = smsFieldWarningTv;
    this.timerText = timerText;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AuthMainSmsConfirmationFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Works like the three-argument form with no parent and no attach, so the root is returned
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AuthMainSmsConfirmationFragmentBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root itself; parent only supplies layout params. Attaching
    // happens below when attachToParent is true, and then parent must be non-null.
    View root = inflater.inflate(R.layout.auth_main_sms_confirmation_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AuthMainSmsConfirmationFragmentBinding bind(@NonNull View rootView) {
    // The id of the view looked up last, named in the exception when it is missing.
    int id;
    // On a break, id still holds the view just searched for. For example, if sms_field is absent,
    // the message names sms_field and the three later lookups are skipped.
    missingId: {
      id = R.id.numeric_keyboard;
      NumericKeyboard numericKeyboard = ViewBindings.findChildViewById(rootView, id);
      if (numericKeyboard == null) {
        break missingId;
      }

      id = R.id.sms_error_tv;
      View smsErrorTv = ViewBindings.findChildViewById(rootView, id);
      if (smsErrorTv == null) {
        break missingId;
      }

      id = R.id.sms_field;
      SmsCodeField smsField = ViewBindings.findChildViewById(rootView, id);
      if (smsField == null) {
        break missingId;
      }

      id = R.id.sms_field_warning_tv;
      TextView smsFieldWarningTv = ViewBindings.findChildViewById(rootView, id);
      if (smsFieldWarningTv == null) {
        break missingId;
      }

      id = R.id.timer_text;
      TextView timerText = ViewBindings.findChildViewById(rootView, id);
      if (timerText == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded; the cast needs the layout root to be a
      // LinearLayout.
      return new AuthMainSmsConfirmationFragmentBinding((LinearLayout) rootView, numericKeyboard, smsErrorTv, smsField, smsFieldWarningTv, timerText, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
