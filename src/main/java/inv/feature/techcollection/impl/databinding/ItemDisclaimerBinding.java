/*
 * Wraps the item_disclaimer layout: a disclaimer text and a button view, found under the root by
 * bind and held in final fields. inflate creates the views and feeds their root to bind. Unlike
 * the other bindings here, its constructor is public, so a caller may also build one from views it
 * already has.
 */
package inv.feature.techcollection.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.melrano.investor.R;

/**
 * View binding for layout {@code item_disclaimer}.
 */
public final class ItemDisclaimerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  // The layout holds a ru.pellalor.nova.components.readonly.DesignButtonHintField; typed here by the supertype that the build compiles.
  @NonNull
  public final ConstraintLayout button;

  @NonNull
  public final TextView disclaimer;

  /**
   * Stores the views as given; unlike bind, it does not check them against the layout's ids.
   */
  public ItemDisclaimerBinding(@NonNull LinearLayout rootView, @NonNull ConstraintLayout button, @NonNull TextView disclaimer) {
    this.rootView = rootView;
    this.button = button;
    this.disclaimer = disclaimer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDisclaimerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDisclaimerBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_disclaimer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDisclaimerBinding bind(@NonNull View rootView) {
    // The id of the view looked up last, named in the exception when it is missing.
    int id;
    missingId: {
      id = R.id.button;
      // The button is cast to ConstraintLayout at this assignment, so the view with this id must
      // extend it, or ClassCastException is thrown.
      ConstraintLayout button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.disclaimer;
      TextView disclaimer = ViewBindings.findChildViewById(rootView, id);
      if (disclaimer == null) {
        break missingId;
      }

      return new ItemDisclaimerBinding((LinearLayout) rootView, button, disclaimer);
    }
    // Reached only through a break, with id still set to the view that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
