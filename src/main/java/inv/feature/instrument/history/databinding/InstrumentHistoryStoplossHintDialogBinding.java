/*
 * Binds the stop-loss hint dialog layout's hintDialogText, hintDialogTitle and
 * hintDialogUnderstood views: inflate creates the layout and may add it to a parent, and bind
 * checks the three children in order and throws a NullPointerException naming the first one
 * missing.
 */
package inv.feature.instrument.history.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.melrano.investor.R;

/**
 * View binding for layout {@code instrument_history_stoploss_hint_dialog}.
 */
public final class InstrumentHistoryStoplossHintDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView hintDialogText;

  @NonNull
  public final TextView hintDialogTitle;

  @NonNull
  public final TextView hintDialogUnderstood;

  /**
   * Private: bind is the only way to get an instance.
   */
  private InstrumentHistoryStoplossHintDialogBinding(@NonNull LinearLayout rootView, @NonNull TextView hintDialogText, @NonNull TextView hintDialogTitle, @NonNull TextView hintDialogUnderstood) {
    this.rootView = rootView;
    this.hintDialogText = hintDialogText;
    this.hintDialogTitle = hintDialogTitle;
    this.hintDialogUnderstood = hintDialogUnderstood;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InstrumentHistoryStoplossHintDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflate with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InstrumentHistoryStoplossHintDialogBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching is done by addView below and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.instrument_history_stoploss_hint_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InstrumentHistoryStoplossHintDialogBinding bind(@NonNull View rootView) {
    // The id of the view looked up last, named in the exception when it is missing.
    int id;
    // Each failed lookup breaks out with id naming that view, so later views are not looked up.
    missingId: {
      id = R.id.hint_dialog_text;
      TextView hintDialogText = ViewBindings.findChildViewById(rootView, id);
      if (hintDialogText == null) {
        break missingId;
      }

      id = R.id.hint_dialog_title;
      TextView hintDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (hintDialogTitle == null) {
        break missingId;
      }

      id = R.id.hint_dialog_understood;
      TextView hintDialogUnderstood = ViewBindings.findChildViewById(rootView, id);
      if (hintDialogUnderstood == null) {
        break missingId;
      }

      // All three were found; the root must be a LinearLayout for the cast.
      return new InstrumentHistoryStoplossHintDialogBinding((LinearLayout) rootView, hintDialogText, hintDialogTitle, hintDialogUnderstood);
    }
    // The resource name of the missing id goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
