/*
 * Inflates or binds an error result screen and exposes its toolbar, error view and retry button.
 * The private constructor is reached only through bind, which inflate calls after inflating the
 * layout unattached and optionally adding it to parent. bind requires all three views and throws
 * for the first one it cannot find.
 */
package app.binding7;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;

import ru.melrano.investor.R;
import ru.pellalor.nova.components.readonly.DesignZeroContentField;

/**
 * View binding for layout {@code ipo_trade_oferta_error_result_fragment}: toolbar, error view and
 * the button under it.
 */
public final class IpoTradeOfertaErrorResultFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialToolbar toolbarList;

  @NonNull
  public final DesignZeroContentField errorView;

  @NonNull
  public final MaterialButton tryAgainButton;

  /**
   * Takes only views already found, since the checks live in bind. Because bind is the only caller
   * and passes found views, every instance has all three fields non-null.
   */
  private IpoTradeOfertaErrorResultFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialToolbar toolbarList, @NonNull DesignZeroContentField errorView,
      @NonNull MaterialButton tryAgainButton) {
    this.rootView = rootView;
    this.toolbarList = toolbarList;
    this.errorView = errorView;
    this.tryAgainButton = tryAgainButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IpoTradeOfertaErrorResultFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IpoTradeOfertaErrorResultFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached and added by hand, so the method always returns the
    // layout's own root. A true attachToParent with a null parent throws on addView.
    View root = inflater.inflate(R.layout.ipo_trade_oferta_error_result_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IpoTradeOfertaErrorResultFragmentBinding bind(@NonNull View rootView) {
    // Lookups run in the order toolbar, error view, button. If a layout lacks both the error view
    // and the button, the message names only errorView, the first one missed.
    int id = R.id.toolbarList;
    MaterialToolbar toolbarList = ViewBindings.findChildViewById(rootView, id);
    if (toolbarList != null) {
      id = R.id.errorView;
      DesignZeroContentField errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView != null) {
        id = R.id.tryAgainButton;
        MaterialButton tryAgainButton = ViewBindings.findChildViewById(rootView, id);
        if (tryAgainButton != null) {
          return new IpoTradeOfertaErrorResultFragmentBinding((LinearLayout) rootView, toolbarList,
              errorView, tryAgainButton);
        }
      }
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
