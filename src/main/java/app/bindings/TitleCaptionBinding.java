package app.bindings;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import z4.a_2;

/**
 * The root is the title TextView itself; captionText is a second TextView held separately.
 */
public final class TitleCaptionBinding implements a_2 {
  @NonNull
  public final TextView rootView;

  @NonNull
  public final TextView captionText;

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
