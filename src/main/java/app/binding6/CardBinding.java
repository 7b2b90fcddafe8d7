/*
 * View binding shared by several card layouts, which are told apart by the variant number each
 * constructor stores. The fields are typed View, so callers cast them to the widget they expect
 * for that variant. bind looks up the logo and title inside a MaterialCardView root, builds
 * variant 3, and throws if either view is missing. getRoot chooses and casts either rootView or
 * logo according to the variant.
 */
package app.binding6;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;

import androidx.viewbinding.ViewBindings;

import ru.melrano.investor.R;

public final class CardBinding implements ViewBinding {
   // Which layout this binding was created for; selects the root view.
   public final int variant;
   public final View rootView;
   public final View logo;
   public final View root;
   public final View title;

   /**
    * Generic constructor in which the caller picks the variant, and getRoot later uses it to
    * decide the cast.
    */
   public CardBinding(View rootView, View logo, View title, TextView root, int variant) {
      this.variant = variant;
      this.rootView = rootView;
      this.logo = logo;
      this.title = title;
      this.root = root;
   }

   /**
    * For variant 1, getRoot returns the view stored as logo, a ConstraintLayout, not rootView.
    */
   public CardBinding(View rootView, TextView title, TextView root, ConstraintLayout logo) {
      this.variant = 1;
      this.logo = logo;
      this.title = title;
      this.rootView = rootView;
      this.root = root;
   }

   /**
    * Variant 4, like any unlisted number, reaches getRoot's default branch, which casts rootView
    * to LinearLayout.
    */
   public CardBinding(LinearLayout rootView, TextView title, TextView root, TextView logo) {
      this.variant = 4;
      this.rootView = rootView;
      this.title = title;
      this.root = root;
      this.logo = logo;
   }

   /**
    * For variant 3, the card serves as both rootView and root.
    */
   public CardBinding(MaterialCardView rootView, MaterialCardView root, ImageView logo, TextView title) {
      this.variant = 3;
      this.rootView = rootView;
      this.root = root;
      this.logo = logo;
      this.title = title;
   }

   public static CardBinding bind(View view) {
      MaterialCardView card = (MaterialCardView) view;
      // id tracks the view being looked up, so the error names the first one missing. The logo is
      // checked before the title.
      int id = R.id.logo;
      ImageView logo = (ImageView) ViewBindings.findChildViewById(view, R.id.logo);
      if (logo != null) {
         id = R.id.title;
         TextView title = (TextView) ViewBindings.findChildViewById(view, R.id.title);
         if (title != null) {
            return new CardBinding(card, card, logo, title);
         }
      }

      String resourceName = view.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   @Override
   public final View getRoot() {
      View logo = this.logo;
      int variant = this.variant;
      View rootView = this.rootView;
      switch (variant) {
         case 0:
            return rootView;
         case 1:
            {
               ConstraintLayout layout;
               // The inner switch tests the variant again: case 1 takes logo, while case 2 falls
               // to the default and takes rootView.
               switch (variant) {
                  case 1:
                     layout = (ConstraintLayout) logo;
                     break;
                  default:
                     layout = (ConstraintLayout) rootView;
                     break;
               }
               return layout;
            }
         case 2:
            {
               ConstraintLayout layout;
               switch (variant) {
                  case 1:
                     layout = (ConstraintLayout) logo;
                     break;
                  default:
                     layout = (ConstraintLayout) rootView;
                     break;
               }
               return layout;
            }
         case 3:
            // A ClassCastException follows if a constructor stored a different widget type for
            // this variant.
            return (MaterialCardView) rootView;
         default:
            return (LinearLayout) rootView;
      }
   }
}
