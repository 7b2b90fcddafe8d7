/*
 * Wraps the ibo_details_company_info_cell layout, whose root is the
 * DesignMultiLineTextFieldWithPreview itself. bind needs no child lookups: it only rejects null
 * and casts.
 */
package inv.feature.dcm.initial.info.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import inv.design.components.readonly.DesignMultiLineTextFieldWithPreview;

import ru.melrano.investor.R;

/**
 * View binding for layout {@code ibo_details_company_info_cell}, whose only view is its DesignMultiLineTextFieldWithPreview root.
 */
public final class IboDetailsCompanyInfoCellBinding implements ViewBinding {
  @NonNull
  private final DesignMultiLineTextFieldWithPreview rootView;

  private IboDetailsCompanyInfoCellBinding(@NonNull DesignMultiLineTextFieldWithPreview rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public DesignMultiLineTextFieldWithPreview getRoot() {
    return rootView;
  }

  @NonNull
  public static IboDetailsCompanyInfoCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IboDetailsCompanyInfoCellBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached and then added by hand when attachToParent is true, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.ibo_details_company_info_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IboDetailsCompanyInfoCellBinding bind(@NonNull View rootView) {
    // The explicit check throws a NullPointerException naming rootView because the @NonNull
    // annotation is not enforced at runtime.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // Throws ClassCastException unless the root is a DesignMultiLineTextFieldWithPreview.
    return new IboDetailsCompanyInfoCellBinding((DesignMultiLineTextFieldWithPreview) rootView);
  }
}
