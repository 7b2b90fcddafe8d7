/*
 * Inflates a chip layout whose root is a TextView, adds it to a given LinearLayout and wraps it.
 * inflate always builds variant 0, so getRoot returns that root as a TextView. Any other code is
 * cast to a shimmer frame layout.
 */
package app.binding.views;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.facebook.shimmer.ShimmerFrameLayout;

import ru.melrano.investor.R;

public final class NewsChipBinding implements ViewBinding {
  // Which layout this binding wraps; decides the type of the root view.
  public final int variant;

  public final View rootView;

  public NewsChipBinding(View view, int i) {
    this.variant = i;
    this.rootView = view;
  }

  /**
   * The layout is inflated with attachToRoot false, so it takes layout params from the parent
   * without being added. It is then added to the parent explicitly. The wrap step needs the
   * inflated root to be a TextView, otherwise the cast throws ClassCastException.
   */
  public static NewsChipBinding inflate(LayoutInflater layoutInflater, LinearLayout linearLayout) {
    int i = R.layout.dsgn_news_card_chip;
    View view = layoutInflater.inflate(i, linearLayout, false);
    linearLayout.addView(view);
    if (view != null) {
      TextView textView = (TextView)view;
      NewsChipBinding newsChipBinding = new NewsChipBinding(textView, 0);
      return newsChipBinding;
    }
    NullPointerException nullPointerException = new NullPointerException("rootView");
    throw nullPointerException;
  }

  @Override
  public final View getRoot() {
    switch (this.variant) {
      default: {
        ShimmerFrameLayout shimmerFrameLayout = (ShimmerFrameLayout)this.rootView;
        return shimmerFrameLayout;
      }
      case 0: 
    }
    TextView textView = (TextView)this.rootView;
    return textView;
  }
}
