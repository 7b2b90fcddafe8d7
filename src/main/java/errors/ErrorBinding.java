/*
 * Wraps a DesignErrorWithButtonView root. inflate builds the view from the layout and passes it to
 * bind, which casts it into the binding. With a private constructor, inflate and bind are the only
 * ways to get one.
 */
package errors;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import inv.design.view.errors.DesignErrorWithButtonView;
import ru.melrano.investor.R;

/**
 * View binding for the included error layout {@code coreui_cell_error}.
 */
public final class ErrorBinding implements ViewBinding {
  @NonNull
  private final DesignErrorWithButtonView rootView;

  private ErrorBinding(@NonNull DesignErrorWithButtonView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public DesignErrorWithButtonView getRoot() {
    return rootView;
  }

  @NonNull
  public static ErrorBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout root's LayoutParams are not applied and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ErrorBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflates with attach off and adds the view itself when asked, so bind gets the layout's root
    // and not the parent. A true flag with a null parent throws at addView.
    View root = inflater.inflate(R.layout.coreui_cell_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ErrorBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // The cast throws ClassCastException when the view is not a DesignErrorWithButtonView.
    return new ErrorBinding((DesignErrorWithButtonView) rootView);
  }
}
