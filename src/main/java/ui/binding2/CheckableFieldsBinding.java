/*
 * View binding for a checkable field layout. It holds the root and a second, separately passed
 * checkable field reference; getRoot returns the root, and callers reach the field through
 * designCheckableField.
 */
package ui.binding2;

import android.view.View;

import androidx.viewbinding.ViewBinding;

import ru.pellalor.nova.components.editable.DesignCheckableField;

public final class CheckableFieldsBinding implements ViewBinding {

   public final DesignCheckableField rootView;

   public final DesignCheckableField designCheckableField;

   public CheckableFieldsBinding(DesignCheckableField rootView, DesignCheckableField designCheckableField) {

      this.rootView = rootView;

      this.designCheckableField = designCheckableField;
   }

   @Override
   public final View getRoot() {

      return this.rootView;
   }

}
