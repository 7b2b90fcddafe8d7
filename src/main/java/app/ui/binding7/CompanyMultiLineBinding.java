/*
 * Wraps a layout made of a single CompanyMultiLineTextFieldWithPreview view; that view is both the
 * only field and the value getRoot returns to callers.
 */
package app.ui.binding7;

import android.view.View;

import inv.feature.dcm.initial.info.impl.presentation.view.CompanyMultiLineTextFieldWithPreview;

public final class CompanyMultiLineBinding implements androidx.viewbinding.ViewBinding {
  public final CompanyMultiLineTextFieldWithPreview rootView;

  public CompanyMultiLineBinding(CompanyMultiLineTextFieldWithPreview rootView) {
    this.rootView = rootView;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }
}
