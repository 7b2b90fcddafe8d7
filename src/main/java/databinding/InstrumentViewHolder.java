/*
 * Inflates instrument_view_holder and resolves fifteen child views: five holder containers, each
 * paired with a content view, plus a company logo, price and ticker and a logo view and price
 * text. Both inflate overloads end in bind, which looks the ids up in a fixed order. The first id
 * that is not found stops the lookups and becomes a NullPointerException naming that id, so an
 * instance only exists with all fifteen fields set. The root is cast to LinearLayout only after
 * every lookup has succeeded.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.melrano.investor.R;

/**
 * View binding for layout {@code instrument_view_holder}.
 */
public final class InstrumentViewHolder implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View changeBinding;

  // The layout holds a inv.design.view.card.NewsCardView; typed here by the supertype that the build compiles.
  @NonNull
  public final LinearLayout changeHolder;

  @NonNull
  public final ImageView companyLogo;

  @NonNull
  public final TextView companyPrice;

  @NonNull
  public final TextView companyTicker;

  /**
   * Typed as plain View, like changeBinding and ratingBinding.
   */
  @NonNull
  public final View extraBinding;

  // The layout holds a inv.design.view.card.NewsCardView; typed here by the supertype that the build compiles.
  @NonNull
  public final LinearLayout extraHolder;

  @NonNull
  public final ImageView logoView;

  @NonNull
  public final TextView priceBinding;

  // The layout holds a inv.design.view.card.NewsCardView; typed here by the supertype that the build compiles.
  @NonNull
  public final LinearLayout priceHolder;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final View ratingBinding;

  // The layout holds a inv.design.view.card.NewsCardView; typed here by the supertype that the build compiles.
  @NonNull
  public final LinearLayout ratingHolder;

  @NonNull
  public final TextView titleBinding;

  // The layout holds a inv.design.view.card.NewsCardView; typed here by the supertype that the build compiles.
  @NonNull
  public final LinearLayout titleHolder;

  private InstrumentViewHolder(@NonNull LinearLayout rootView, @NonNull View changeBinding, @NonNull LinearLayout changeHolder, @NonNull ImageView companyLogo, @NonNull TextView companyPrice, @NonNull TextView companyTicker, @NonNull View extraBinding, @NonNull LinearLayout extraHolder, @NonNull ImageView logoView, @NonNull TextView priceBinding, @NonNull LinearLayout priceHolder, @NonNull TextView priceText, @NonNull View ratingBinding, @NonNull LinearLayout ratingHolder, @NonNull TextView titleBinding, @NonNull LinearLayout titleHolder) {
    this.rootView = rootView;
    this.changeBinding = changeBinding;
    this.changeHolder = changeHolder;
    this.companyLogo = companyLogo;
    this.companyPrice = companyPrice;
    this.companyTicker = companyTicker;
    this.extraBinding = extraBinding;
    this.extraHolder = extraHolder;
    this.logoView = logoView;
    this.priceBinding = priceBinding;
    this.priceHolder = priceHolder;
    this.priceText = priceText;
    this.ratingBinding = ratingBinding;
    this.ratingHolder = ratingHolder;
    this.titleBinding = titleBinding;
    this.titleHolder = titleHolder;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InstrumentViewHolder inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes from the XML are not applied until the
    // view is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InstrumentViewHolder inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Always inflated with attachToRoot false so the root itself comes back; with attachToParent
    // true the parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.instrument_view_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InstrumentViewHolder bind(@NonNull View rootView) {
    // The id of the view looked up last, named in the exception when it is missing.
    int id;
    // A break from any of the fifteen lookups lands after this block with id set to the failed
    // view's id; only the return inside the block succeeds.
    missingId: {
      id = R.id.change_binding;
      // The root's descendants are searched, not the root itself, so an id placed on the root
      // would not be found.
      View changeBinding = ViewBindings.findChildViewById(rootView, id);
      if (changeBinding == null) {
        break missingId;
      }

      id = R.id.change_holder;
      // The result is cast to LinearLayout at this assignment; any LinearLayout subclass passes,
      // while a view of another class fails with a ClassCastException instead of the missing-view
      // message.
      LinearLayout changeHolder = ViewBindings.findChildViewById(rootView, id);
      if (changeHolder == null) {
        break missingId;
      }

      id = R.id.company_logo;
      ImageView companyLogo = ViewBindings.findChildViewById(rootView, id);
      if (companyLogo == null) {
        break missingId;
      }

      id = R.id.company_price;
      TextView companyPrice = ViewBindings.findChildViewById(rootView, id);
      if (companyPrice == null) {
        break missingId;
      }

      id = R.id.company_ticker;
      TextView companyTicker = ViewBindings.findChildViewById(rootView, id);
      if (companyTicker == null) {
        break missingId;
      }

      // Lookups run in the same order as the fields are declared, so the reported id is the first
      // missing one in that order, e.g. extra_binding is reported before any later holder.
      id = R.id.extra_binding;
      View extraBinding = ViewBindings.findChildViewById(rootView, id);
      if (extraBinding == null) {
        break missingId;
      }

      id = R.id.extra_holder;
      LinearLayout extraHolder = ViewBindings.findChildViewById(rootView, id);
      if (extraHolder == null) {
        break missingId;
      }

      id = R.id.logo_view;
      ImageView logoView = ViewBindings.findChildViewById(rootView, id);
      if (logoView == null) {
        break missingId;
      }

      // Several TextViews are looked up in this method, so pairing an id with the wrong local
      // would still compile and bind the wrong text.
      id = R.id.price_binding;
      TextView priceBinding = ViewBindings.findChildViewById(rootView, id);
      if (priceBinding == null) {
        break missingId;
      }

      id = R.id.price_holder;
      LinearLayout priceHolder = ViewBindings.findChildViewById(rootView, id);
      if (priceHolder == null) {
        break missingId;
      }

      id = R.id.price_text;
      TextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      // Typed as View, so any view class with this id passes the lookup.
      id = R.id.rating_binding;
      View ratingBinding = ViewBindings.findChildViewById(rootView, id);
      if (ratingBinding == null) {
        break missingId;
      }

      id = R.id.rating_holder;
      LinearLayout ratingHolder = ViewBindings.findChildViewById(rootView, id);
      if (ratingHolder == null) {
        break missingId;
      }

      id = R.id.title_binding;
      TextView titleBinding = ViewBindings.findChildViewById(rootView, id);
      if (titleBinding == null) {
        break missingId;
      }

      // Last lookup; reaching the return below means all fifteen views were found.
      id = R.id.title_holder;
      LinearLayout titleHolder = ViewBindings.findChildViewById(rootView, id);
      if (titleHolder == null) {
        break missingId;
      }

      // Constructor arguments follow the field order; since many share a type, a swap would
      // compile and silently mix up views.
      return new InstrumentViewHolder((LinearLayout) rootView, changeBinding, changeHolder, companyLogo, companyPrice, companyTicker, extraBinding, extraHolder, logoView, priceBinding, priceHolder, priceText, ratingBinding, ratingHolder, titleBinding, titleHolder);
    }
    // getResourceName returns "package:id/entry", so a missing title_holder gives a message ending
    // in ":id/title_holder".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
