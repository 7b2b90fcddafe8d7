package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.melrano.investor.R;

/**
 * View binding for layout {@code logout_cell}.
 */
public final class LogoutCellBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView logoutCell;

  @NonNull
  public final ImageView logoutCellContainer;

  private LogoutCellBinding(@NonNull LinearLayout rootView, @NonNull View divider, @NonNull ImageView logoutCell, @NonNull ImageView logoutCellContainer) {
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
    View root = inflater.inflate(R.layout.logout_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LogoutCellBinding bind(@NonNull View rootView) {
    // The id of the view looked up last, named in the exception when it is missing.
    int id;
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.logout_cell;
      ImageView logoutCell = ViewBindings.findChildViewById(rootView, id);
      if (logoutCell == null) {
        break missingId;
      }

      id = R.id.logout_cell_container;
      ImageView logoutCellContainer = ViewBindings.findChildViewById(rootView, id);
      if (logoutCellContainer == null) {
        break missingId;
      }

      return new LogoutCellBinding((LinearLayout) rootView, divider, logoutCell, logoutCellContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
