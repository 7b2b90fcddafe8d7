package app.lesson.binding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

import inv.design.components.header.DesignSectionHeader;

public final class SectionHeaderBinding implements ViewBinding {
  public final DesignSectionHeader rootView;

  public SectionHeaderBinding(DesignSectionHeader rootView) {
    this.rootView = rootView;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }
}
