/*
 * Binds the offer price cell. inflate builds the cell from its layout and passes its root to bind,
 * which finds the input field and subtitle and stores them with the root. The constructor is
 * public, so a caller may also build a binding from views it already has, with no checks.
 */
package app.ui.binding7;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.pellalor.nova.components.textfields.DesignTextInputBaseField;
import ru.melrano.investor.R;

/**
 * View binding for layout {@code ibo_participation_offer_price_cell}.
 */
public final class OfferPriceBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final DesignTextInputBaseField input;

  @NonNull
  public final TextView subtitle;

  public OfferPriceBinding(@NonNull ConstraintLayout rootView,
      @NonNull DesignTextInputBaseField input, @NonNull TextView subtitle) {
    this.rootView = rootView;
    this.input = input;
    this.subtitle = subtitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OfferPriceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OfferPriceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent but attaching later lets the parent supply layout params while the returned
    // view stays the cell's root. With attachToParent true, parent must not be null.
    View root = inflater.inflate(R.layout.ibo_participation_offer_price_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OfferPriceBinding bind(@NonNull View rootView) {
    // id is reassigned before each lookup, so when input is found but subtitle is not, the thrown
    // message names subtitle.
    int id = R.id.input;
    DesignTextInputBaseField input = ViewBindings.findChildViewById(rootView, id);
    if (input != null) {
      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle != null) {
        return new OfferPriceBinding((ConstraintLayout) rootView, input, subtitle);
      }
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
