/*
 * View binding holding a read-only header field as the root plus a header field reference passed
 * in separately; getRoot returns the root, and headerField exposes the second reference.
 */
package ui.binding2;

import android.view.View;

import androidx.viewbinding.ViewBinding;

import ru.pellalor.nova.components.readonly.DesignHeaderBasicField;

public final class HeaderPairBinding implements ViewBinding {

   public final DesignHeaderBasicField rootView;

   public final DesignHeaderBasicField headerField;

   public HeaderPairBinding(DesignHeaderBasicField rootView, DesignHeaderBasicField headerField) {

      this.rootView = rootView;

      this.headerField = headerField;
   }

   @Override
   public final View getRoot() {

      return this.rootView;
   }

}
