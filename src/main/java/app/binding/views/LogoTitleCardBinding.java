/*
 * Holds a logo, a title and a content view for several card and row layouts, and a variant code
 * decides how getRoot casts the root. bind serves MaterialCardView roots: it finds the logo and
 * title children and builds variant 6, using the card as both root and content. The four
 * constructors take the same views in different argument orders, and two of them fix the codes 1
 * and 2. logoView is typed Object because the first constructor accepts any object for it.
 */
package app.binding.views;

import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;

import androidx.viewbinding.ViewBindings;

import ru.melrano.investor.R;

public final class LogoTitleCardBinding implements ViewBinding {
  // Which layout this binding wraps; decides the type of the root view.
  public final int variant;

  public final View rootView;

  public final View contentView;

  public final Object logoView;

  public final View titleView;

  /**
   * The order is variant, root, title, content, and then the logo slot.
   */
  public LogoTitleCardBinding(int i, View view, View view2, View view3, Object object) {
    this.variant = i;
    this.rootView = view;
    this.titleView = view2;
    this.contentView = view3;
    this.logoView = object;
  }

  /**
   * The card is stored as root and the view group as content. bind passes the same card for both.
   */
  public LogoTitleCardBinding(CardView cardView, ViewGroup viewGroup, View view, TextView text, int i) {
    this.variant = i;
    this.rootView = cardView;
    this.contentView = viewGroup;
    this.logoView = view;
    this.titleView = text;
  }

  /**
   * The code is fixed at 2, for which getRoot returns the root uncast.
   */
  public LogoTitleCardBinding(View view, View view2, TextView text, ImageView imageView) {
    this.variant = 2;
    this.rootView = view;
    this.contentView = view2;
    this.titleView = text;
    this.logoView = imageView;
  }

  /**
   * The code is fixed at 1. The second text view is stored as contentView, and getRoot casts the
   * ConstraintLayout root through asConstraintLayout.
   */
  public LogoTitleCardBinding(ImageView imageView, TextView text, TextView text2, ConstraintLayout constraintLayout) {
    this.variant = 1;
    this.rootView = constraintLayout;
    this.titleView = text;
    this.logoView = imageView;
    this.contentView = text2;
  }

  /**
   * The root is cast to MaterialCardView before any lookup, so a wrong root type fails with
   * ClassCastException rather than with the missing-view error. id is reassigned before each
   * lookup, so if the logo is found but the title is not, the message names R.id.title.
   */
  public static LogoTitleCardBinding bind(View view) {
    MaterialCardView materialCardView = (MaterialCardView)view;
    int id = R.id.logo;
    ImageView imageView = (ImageView)ViewBindings.findChildViewById(view, id);
    LogoTitleCardBinding binding;
    if (imageView != null) {
      id = R.id.title;
      TextView textView = (TextView)ViewBindings.findChildViewById(view, id);
      if (textView != null) {
        binding = new LogoTitleCardBinding(materialCardView, materialCardView, imageView, textView, 6);
        return binding;
      }
    }
    Resources resources = view.getResources();
    NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(resources.getResourceName(id)));
    throw nullPointerException;
  }

  /**
   * Both the listed codes and the default perform the same cast, so only the root's actual type
   * matters.
   */
  public final ConstraintLayout asConstraintLayout() {
    switch (this.variant) {
      default: {
        ConstraintLayout constraintLayout = (ConstraintLayout)this.rootView;
        return constraintLayout;
      }
      case 1: 
      case 4: {
        ConstraintLayout constraintLayout = (ConstraintLayout)this.rootView;
        return constraintLayout;
      }
    }
  }

  @Override
  public final View getRoot() {
    // Codes 0 and 2 return the root uncast. Code 3 casts it to LinearLayout and code 6 to
    // MaterialCardView. Codes 1, 4 and 5 go through asConstraintLayout, and any other code is cast
    // to CardView.
    switch (this.variant) {
      default: {
        CardView cardView = (CardView)this.rootView;
        return cardView;
      }
      case 6: {
        MaterialCardView materialCardView = (MaterialCardView)this.rootView;
        return materialCardView;
      }
      case 5: {
        ConstraintLayout constraintLayout = this.asConstraintLayout();
        return constraintLayout;
      }
      case 4: {
        ConstraintLayout constraintLayout = this.asConstraintLayout();
        return constraintLayout;
      }
      case 3: {
        LinearLayout linearLayout = (LinearLayout)this.rootView;
        return linearLayout;
      }
      case 2: {
        View view = this.rootView;
        return view;
      }
      case 1: {
        ConstraintLayout constraintLayout = this.asConstraintLayout();
        return constraintLayout;
      }
      case 0: 
    }
    View view = this.rootView;
    return view;
  }
}
