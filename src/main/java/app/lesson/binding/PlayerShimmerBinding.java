/*
 * Binds a placeholder layout rooted in a ShimmerFrameLayout. It requires twelve children to be
 * present but keeps only the nested shimmer card binding and the back image. The card is wrapped
 * as soon as it is found, so ShimmerItemBinding.bind runs before the other eleven checks and any
 * exception it throws comes first. Otherwise it follows the labeled-block pattern: a missing ID
 * breaks out, and the method throws with that ID's resource name.
 */
package app.lesson.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.viewbinding.ViewBinding;

import com.facebook.shimmer.ShimmerFrameLayout;

import androidx.viewbinding.ViewBindings;

import ru.melrano.investor.R;
import views.ViewFinder;

public final class PlayerShimmerBinding implements ViewBinding {
  public final ShimmerFrameLayout rootView;

  public final ShimmerItemBinding playerShimmerItem;

  public final ImageView shimmerBack;

  public PlayerShimmerBinding(ShimmerFrameLayout rootView,
                              ShimmerItemBinding playerShimmerItem,
                              ImageView shimmerBack) {
    this.rootView = rootView;
    this.playerShimmerItem = playerShimmerItem;
    this.shimmerBack = shimmerBack;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  /**
   * rootView must be a ShimmerFrameLayout. The cast happens only after all twelve lookups succeed.
   */
  public static PlayerShimmerBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.item_lesson_player_shimmer;
      View playerShimmerItem = ViewBindings.findChildViewById(rootView, id);
      if (playerShimmerItem == null) {
        break missingId;
      }
      ShimmerItemBinding bindingPlayerShimmerItem = ShimmerItemBinding.bind(playerShimmerItem);

      // The seven text placeholders, and the toolbar background, button and text views after them,
      // are looked up only to require their presence. None of them is stored.
      id = R.id.item_lesson_shimmer_text_1;
      View shimmerText1 = ViewBindings.findChildViewById(rootView, id);
      if (shimmerText1 == null) {
        break missingId;
      }

      id = R.id.item_lesson_shimmer_text_2;
      View shimmerText2 = ViewBindings.findChildViewById(rootView, id);
      if (shimmerText2 == null) {
        break missingId;
      }

      id = R.id.item_lesson_shimmer_text_3;
      View shimmerText3 = ViewBindings.findChildViewById(rootView, id);
      if (shimmerText3 == null) {
        break missingId;
      }

      id = R.id.item_lesson_shimmer_text_4;
      View shimmerText4 = ViewBindings.findChildViewById(rootView, id);
      if (shimmerText4 == null) {
        break missingId;
      }

      id = R.id.item_lesson_shimmer_text_5;
      View shimmerText5 = ViewBindings.findChildViewById(rootView, id);
      if (shimmerText5 == null) {
        break missingId;
      }

      id = R.id.item_lesson_shimmer_text_6;
      View shimmerText6 = ViewBindings.findChildViewById(rootView, id);
      if (shimmerText6 == null) {
        break missingId;
      }

      id = R.id.item_lesson_shimmer_text_7;
      View shimmerText7 = ViewBindings.findChildViewById(rootView, id);
      if (shimmerText7 == null) {
        break missingId;
      }

      // shimmerBack is the only directly found view this binding keeps, and it is cast to
      // ImageView.
      id = R.id.shimmer_back;
      ImageView shimmerBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (shimmerBack == null) {
        break missingId;
      }

      id = R.id.shimmer_background_toolbar;
      View shimmerBackgroundToolbar = ViewBindings.findChildViewById(rootView, id);
      if (shimmerBackgroundToolbar == null) {
        break missingId;
      }

      id = R.id.shimmer_button;
      View shimmerButton = ViewBindings.findChildViewById(rootView, id);
      if (shimmerButton == null) {
        break missingId;
      }

      id = R.id.shimmer_text;
      View shimmerText = ViewBindings.findChildViewById(rootView, id);
      if (shimmerText == null) {
        break missingId;
      }

      return new PlayerShimmerBinding((ShimmerFrameLayout) rootView,
          bindingPlayerShimmerItem, shimmerBack);
    }
    // id names whichever of the twelve IDs failed first. For example, if texts 1 and 2 exist but
    // text 3 does not, it names item_lesson_shimmer_text_3.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
