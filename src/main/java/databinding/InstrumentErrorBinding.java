/*
 * Inflates elrano_instrument_item_error, whose root is the error view itself. bind casts the root
 * to InstrumentErrorView and stores it twice, once as the generic root and once as errorView, so
 * both refer to the same object. There is no null check and no child lookup, so a root of another
 * class fails with a ClassCastException.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import inv.feature.instrument.core.ui.InstrumentErrorView;
import ru.melrano.investor.R;

/**
 * View binding for layout {@code elrano_instrument_item_error}: the error view is the root.
 */
public final class InstrumentErrorBinding implements ViewBinding {
  /**
   * Typed View so that getRoot stays generic; the same object is also held, typed, in errorView.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final InstrumentErrorView errorView;

  /**
   * Public; nothing here checks that rootView and errorView are the same view, although bind
   * always passes one view for both.
   */
  public InstrumentErrorBinding(@NonNull View rootView, @NonNull InstrumentErrorView errorView) {
    this.rootView = rootView;
    this.errorView = errorView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static InstrumentErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InstrumentErrorBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.elrano_instrument_item_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InstrumentErrorBinding bind(@NonNull View rootView) {
    // The root is the error view, so this is a cast, not a search.
    InstrumentErrorView errorView = (InstrumentErrorView) rootView;
    // rootView and errorView refer to one object, so changes through either field act on the same
    // view.
    return new InstrumentErrorBinding(rootView, errorView);
  }
}
