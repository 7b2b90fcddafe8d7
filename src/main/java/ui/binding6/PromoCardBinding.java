/*
 * Binds a promo card layout. bind looks up the background image, description, header and title by
 * resource id under the given root, treats the root itself as the card, and returns a binding
 * holding them. The first lookup that finds nothing ends the search with a NullPointerException
 * naming that id.
 */
package ui.binding6;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;

import androidx.viewbinding.ViewBindings;

import ru.melrano.investor.R;

/**
 * Карточка с фоновым изображением, заголовком и описанием.
 *
 */
public final class PromoCardBinding implements ViewBinding {
  @NonNull
  public final MaterialCardView rootView;

  @NonNull
  public final ImageView backgroundImage;

  /**
   * When built by bind, card and rootView are the same view.
   */
  @NonNull
  public final MaterialCardView card;

  @NonNull
  public final TextView description;

  @NonNull
  public final ConstraintLayout header;

  @NonNull
  public final TextView title;

  public PromoCardBinding(@NonNull MaterialCardView rootView, @NonNull ImageView backgroundImage,
      @NonNull MaterialCardView card, @NonNull TextView description,
      @NonNull ConstraintLayout header, @NonNull TextView title) {
    this.rootView = rootView;
    this.backgroundImage = backgroundImage;
    this.card = card;
    this.description = description;
    this.header = header;
    this.title = title;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static PromoCardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set before each lookup so that, after a break, it still names the view that was
      // missing.
      id = R.id.background_image;
      ImageView backgroundImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (backgroundImage == null) {
        break missingId;
      }

      // A root that isn't a MaterialCardView fails here with ClassCastException, after the
      // background image lookup.
      MaterialCardView card = (MaterialCardView) rootView;

      id = R.id.description;
      TextView description = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.header;
      ConstraintLayout header = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new PromoCardBinding((MaterialCardView) rootView, backgroundImage, card, description,
          header, title);
    }
    // getResourceName turns the numeric id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
