/*
 * Binds the views of portfolio_carousel_header: the history and operations buttons, the button
 * group with its shimmer, the page indicator and the carousel RecyclerView. inflate creates the
 * layout and passes the root to bind. bind looks up the six views in a fixed order and builds the
 * binding only when all are found. Otherwise it throws a NullPointerException naming the first one
 * missing. The two buttons are DesignCardB1, the type PortfolioFormatting.setupHeaderButton takes.
 */
package inv.feature.portfolio.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import ru.pellalor.nova.components.cards.DesignCardB1;
import ru.pellalor.nova.core.view.viewpager.indicator.StretchPageIndicator;
import ru.melrano.investor.R;

/**
 * View binding for layout {@code portfolio_carousel_header}.
 */
public final class PortfolioCarouselHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DesignCardB1 buttonHistory;

  @NonNull
  public final DesignCardB1 buttonOperations;

  /**
   * Typed as a plain View, so only View methods are available through this field.
   */
  @NonNull
  public final View groupButtons;

  @NonNull
  public final ShimmerFrameLayout groupShimmerButtons;

  @NonNull
  public final StretchPageIndicator indicator;

  @NonNull
  public final RecyclerView recyclerCarousel;

  /**
   * The constructor is private, so a binding exists only after bind has found every view.
   */
  private PortfolioCarouselHeaderBinding(@NonNull LinearLayout rootView, @NonNull DesignCardB1 buttonHistory, @NonNull DesignCardB1 buttonOperations, @NonNull View groupButtons, @NonNull ShimmerFrameLayout groupShimmerButtons, @NonNull StretchPageIndicator indicator, @NonNull RecyclerView recyclerCarousel) {
    this.rootView = rootView;
    this.buttonHistory = buttonHistory;
    this.buttonOperations = buttonOperations;
    this.groupButtons = groupButtons;
    this.groupShimmerButtons = groupShimmerButtons;
    this.indicator = indicator;
    this.recyclerCarousel = recyclerCarousel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PortfolioCarouselHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PortfolioCarouselHeaderBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout params; attaching happens by hand below, and a true flag
    // with a null parent throws at addView.
    View root = inflater.inflate(R.layout.portfolio_carousel_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PortfolioCarouselHeaderBinding bind(@NonNull View rootView) {
    // The id of the view looked up last, named in the exception when it is missing.
    int id;
    missingId: {
      // Each lookup first stores its id, so a break leaves id naming the view that failed.
      id = R.id.button_history;
      DesignCardB1 buttonHistory = ViewBindings.findChildViewById(rootView, id);
      if (buttonHistory == null) {
        break missingId;
      }

      id = R.id.button_operations;
      DesignCardB1 buttonOperations = ViewBindings.findChildViewById(rootView, id);
      if (buttonOperations == null) {
        break missingId;
      }

      id = R.id.group_buttons;
      View groupButtons = ViewBindings.findChildViewById(rootView, id);
      if (groupButtons == null) {
        break missingId;
      }

      id = R.id.group_shimmer_buttons;
      ShimmerFrameLayout groupShimmerButtons = ViewBindings.findChildViewById(rootView, id);
      if (groupShimmerButtons == null) {
        break missingId;
      }

      id = R.id.indicator;
      StretchPageIndicator indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.recycler_carousel;
      RecyclerView recyclerCarousel = ViewBindings.findChildViewById(rootView, id);
      if (recyclerCarousel == null) {
        break missingId;
      }

      // The cast throws when the layout's root is not a LinearLayout, even though every child was
      // found.
      return new PortfolioCarouselHeaderBinding((LinearLayout) rootView, buttonHistory, buttonOperations, groupButtons, groupShimmerButtons, indicator, recyclerCarousel);
    }
    // Only the first missing view in lookup order is reported. If both button_operations and
    // indicator are absent, the message names button_operations.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
