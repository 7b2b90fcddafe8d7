/*
 * Typed access to the operation result screen, whose root OperationStatusLayout is the only view
 * it holds. inflate builds the tree from ipo_trade_result_fragment, and bind wraps whatever root
 * it is given.
 */
package inv.feature.ipo.trade.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import inv.design.view.operation.OperationStatusLayout;
import ru.melrano.investor.R;

/**
 * View binding for layout {@code ipo_trade_result_fragment}.
 */
public final class IpoTradeResultFragmentBinding implements ViewBinding {
  @NonNull
  private final OperationStatusLayout rootView;

  private IpoTradeResultFragmentBinding(@NonNull OperationStatusLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public OperationStatusLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IpoTradeResultFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IpoTradeResultFragmentBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ipo_trade_result_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IpoTradeResultFragmentBinding bind(@NonNull View rootView) {
    // A null root is rejected with a named exception, since @NonNull is not checked at run time. A
    // non-null root of another type throws ClassCastException on the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new IpoTradeResultFragmentBinding((OperationStatusLayout) rootView);
  }
}
