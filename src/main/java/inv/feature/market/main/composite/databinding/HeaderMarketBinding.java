/*
 * Binds the header_market layout, a LinearLayout root holding an image button and a search view.
 * Both inflate overloads hand the inflated root to bind. bind finds each child by id and either
 * builds the binding or throws, naming the first view it could not find.
 */
package inv.feature.market.main.composite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SearchView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.melrano.investor.R;

/**
 * View binding for layout {@code header_market}.
 */
public final class HeaderMarketBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton iconImageButton;

  @NonNull
  public final SearchView searchInstruments;

  private HeaderMarketBinding(@NonNull LinearLayout rootView, @NonNull ImageButton iconImageButton, @NonNull SearchView searchInstruments) {
    this.rootView = rootView;
    this.iconImageButton = iconImageButton;
    this.searchInstruments = searchInstruments;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderMarketBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderMarketBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach the root, so a parent only supplies layout params here; when
    // attachToParent is true, parent must be non-null or addView below throws.
    View root = inflater.inflate(R.layout.header_market, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderMarketBinding bind(@NonNull View rootView) {
    // The id of the view looked up last, named in the exception when it is missing.
    int id;
    // A break leaves this block before the return and falls through to the throw, with id still
    // holding the view that was not found.
    missingId: {
      id = R.id.icon_image_button;
      ImageButton iconImageButton = ViewBindings.findChildViewById(rootView, id);
      if (iconImageButton == null) {
        break missingId;
      }

      id = R.id.search_instruments;
      SearchView searchInstruments = ViewBindings.findChildViewById(rootView, id);
      if (searchInstruments == null) {
        break missingId;
      }
      // The cast throws ClassCastException if rootView is not a LinearLayout.
      return new HeaderMarketBinding((LinearLayout) rootView, iconImageButton, searchInstruments);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
