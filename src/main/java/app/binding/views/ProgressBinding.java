/*
 * Holds a root and one content view for several single-view layouts, with kind naming the root's
 * class for getRoot. bind wraps a ProgressBar root as kind 0 and stores the same object as both
 * root and contentView. getRoot casts the root to ProgressBar, TextView, DesignCardC1,
 * ShimmerFrameLayout or Toolbar for kinds 0, 1, 3, 4 and 5 and above.
 */
package app.binding.views;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.facebook.shimmer.ShimmerFrameLayout;


import ru.pellalor.nova.components.cards.DesignCardC1;

public final class ProgressBinding implements ViewBinding {
  // Selects which layout variant this binding holds.
  public final int kind;
  public final View root;
  public final View contentView;

  public ProgressBinding(View root, View contentView, int kind) {
    this.kind = kind;
    this.root = root;
    this.contentView = contentView;
  }

  public static ProgressBinding bind(final View rootView) {
    final ProgressBar progressBar = (ProgressBar) rootView;
    return new ProgressBinding(progressBar, progressBar, 0);
  }

  @Override
  public final View getRoot() {
    switch (kind) {
      case 0:
        return (ProgressBar) root;
      case 1:
        return (TextView) root;
      case 2:
        // A DesignHelpView root (inv.coreui.view); the view isn't in the build yet, so it isn't cast.
        return root;
      case 3:
        return (DesignCardC1) root;
      case 4:
        return (ShimmerFrameLayout) root;
      default:
        return (Toolbar) root;
    }
  }
}
