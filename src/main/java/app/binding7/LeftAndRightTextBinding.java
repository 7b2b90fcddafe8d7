/*
 * Wraps a DesignLeftAndRightText that is the layout root. getRoot is declared with that concrete
 * type, so callers reach its own methods without a cast.
 */
package app.binding7;

import android.view.View;

import androidx.annotation.NonNull;

import ru.pellalor.nova.components.readonly.DesignLeftAndRightText;
import androidx.viewbinding.ViewBinding;

public final class LeftAndRightTextBinding implements ViewBinding{
  @NonNull
  public final DesignLeftAndRightText rootView;

  public LeftAndRightTextBinding(@NonNull DesignLeftAndRightText rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public DesignLeftAndRightText getRoot() {
    return rootView;
  }
}
