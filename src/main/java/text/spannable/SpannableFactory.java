package text.spannable;

import android.text.Spannable;
import android.text.SpannableString;

/**
 * Efficient factory which will return  the original CharSequence if it's already a Spannable.
 * Otherwise returns a new SpannableString.
 */
public final class SpannableFactory extends Spannable.Factory {
  public static final int FLAG_NONE = 0;

  @Override
  public Spannable newSpannable(CharSequence source) {
    // A Spannable comes back as the same object, not a copy, so spans set on the result also
    // change the caller's text.
    return (source instanceof Spannable) ? (Spannable)source : new SpannableString(source);
  }

  /**
   * Nested holder, so the single instance is created only when INSTANCE is first read.
   */
  public static final class InstanceHolder {
    public static final SpannableFactory INSTANCE = new SpannableFactory();
  }
}
