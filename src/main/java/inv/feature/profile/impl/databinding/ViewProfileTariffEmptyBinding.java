/*
 * Binds the tariff empty state layout. bind treats the root LinearLayout itself as emptyListView
 * and looks up only repeat_button and state_title by id. As a result, emptyListView and the root
 * are the same object.
 */
package inv.feature.profile.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.melrano.investor.R;

/**
 * View binding for layout {@code view_profile_tariff_empty}, the tariff list's empty and error
 * state.
 */
public final class ViewProfileTariffEmptyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The same object as rootView. It is never searched for by id, so it can never be the view
   * reported as missing.
   */
  @NonNull
  public final LinearLayout emptyListView;

  @NonNull
  public final Button repeatButton;

  @NonNull
  public final TextView stateTitle;

  private ViewProfileTariffEmptyBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout emptyListView, @NonNull Button repeatButton, @NonNull TextView stateTitle) {
    this.rootView = rootView;
    this.emptyListView = emptyListView;
    this.repeatButton = repeatButton;
    this.stateTitle = stateTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewProfileTariffEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewProfileTariffEmptyBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only. The explicit addView attaches the view, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.view_profile_tariff_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewProfileTariffEmptyBinding bind(@NonNull View rootView) {
    // The id of the view looked up last, named in the exception when it is missing.
    int id;
    missingId: {
      // The root is cast before any id is set, so a root that is not a LinearLayout throws
      // ClassCastException here. The missing-view message below is reached only from the two child
      // lookups.
      LinearLayout emptyListView = (LinearLayout) rootView;

      id = R.id.repeat_button;
      Button repeatButton = ViewBindings.findChildViewById(rootView, id);
      if (repeatButton == null) {
        break missingId;
      }

      // If repeat_button was found but this lookup fails, id now holds state_title and the message
      // names it.
      id = R.id.state_title;
      TextView stateTitle = ViewBindings.findChildViewById(rootView, id);
      if (stateTitle == null) {
        break missingId;
      }

      return new ViewProfileTariffEmptyBinding((LinearLayout) rootView, emptyListView, repeatButton, stateTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
