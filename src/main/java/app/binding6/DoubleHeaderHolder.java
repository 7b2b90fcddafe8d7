/*
 * View binding holding two header fields; the primary header is returned as root, and the
 * secondary one is reached only through its field.
 */
package app.binding6;

import android.view.View;

import androidx.viewbinding.ViewBinding;

import ru.pellalor.nova.components.readonly.DesignHeaderBasicField;

public final class DoubleHeaderHolder implements ViewBinding {
   public final DesignHeaderBasicField primaryHeader;
   public final DesignHeaderBasicField secondaryHeader;

   public DoubleHeaderHolder(DesignHeaderBasicField primaryHeader, DesignHeaderBasicField secondaryHeader) {
      this.primaryHeader = primaryHeader;
      this.secondaryHeader = secondaryHeader;
   }

   @Override
   public final View getRoot() {
      return this.primaryHeader;
   }
}
