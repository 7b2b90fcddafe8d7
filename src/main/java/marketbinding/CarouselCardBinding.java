/*
 * Gives typed access to the views of one carousel card. inflate parses the layout and hands its
 * root to bind, which finds the container, the extra image and the title by id. Because the root
 * is the card itself, rootView and card hold the same MaterialCardView. bind also works alone on a
 * view that is already inflated, as InstrumentCarouselBinding uses it for each included card.
 */
package marketbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import ru.melrano.investor.R;

/**
 * View binding for layout {@code market_instrument_carousel_card}: one card of the market's
 * instrument carousel.
 */
public final class CarouselCardBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final MaterialCardView card;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ImageView extra;

  @NonNull
  public final TextView title;

  private CarouselCardBinding(@NonNull MaterialCardView rootView, @NonNull MaterialCardView card,
      @NonNull LinearLayout container, @NonNull ImageView extra, @NonNull TextView title) {
    this.rootView = rootView;
    this.card = card;
    this.container = container;
    this.extra = extra;
    this.title = title;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CarouselCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CarouselCardBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false returns the layout's own root rather than the parent.
    // The view is then added by hand when asked; a null parent with attachToParent true throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.market_instrument_carousel_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CarouselCardBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching. When one fails and breaks out, id therefore
    // names the missing view in the exception message.
    missingId: {
      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }
      id = R.id.extra;
      ImageView extra = ViewBindings.findChildViewById(rootView, id);
      if (extra == null) {
        break missingId;
      }
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      // The cast assumes the root is a MaterialCardView; any other root type throws
      // ClassCastException.
      MaterialCardView card = (MaterialCardView) rootView;
      return new CarouselCardBinding(card, card, container, extra, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
