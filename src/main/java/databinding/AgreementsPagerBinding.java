/*
 * Binds the agreements_pager layout: a LinearLayout root holding a ViewPager2 and a
 * StretchPageIndicator. The constructor is public, so a binding can also be built from views found
 * some other way. The static methods either inflate the layout or take a view, and both end in
 * bind, which checks the two children before building the binding.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import ru.melrano.investor.R;
import ru.pellalor.nova.core.view.viewpager.indicator.StretchPageIndicator;

/**
 * View binding for layout {@code agreements_pager}.
 */
public final class AgreementsPagerBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final StretchPageIndicator indicator;

  @NonNull
  public final ViewPager2 pager;

  public AgreementsPagerBinding(@NonNull LinearLayout rootView, @NonNull StretchPageIndicator indicator, @NonNull ViewPager2 pager) {
    this.rootView = rootView;
    this.indicator = indicator;
    this.pager = pager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AgreementsPagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AgreementsPagerBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; it gets the view through addView when
    // attachToParent is true, and a null parent with true throws NullPointerException.
    View root = inflater.inflate(R.layout.agreements_pager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AgreementsPagerBinding bind(@NonNull View rootView) {
    // The id of the view looked up last, named in the exception when it is missing.
    int id;
    // indicator is searched first, so a layout lacking both views reports indicator; the root is
    // cast to LinearLayout only after both are found, and a root of another type throws
    // ClassCastException.
    missingId: {
      id = R.id.indicator;
      StretchPageIndicator indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.pager;
      ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      return new AgreementsPagerBinding((LinearLayout) rootView, indicator, pager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
