/*
 * Holds two views and an int kind; kind selects which concrete type the first view is cast to when
 * it is returned as the root.
 */
package app.ui.binding7;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.checkbox.MaterialCheckBox;

import ru.pellalor.nova.components.cards.DesignCardC1;

public final class TypedRootBinding implements androidx.viewbinding.ViewBinding {
  public final int kind;

  public final View first;

  public final View second;

  public TypedRootBinding(View first, View second, int kind) {
    this.kind = kind;
    this.first = first;
    this.second = second;
  }

  @Override
  public final View getRoot() {
    // Cases 0 to 3 cast first to DesignCardC1, Button, MaterialCheckBox or ShimmerFrameLayout, and
    // any other kind casts it to TextView. For example, kind 2 with a Button stored throws
    // ClassCastException.
    switch (kind) {
      case 0:
        return (DesignCardC1) first;
      case 1:
        return (Button) first;
      case 2:
        return (MaterialCheckBox) first;
      case 3:
        return (ShimmerFrameLayout) first;
      default:
        return (TextView) first;
    }
  }
}
