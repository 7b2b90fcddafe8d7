package app.bindings;

import android.view.View;

import androidx.annotation.NonNull;

import ru.pellalor.nova.components.readonly.DesignLeftAndRightText;

import z4.a_2;

/**
 * Binding whose root is a DesignLeftAndRightText; it holds no child views.
 */
public final class LeftAndRightTextBinding implements a_2 {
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
