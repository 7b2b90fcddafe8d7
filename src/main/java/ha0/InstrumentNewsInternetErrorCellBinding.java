/*
 * Wraps the instrument_news_internet_error_cell layout: its LinearLayout root and the refresh
 * Button, which callers reach as a public field. inflate() inflates without attaching, adds the
 * view to parent on request and hands it to bind(), where the button is looked up.
 */
package ha0;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.melrano.investor.R;

/**
 * View binding for layout {@code instrument_news_internet_error_cell}.
 */
public final class InstrumentNewsInternetErrorCellBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button refresh;


  public InstrumentNewsInternetErrorCellBinding(@NonNull Button refresh, @NonNull LinearLayout rootView) {
    this.refresh = refresh;
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InstrumentNewsInternetErrorCellBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater makes no layout params for the root, and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InstrumentNewsInternetErrorCellBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.instrument_news_internet_error_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InstrumentNewsInternetErrorCellBinding bind(@NonNull View rootView) {
    Button refresh = ViewBindings.findChildViewById(rootView, R.id.refresh);
    // The button is required. If no view with this id sits under the root, binding stops here with
    // the id's resource name, not later on a click.
    if (refresh == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.refresh)));
    }
    return new InstrumentNewsInternetErrorCellBinding(refresh, (LinearLayout) rootView);
  }
}
