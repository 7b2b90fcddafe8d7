/*
 * Binds the same view_profile_tariff_empty layout as ViewProfileTariffEmptyBinding, under
 * different field names. The Button from repeat_button is exposed as imageView and the TextView
 * from state_title as subtitleText. The constructor takes only three views and sets container to
 * the root itself.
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
 * View binding for the tariff screen's empty state, layout {@code view_profile_tariff_empty}: the
 * container, its text and its refresh button.
 */
public final class ViewProfileTariffInfoEmptyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Not passed in: the constructor assigns the root here, so container and getRoot return the same
   * LinearLayout.
   */
  @NonNull
  public final LinearLayout container;

  /**
   * Holds the Button found under R.id.repeat_button.
   */
  @NonNull
  public final Button imageView;

  @NonNull
  public final TextView subtitleText;

  private ViewProfileTariffInfoEmptyBinding(@NonNull LinearLayout rootView, @NonNull Button imageView, @NonNull TextView subtitleText) {
    this.rootView = rootView;
    this.container = rootView;
    this.imageView = imageView;
    this.subtitleText = subtitleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewProfileTariffInfoEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewProfileTariffInfoEmptyBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters. Attaching is done by addView, so
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.view_profile_tariff_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewProfileTariffInfoEmptyBinding bind(@NonNull View rootView) {
    // The id of the view looked up last, named in the exception when it is missing.
    int id;
    missingId: {
      // Lookups run repeat_button and then state_title. The first one that is absent is the id
      // named in the exception.
      id = R.id.repeat_button;
      Button imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.state_title;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      return new ViewProfileTariffInfoEmptyBinding((LinearLayout) rootView, imageView, subtitleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
