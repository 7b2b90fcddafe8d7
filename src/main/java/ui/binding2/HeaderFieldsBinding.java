/*
 * View binding for a read-only header field layout. It holds the root and a separately passed
 * header field reference; getRoot returns the root, while callers reach the field through
 * designHeaderBasicField.
 */
package ui.binding2;

import android.view.View;

import androidx.viewbinding.ViewBinding;

import ru.pellalor.nova.components.readonly.DesignHeaderBasicField;

public final class HeaderFieldsBinding implements ViewBinding {

   public final DesignHeaderBasicField rootView;

   public final DesignHeaderBasicField designHeaderBasicField;

   public HeaderFieldsBinding(DesignHeaderBasicField rootView, DesignHeaderBasicField designHeaderBasicField) {

      this.rootView = rootView;

      this.designHeaderBasicField = designHeaderBasicField;
   }

   @Override
   public final View getRoot() {

      return this.rootView;
   }

}
