/*
 * Binds the trade completion layout, whose single required child is a status view. bind looks it
 * up by id and builds the holder, or throws naming that id when it is absent. Both inflate
 * overloads end in bind.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import inv.design.view.operation.OperationStatusLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.melrano.investor.R;

/**
 * View binding for layout {@code fmt_trade_completion}.
 */
public final class FmtTradeCompletionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final OperationStatusLayout secondStatus;

  private FmtTradeCompletionBinding(@NonNull LinearLayout rootView, @NonNull OperationStatusLayout secondStatus) {
    this.rootView = rootView;
    this.secondStatus = secondStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FmtTradeCompletionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FmtTradeCompletionBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is the layout root itself. The root is added to
    // parent only when attachToParent is true, and that case needs a non-null parent.
    View root = inflater.inflate(R.layout.fmt_trade_completion, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FmtTradeCompletionBinding bind(@NonNull View rootView) {
    // The id of the view looked up last, named in the exception when it is missing.
    int id;
    missingId: {
      id = R.id.second_status;
      OperationStatusLayout secondStatus = ViewBindings.findChildViewById(rootView, id);
      if (secondStatus == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a LinearLayout.
      return new FmtTradeCompletionBinding((LinearLayout) rootView, secondStatus);
    }
    // With one lookup, a break can only leave id as second_status, so the message always names
    // that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
