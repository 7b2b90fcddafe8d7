/*
 * Binds the ipo_oferta_conditions_item layout, whose root is itself a DesignSimpleTextField;
 * inflate creates it, and bind checks it and wraps it.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import ru.pellalor.nova.components.readonly.DesignSimpleTextField;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.melrano.investor.R;

/**
 * View binding for layout {@code ipo_oferta_conditions_item}.
 */
public final class IpoOfertaConditionBinding implements ViewBinding {
  /**
   * The whole layout is this one text field, returned by getRoot.
   */
  @NonNull
  private final DesignSimpleTextField rootView;

  public IpoOfertaConditionBinding(@NonNull DesignSimpleTextField rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public DesignSimpleTextField getRoot() {
    return rootView;
  }

  @NonNull
  public static IpoOfertaConditionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IpoOfertaConditionBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflated unattached and added later only on request, so attachToParent true with a null
    // parent throws.
    View root = inflater.inflate(R.layout.ipo_oferta_conditions_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IpoOfertaConditionBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // No child lookups are needed; the cast throws ClassCastException if the root is another view
    // type.
    return new IpoOfertaConditionBinding((DesignSimpleTextField) rootView);
  }
}
