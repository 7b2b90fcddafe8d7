/*
 * View binding whose root is a DesignCardC1, held in the public card field for callers to fill.
 */
package app.binding6;

import android.view.View;

import androidx.viewbinding.ViewBinding;

import ru.pellalor.nova.components.cards.DesignCardC1;

public final class DesignCardC1Holder implements ViewBinding {
   public final DesignCardC1 card;

   public DesignCardC1Holder(DesignCardC1 card) {
      this.card = card;
   }

   @Override
   public final View getRoot() {
      return this.card;
   }
}
