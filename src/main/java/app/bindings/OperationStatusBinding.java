/*
 * Binds a FrameLayout screen made of an error block and an OperationStatusLayout. bind finds the
 * error view, then five children inside it, which build a nested CouponsCalendarBinding; only
 * after that is the status layout looked up on the root. Two labelled blocks track which lookup
 * failed, so the thrown NullPointerException names the first missing resource, whether it belongs
 * to the root or to the error block.
 */
package app.bindings;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.status.CouponsCalendarBinding;
import inv.design.view.operation.OperationStatusLayout;

import androidx.viewbinding.ViewBindings;

import ru.melrano.investor.R;

import androidx.viewbinding.ViewBinding;

public final class OperationStatusBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final CouponsCalendarBinding errorBlock;

  @NonNull
  public final OperationStatusLayout statusLayout;

  public OperationStatusBinding(@NonNull FrameLayout rootView,
      @NonNull CouponsCalendarBinding errorBlock, @NonNull OperationStatusLayout statusLayout) {
    this.rootView = rootView;
    this.errorBlock = errorBlock;
    this.statusLayout = statusLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static OperationStatusBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its ID for the error message.
    int id;
    missingId: {
      id = R.id.error;
      View error = ViewBindings.findChildViewById(rootView, id);
      if (error == null) {
        break missingId;
      }

      // Views inside the error block are looked up in the block itself.
      int errorId;
      missingErrorId: {
        errorId = R.id.close;
        ImageView close = (ImageView) ViewBindings.findChildViewById(error, errorId);
        if (close == null) {
          break missingErrorId;
        }

        errorId = R.id.desc;
        TextView desc = (TextView) ViewBindings.findChildViewById(error, errorId);
        if (desc == null) {
          break missingErrorId;
        }

        errorId = R.id.goToHistory;
        Button goToHistory = (Button) ViewBindings.findChildViewById(error, errorId);
        if (goToHistory == null) {
          break missingErrorId;
        }

        errorId = R.id.image;
        ImageView image = (ImageView) ViewBindings.findChildViewById(error, errorId);
        if (image == null) {
          break missingErrorId;
        }

        errorId = R.id.title;
        TextView title = (TextView) ViewBindings.findChildViewById(error, errorId);
        if (title == null) {
          break missingErrorId;
        }

        // The error view is cast to FrameLayout; any other type throws ClassCastException before
        // the status layout is searched.
        CouponsCalendarBinding binding_error = new CouponsCalendarBinding((FrameLayout) error,
            close, desc, goToHistory, image, title);

        // All five child checks have passed (close, desc, goToHistory, image, title); the status
        // layout is searched in the root, not in the error block.
        id = R.id.layout;
        OperationStatusLayout statusLayout = (OperationStatusLayout) ViewBindings.findChildViewById(rootView, id);
        if (statusLayout == null) {
          // This break leaves both blocks and skips the inner handler, so the message names
          // R.id.layout through id rather than the leftover errorId of title.
          break missingId;
        }

        return new OperationStatusBinding((FrameLayout) rootView, binding_error, statusLayout);
      }
      String missingErrorId = error.getResources().getResourceName(errorId);
      throw new NullPointerException("Missing required view with ID: ".concat(missingErrorId));
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
