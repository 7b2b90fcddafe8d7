package app.bindings;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import z4.a_2;

/**
 * The root is itself a TextView, so getRoot returns the title text, not a container.
 */
public final class TextPairBinding implements a_2 {
  @NonNull
  public final TextView rootView;

  @NonNull
  public final TextView subtitleText;

  public TextPairBinding(@NonNull TextView rootView, @NonNull TextView subtitleText) {
    this.rootView = rootView;
    this.subtitleText = subtitleText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
