/*
 * Wraps the progress overlay layout, whose top element is a single FrameLayout. inflate creates
 * the tree and passes it to bind; bind, which the withdrawal screen binding also calls on its
 * included root, wraps that view without looking up any children.
 */
package app.bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import ru.melrano.investor.R;

/**
 * View binding for layout {@code operation_progress_layout}, included in the accounts screens as
 * {@code operation_progress}.
 */
public final class OperationProgressLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout progressContainer;

  private OperationProgressLayoutBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout progressContainer) {
    this.rootView = rootView;
    this.progressContainer = progressContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OperationProgressLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OperationProgressLayoutBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.operation_progress_layout, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or addView throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OperationProgressLayoutBinding bind(@NonNull View rootView) {
    // An explicit check, so a null root fails with the message rootView rather than inside the
    // cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // The root is the progress container itself (its id, unless an include gives it another).
    FrameLayout progressContainer = (FrameLayout) rootView;
    // Both fields hold the same FrameLayout object, so a change made through progressContainer is
    // a change to the root.
    return new OperationProgressLayoutBinding((FrameLayout) rootView, progressContainer);
  }
}
