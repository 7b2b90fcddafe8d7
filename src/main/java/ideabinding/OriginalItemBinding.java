/*
 * Wraps a layout whose root view is itself a DesignButtonHintField, so the binding makes no child
 * lookups. Both inflate overloads end in the three-argument one. It inflates the layout without
 * attaching it and adds it to parent only when asked. It then hands the root to bind, which casts
 * it and stores it both as the root and as hintField.
 */
package ideabinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import ru.pellalor.nova.components.readonly.DesignButtonHintField;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import ru.melrano.investor.R;

/**
 * View binding for layout {@code invest_idea_vote_detail_original_item}.
 */
public final class OriginalItemBinding implements ViewBinding {
  @NonNull
  private final DesignButtonHintField rootView;

  /** The layout's root view itself. */
  @NonNull
  public final DesignButtonHintField hintField;

  public OriginalItemBinding(@NonNull DesignButtonHintField rootView, @NonNull DesignButtonHintField hintField) {
    this.rootView = rootView;
    this.hintField = hintField;
  }

  @Override
  @NonNull
  public DesignButtonHintField getRoot() {
    return rootView;
  }

  @NonNull
  public static OriginalItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OriginalItemBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Passing false here still lets parent supply the layout params, while the addView below
    // decides attachment. If attachToParent is true and parent is null, the addView call throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.invest_idea_vote_detail_original_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OriginalItemBinding bind(@NonNull View rootView) {
    // A root of any other view type fails here with ClassCastException.
    DesignButtonHintField root = (DesignButtonHintField) rootView;
    return new OriginalItemBinding(root, root);
  }
}
