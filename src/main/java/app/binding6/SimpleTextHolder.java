/*
 * View binding whose root is a single DesignSimpleTextField, exposed through the public simpleText
 * field.
 */
package app.binding6;

import android.view.View;

import androidx.viewbinding.ViewBinding;

import ru.pellalor.nova.components.readonly.DesignSimpleTextField;

public final class SimpleTextHolder implements ViewBinding {
   public final DesignSimpleTextField simpleText;

   public SimpleTextHolder(DesignSimpleTextField simpleText) {
      this.simpleText = simpleText;
   }

   @Override
   public final View getRoot() {
      return this.simpleText;
   }
}
