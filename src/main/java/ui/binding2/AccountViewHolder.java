package ui.binding2;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

/**
 * View binding for a settings account card: the rename button and the name, number and balance
 * texts; getRoot always returns the card.
 */
public final class AccountViewHolder implements ViewBinding {

   public final CardView rootView;

   public final ImageButton renameButton;

   public final TextView nameView;

   public final TextView numberView;

   public final TextView balanceView;

   public AccountViewHolder(CardView rootView, ImageButton renameButton, TextView nameView, TextView numberView, TextView balanceView) {

      this.rootView = rootView;

      this.renameButton = renameButton;

      this.nameView = nameView;

      this.numberView = numberView;

      this.balanceView = balanceView;
   }

   @Override
   public final View getRoot() {

      return this.rootView;
   }
}
