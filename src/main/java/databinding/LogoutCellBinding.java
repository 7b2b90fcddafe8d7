/*
 * Inflates or binds the logout cell layout, checking that its divider, logout field and container
 * all exist under a LinearLayout root. Both inflate overloads end in bind. bind searches for each
 * id in turn and either returns a binding holding the found views or throws naming the first id it
 * could not find.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.melrano.investor.R;
import ru.pellalor.nova.components.readonly.DesignSimpleTextField;

/**
 * View binding for layout {@code profile_logout_cell}.
 */
public final class LogoutCellBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView divider;

  @NonNull
  public final DesignSimpleTextField logoutCell;

  @NonNull
  public final FrameLayout logoutCellContainer;

  public LogoutCellBinding(@NonNull LinearLayout rootView, @NonNull ImageView divider, @NonNull DesignSimpleTextField logoutCell, @NonNull FrameLayout logoutCellContainer) {
    this.rootView = rootView;
    this.divider = divider;
    this.logoutCell = logoutCell;
    this.logoutCellContainer = logoutCellContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LogoutCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LogoutCellBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false, so the parent only supplies layout parameters. Attaching
    // happens below, and passing true for attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.profile_logout_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LogoutCellBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id still set to that view's id, so only a
    // full set of finds reaches the return.
    missingId: {
      id = R.id.divider;
      ImageView divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.logout_cell;
      DesignSimpleTextField logoutCell = ViewBindings.findChildViewById(rootView, id);
      if (logoutCell == null) {
        break missingId;
      }

      id = R.id.logout_cell_container;
      FrameLayout logoutCellContainer = ViewBindings.findChildViewById(rootView, id);
      if (logoutCellContainer == null) {
        break missingId;
      }

      // The layout's root must be a LinearLayout, otherwise this cast throws ClassCastException.
      return new LogoutCellBinding((LinearLayout) rootView, divider, logoutCell, logoutCellContainer);
    }
    // getResourceName gives the full package:type/entry name, so the message names the view, for
    // example the logout_cell id when that lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
