/*
 * Binds a card-shaped shimmer placeholder. bind checks that four children exist, then wraps the
 * root card, which both fields point to.
 */
package app.lesson.binding;

import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import ru.melrano.investor.R;
import views.ViewFinder;

public final class ShimmerItemBinding implements ViewBinding {
  public final CardView rootView;

  /** The root card. */
  public final CardView card;

  public ShimmerItemBinding(CardView rootView) {
    this.rootView = rootView;
    this.card = rootView;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  /**
   * The four lookups only enforce the layout's shape, and none of the found views is stored. A
   * missing view breaks to the throw with its resource name. A root that is not a CardView fails
   * the cast in the return with ClassCastException.
   */
  public static ShimmerItemBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.shimmer_image;
      View shimmerImage = ViewBindings.findChildViewById(rootView, id);
      if (shimmerImage == null) {
        break missingId;
      }

      id = R.id.shimmer_item_button;
      View shimmerItemButton = ViewBindings.findChildViewById(rootView, id);
      if (shimmerItemButton == null) {
        break missingId;
      }

      id = R.id.shimmer_item_subtitle;
      View shimmerItemSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (shimmerItemSubtitle == null) {
        break missingId;
      }

      id = R.id.shimmer_item_title;
      View shimmerItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (shimmerItemTitle == null) {
        break missingId;
      }

      return new ShimmerItemBinding((CardView) rootView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
