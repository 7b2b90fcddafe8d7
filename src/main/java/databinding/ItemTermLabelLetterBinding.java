/*
 * Wraps a layout whose root is a single DesignHeaderBasicField. The binding only stores that root,
 * after a null check and a cast.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import ru.pellalor.nova.components.readonly.DesignHeaderBasicField;

import ru.melrano.investor.R;

/**
 * View binding for layout {@code item_term_label_letter}: the root is the letter header itself.
 */
public final class ItemTermLabelLetterBinding implements ViewBinding {
  @NonNull
  private final DesignHeaderBasicField rootView;

  public ItemTermLabelLetterBinding(@NonNull DesignHeaderBasicField rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public DesignHeaderBasicField getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTermLabelLetterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTermLabelLetterBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflated detached, so the parent only supplies layout parameters. With attachToParent true,
    // the view is added to the parent next, and the parent must then be non-null.
    View root = inflater.inflate(R.layout.item_term_label_letter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTermLabelLetterBinding bind(@NonNull View rootView) {
    // Null is rejected with a message naming the parameter. A root of any other class throws
    // ClassCastException at the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new ItemTermLabelLetterBinding((DesignHeaderBasicField) rootView);
  }
}
