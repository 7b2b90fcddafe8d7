/*
 * Binds the ipo_cancel_item layout, whose root is itself a DesignLeftAndRightText; that one view
 * serves as both the public field and the root.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import ru.pellalor.nova.components.readonly.DesignLeftAndRightText;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import ru.melrano.investor.R;

/**
 * View binding for layout {@code ipo_cancel_item}; the cells that use it make it from the views they look up.
 */
public final class IpoCancelItemBinding implements ViewBinding {
  /**
   * The layout root, exposed publicly as field and also returned by getRoot.
   */
  @NonNull
  public final DesignLeftAndRightText field;

  public IpoCancelItemBinding(@NonNull DesignLeftAndRightText field) {
    this.field = field;
  }

  @Override
  @NonNull
  public DesignLeftAndRightText getRoot() {
    return field;
  }

  @NonNull
  public static IpoCancelItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IpoCancelItemBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand after inflating, so attachToParent true requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.ipo_cancel_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IpoCancelItemBinding bind(@NonNull View rootView) {
    // The explicit null check makes a null root fail with a message naming the parameter instead
    // of failing later at the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new IpoCancelItemBinding((DesignLeftAndRightText) rootView);
  }
}
