/*
 * Wraps the dialog_close_test layout, a LinearLayout with two tappable views, close and
 * continue_test, both held as plain View. inflate creates the tree and passes it to bind. bind
 * finds close first and continue_test second, and throws naming whichever is absent first.
 */
package inv.feature.tutorials.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.melrano.investor.R;

/**
 * View binding for layout {@code dialog_close_test}.
 */
public final class DialogCloseTestBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View close;

  @NonNull
  public final View continueTest;

  private DialogCloseTestBinding(@NonNull LinearLayout rootView, @NonNull View close, @NonNull View continueTest) {
    this.rootView = rootView;
    this.close = close;
    this.continueTest = continueTest;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCloseTestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCloseTestBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_close_test, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCloseTestBinding bind(@NonNull View rootView) {
    // The id of the view looked up last, named in the exception when it is missing.
    int id;
    missingId: {
      id = R.id.close;
      // This lookup is confined to the dialog's own root, so the close id, which the test screen
      // and the zoom dialog also look up, cannot match a view outside this dialog.
      View close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.continue_test;
      // For example, a layout with close but no continue_test passes the first check, then fails
      // here, and the message names continue_test.
      View continueTest = ViewBindings.findChildViewById(rootView, id);
      if (continueTest == null) {
        break missingId;
      }

      return new DialogCloseTestBinding((LinearLayout) rootView, close, continueTest);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
