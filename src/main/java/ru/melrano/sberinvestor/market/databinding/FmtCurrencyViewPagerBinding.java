/*
 * Binds fmt_currency_view_pager, whose LinearLayout root holds a TabLayout, a MaterialToolbar and
 * a ViewPager2. The constructor is private, so instances come only through inflate or bind. bind
 * succeeds only when all three ids resolve, so every field is non-null for the life of the object.
 */
package ru.melrano.sberinvestor.market.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.tabs.TabLayout;
import ru.melrano.investor.R;

/**
 * View binding for layout {@code fmt_currency_view_pager}.
 */
public final class FmtCurrencyViewPagerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TabLayout tabs;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final ViewPager2 viewPager2;

  private FmtCurrencyViewPagerBinding(@NonNull LinearLayout rootView, @NonNull TabLayout tabs, @NonNull MaterialToolbar toolbar, @NonNull ViewPager2 viewPager2) {
    this.rootView = rootView;
    this.tabs = tabs;
    this.toolbar = toolbar;
    this.viewPager2 = viewPager2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FmtCurrencyViewPagerBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent means the inflater applies none of the root element's layout_ attributes.
    // The view gets layout params only when it is later added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FmtCurrencyViewPagerBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; attaching is done below, and attachToParent true
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.fmt_currency_view_pager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FmtCurrencyViewPagerBinding bind(@NonNull View rootView) {
    // The id of the view looked up last, named in the exception when it is missing.
    int id;
    // A failed lookup breaks here with id left at that lookup. If toolbar is missing, the message
    // names toolbar and view_pager2 is not searched.
    missingId: {
      id = R.id.tabs;
      TabLayout tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.view_pager2;
      // A view under this id that is not a ViewPager2 throws ClassCastException at this
      // assignment, as with the other typed lookups.
      ViewPager2 viewPager2 = ViewBindings.findChildViewById(rootView, id);
      if (viewPager2 == null) {
        break missingId;
      }

      // Reached only with all three children found. The root must be a LinearLayout for this cast
      // to succeed.
      return new FmtCurrencyViewPagerBinding((LinearLayout) rootView, tabs, toolbar, viewPager2);
    }
    // Converts the failed id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
