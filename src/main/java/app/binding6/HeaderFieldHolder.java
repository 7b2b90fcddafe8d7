/*
 * View binding whose root is a single DesignHeaderBasicField, exposed through the public
 * headerField field.
 */
package app.binding6;

import android.view.View;

import androidx.viewbinding.ViewBinding;

import ru.pellalor.nova.components.readonly.DesignHeaderBasicField;

public final class HeaderFieldHolder implements ViewBinding {
   public final DesignHeaderBasicField headerField;

   public HeaderFieldHolder(DesignHeaderBasicField headerField) {
      this.headerField = headerField;
   }

   @Override
   public final View getRoot() {
      return this.headerField;
   }
}
