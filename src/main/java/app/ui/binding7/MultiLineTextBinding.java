/*
 * Wraps a layout made only of a DesignMultiLineTextFieldWithPreview; that view is stored on
 * construction and returned by getRoot as the layout's root.
 */
package app.ui.binding7;

import android.view.View;

import inv.design.components.readonly.DesignMultiLineTextFieldWithPreview;

public final class MultiLineTextBinding implements androidx.viewbinding.ViewBinding {
  public final DesignMultiLineTextFieldWithPreview rootView;

  public MultiLineTextBinding(DesignMultiLineTextFieldWithPreview rootView) {
    this.rootView = rootView;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }
}
