/*
 * View binding whose root is a DesignCardB1, held in the public card field for callers to fill.
 */
package app.binding6;

import android.view.View;

import androidx.viewbinding.ViewBinding;

import ru.pellalor.nova.components.cards.DesignCardB1;

public final class DesignCardB1Holder implements ViewBinding {
   public final DesignCardB1 card;

   public DesignCardB1Holder(DesignCardB1 card) {
      this.card = card;
   }

   @Override
   public final View getRoot() {
      return this.card;
   }
}
