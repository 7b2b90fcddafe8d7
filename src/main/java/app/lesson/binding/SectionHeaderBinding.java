/*
 * Wraps a DesignSectionHeader that is both the root and the only bound view, so both fields come
 * from one constructor argument and refer to the same object.
 */
package app.lesson.binding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

import inv.design.components.header.DesignSectionHeader;

public final class SectionHeaderBinding implements ViewBinding {
  public final DesignSectionHeader rootView;
  /** The header itself, which is the layout's root. */
  public final DesignSectionHeader sectionHeader;

  public SectionHeaderBinding(DesignSectionHeader rootView) {
    this.rootView = rootView;
    this.sectionHeader = rootView;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }
}
