/*
 * Binds an order result layout that is already inflated. bind looks up the header, the list and
 * both buttons under the given root and builds the binding, and getRoot returns that root. There
 * is no inflate method here, so the caller creates the view tree and passes its root.
 */
package app.ui.binding7;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import inv.design.components.appbar.DesignProductCollapsingAppBarLayout;
import ru.melrano.investor.R;

/**
 * View binding for layout {@code ibo_order_result_fragment}: the order's app bar, its rows and the
 * two buttons under them.
 */
public final class IboOrderResultFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DesignProductCollapsingAppBarLayout header;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final Button buttonFirst;

  @NonNull
  public final Button buttonSecond;

  /**
   * Private, so bind is the only way in, and every field is non-null once built.
   */
  private IboOrderResultFragmentBinding(@NonNull LinearLayout rootView, @NonNull DesignProductCollapsingAppBarLayout header,
      @NonNull RecyclerView recyclerview, @NonNull Button buttonFirst, @NonNull Button buttonSecond) {
    this.rootView = rootView;
    this.header = header;
    this.recyclerview = recyclerview;
    this.buttonFirst = buttonFirst;
    this.buttonSecond = buttonSecond;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IboOrderResultFragmentBinding bind(@NonNull View rootView) {
    // The id of the view looked up last, named in the exception when it is missing.
    int id;
    // Lookups run in field order and stop at the first miss. A layout lacking both buttons reports
    // button_first only, since button_second is never tried.
    missingId: {
      id = R.id.header;
      DesignProductCollapsingAppBarLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.recyclerview;
      RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
      if (recyclerview == null) {
        break missingId;
      }

      id = R.id.button_first;
      Button buttonFirst = ViewBindings.findChildViewById(rootView, id);
      if (buttonFirst == null) {
        break missingId;
      }

      id = R.id.button_second;
      Button buttonSecond = ViewBindings.findChildViewById(rootView, id);
      if (buttonSecond == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout, even after every child has
      // been found.
      return new IboOrderResultFragmentBinding((LinearLayout) rootView, header, recyclerview, buttonFirst, buttonSecond);
    }
    // Turns the numeric id into its resource name, so the message shows the layout's id rather
    // than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
