/*
 * Keeps a root TextView and a caption TextView for ViewBinding; getRoot returns the first.
 */
package app.bindings;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;

public final class TitleCaptionBinding implements ViewBinding {
  @NonNull
  public final TextView rootView;

  @NonNull
  public final TextView captionText;

  /**
   * Both arguments are TextView, so a swapped call still compiles, and getRoot would then return
   * the caption.
   */
  public TitleCaptionBinding(@NonNull TextView rootView, @NonNull TextView captionText) {
    this.rootView = rootView;
    this.captionText = captionText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
