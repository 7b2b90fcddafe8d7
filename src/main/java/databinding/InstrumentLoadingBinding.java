/*
 * Inflates the instrument_loading layout and holds only its FrameLayout root, with no child views
 * resolved. bind throws a NullPointerException for a null root and then casts it, so a root of
 * another class fails there with a ClassCastException.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.melrano.investor.R;

/**
 * View binding for layout {@code instrument_loading}.
 */
public final class InstrumentLoadingBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Public and unchecked; only bind performs the null check.
   */
  public InstrumentLoadingBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InstrumentLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InstrumentLoadingBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The root is returned rather than the parent, because attaching is done separately below.
    View root = inflater.inflate(R.layout.instrument_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InstrumentLoadingBinding bind(@NonNull View rootView) {
    // Explicit null check because there is no child lookup that would fail on a null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // The cast is the only check on the root's type.
    return new InstrumentLoadingBinding((FrameLayout) rootView);
  }
}
