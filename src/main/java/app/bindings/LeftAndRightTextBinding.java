/*
 * Wraps one DesignLeftAndRightText as a ViewBinding with no child fields; getRoot returns that
 * component, typed as a plain View.
 */
package app.bindings;

import android.view.View;

import androidx.annotation.NonNull;

import ru.pellalor.nova.components.readonly.DesignLeftAndRightText;

import androidx.viewbinding.ViewBinding;

public final class LeftAndRightTextBinding implements ViewBinding {
  @NonNull
  public final DesignLeftAndRightText rootView;

  public LeftAndRightTextBinding(@NonNull DesignLeftAndRightText rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
