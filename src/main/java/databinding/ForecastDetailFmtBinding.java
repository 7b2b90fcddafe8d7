/*
 * Inflates the forecast_detail_fmt layout and resolves seven child views of it into public final
 * fields. Both inflate overloads end in bind, which looks the views up one by one in a fixed
 * order. On the first id that is not found, bind stops and throws a NullPointerException naming
 * that id's resource entry, so an instance only ever exists with every field set. The root view is
 * cast to LinearLayout, so a layout whose root is any other class fails in bind with a
 * ClassCastException.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import inv.design.components.appbar.DesignCollapsingNavBarLayout;
import inv.design.view.errors.DesignErrorWithButtonView;
import ru.melrano.investor.R;

/**
 * View binding for layout {@code forecast_detail_fmt}.
 */
public final class ForecastDetailFmtBinding implements ViewBinding {
  /**
   * Same object that bind received and cast; getRoot hands it out unchanged.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View about_analysts_forecasts;

  @NonNull
  public final TextView buttonText;

  @NonNull
  public final RecyclerView content;

  @NonNull
  public final DesignErrorWithButtonView error;

  @NonNull
  public final LinearLayout errorContainer;

  @NonNull
  public final View errorNavigation;

  @NonNull
  public final DesignCollapsingNavBarLayout header;

  private ForecastDetailFmtBinding(@NonNull LinearLayout rootView, @NonNull View about_analysts_forecasts, @NonNull TextView buttonText, @NonNull RecyclerView content, @NonNull DesignErrorWithButtonView error, @NonNull LinearLayout errorContainer, @NonNull View errorNavigation, @NonNull DesignCollapsingNavBarLayout header) {
    this.rootView = rootView;
    this.about_analysts_forecasts = about_analysts_forecasts;
    this.buttonText = buttonText;
    this.content = content;
    this.error = error;
    this.errorContainer = errorContainer;
    this.errorNavigation = errorNavigation;
    this.header = header;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ForecastDetailFmtBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no parent to build layout params from, so the root's
    // layout_ attributes from the XML are not applied until the view is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ForecastDetailFmtBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false so the root itself comes back rather than the
    // parent; attaching is then done by hand below.
    View root = inflater.inflate(R.layout.forecast_detail_fmt, parent, false);
    if (attachToParent) {
      // With attachToParent true and a null parent this throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ForecastDetailFmtBinding bind(@NonNull View rootView) {
    // The id of the view looked up last, named in the exception when it is missing.
    int id;
    // Every failed lookup breaks out of this block, while success returns from inside it, so the
    // two lines after the block run only when a view is missing.
    missingId: {
      id = R.id.about_analysts_forecasts;
      // The search covers the views below rootView, not rootView itself, so an id placed on the
      // root is not found here.
      View about_analysts_forecasts = ViewBindings.findChildViewById(rootView, id);
      if (about_analysts_forecasts == null) {
        break missingId;
      }

      id = R.id.button_text;
      TextView buttonText = ViewBindings.findChildViewById(rootView, id);
      if (buttonText == null) {
        break missingId;
      }

      id = R.id.content;
      RecyclerView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.error;
      DesignErrorWithButtonView error = ViewBindings.findChildViewById(rootView, id);
      if (error == null) {
        break missingId;
      }

      id = R.id.error_container;
      LinearLayout errorContainer = ViewBindings.findChildViewById(rootView, id);
      if (errorContainer == null) {
        break missingId;
      }

      id = R.id.error_navigation;
      View errorNavigation = ViewBindings.findChildViewById(rootView, id);
      if (errorNavigation == null) {
        break missingId;
      }

      id = R.id.header;
      DesignCollapsingNavBarLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      // Argument order must match the constructor's parameter order, since several parameters
      // share a type and a swap would still compile.
      return new ForecastDetailFmtBinding((LinearLayout) rootView, about_analysts_forecasts, buttonText, content, error, errorContainer, errorNavigation, header);
    }
    // getResourceName gives the full "package:id/entry" form, so a missing button_text yields a
    // message ending in ":id/button_text".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
