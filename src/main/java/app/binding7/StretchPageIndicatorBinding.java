/*
 * Binds a LinearLayout layout that contains a StretchPageIndicator and a ViewPager2, each found by
 * resource id. bind looks both children up under the given root and builds the binding only when
 * both exist. Otherwise it throws and names the first missing id.
 */
package app.binding7;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewpager2.widget.ViewPager2;

import androidx.viewbinding.ViewBindings;

import ru.pellalor.nova.core.view.viewpager.indicator.StretchPageIndicator;
import ru.melrano.investor.R;
import androidx.viewbinding.ViewBinding;
import views.ViewFinder;

public final class StretchPageIndicatorBinding implements ViewBinding{
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final StretchPageIndicator indicator;

  @NonNull
  public final ViewPager2 viewPager;

  public StretchPageIndicatorBinding(@NonNull LinearLayout rootView, @NonNull StretchPageIndicator indicator,
                                     @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.indicator = indicator;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static StretchPageIndicatorBinding bind(@NonNull View rootView) {
    // id always holds the id most recently searched, so after a break it names exactly the view
    // that was not found.
    int id;
    // Leaving this labeled block early skips the successful return and falls through to the error
    // path below.
    missingId: {
      id = R.id.indicator;
      StretchPageIndicator indicator = (StretchPageIndicator) ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      // Children are searched in a fixed order, indicator first. If both are absent, only the
      // indicator's id is reported.
      id = R.id.viewPager;
      ViewPager2 viewPager = (ViewPager2) ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root itself is cast to LinearLayout, which throws ClassCastException if the layout's
      // root has another type.
      return new StretchPageIndicatorBinding((LinearLayout) rootView, indicator, viewPager);
    }
    // getResourceName turns the numeric id into its resource name so the exception message
    // identifies the view in readable form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
