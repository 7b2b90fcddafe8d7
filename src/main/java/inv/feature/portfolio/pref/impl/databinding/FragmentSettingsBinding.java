/*
 * Inflates or binds the settings layout and holds its root LinearLayout with nine child views.
 * These are an app bar, a toolbar with a title layout, two RecyclerViews (a carousel and the
 * content list), a page indicator, two subtitles and an account number text. Both inflate
 * overloads finish in bind, which looks the views up by id in declaration order. It constructs the
 * binding only when no view is missing; otherwise it throws a NullPointerException with the name
 * of the first missing id.
 */
package inv.feature.portfolio.pref.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import ru.melrano.investor.R;
import ru.pellalor.nova.core.view.viewpager.indicator.ShapePageIndicator;

/**
 * View binding for layout {@code fragment_settings}.
 */
public final class FragmentSettingsBinding implements ViewBinding {
  /**
   * The view the whole binding was built from; getRoot returns it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final ShapePageIndicator indicator;

  @NonNull
  public final RecyclerView recyclerCarousel;

  @NonNull
  public final RecyclerView recyclerContent;

  @NonNull
  public final TextView subtitleLeft;

  @NonNull
  public final TextView subtitleRight;

  @NonNull
  public final TextView textAccountNumber;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * A LinearLayout child, separate from the root, found by its own id.
   */
  @NonNull
  public final LinearLayout toolbarTitleLayout;

  /**
   * Private, so every instance passes through bind's null checks.
   */
  private FragmentSettingsBinding(@NonNull LinearLayout rootView, @NonNull AppBarLayout appbar, @NonNull ShapePageIndicator indicator, @NonNull RecyclerView recyclerCarousel, @NonNull RecyclerView recyclerContent, @NonNull TextView subtitleLeft, @NonNull TextView subtitleRight, @NonNull TextView textAccountNumber, @NonNull MaterialToolbar toolbar, @NonNull LinearLayout toolbarTitleLayout) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.indicator = indicator;
    this.recyclerCarousel = recyclerCarousel;
    this.recyclerContent = recyclerContent;
    this.subtitleLeft = subtitleLeft;
    this.subtitleRight = subtitleRight;
    this.textAccountNumber = textAccountNumber;
    this.toolbar = toolbar;
    this.toolbarTitleLayout = toolbarTitleLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the root is neither attached nor given layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. When attachToParent is true the root is added to parent
    // afterwards, so parent must then be non-null.
    View root = inflater.inflate(R.layout.fragment_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingsBinding bind(@NonNull View rootView) {
    // The id of the view looked up last, named in the exception when it is missing.
    int id;
    missingId: {
      id = R.id.appbar;
      // Setting id before each lookup keeps it on the view that failed when the block is left by
      // break.
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.indicator;
      ShapePageIndicator indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.recycler_carousel;
      RecyclerView recyclerCarousel = ViewBindings.findChildViewById(rootView, id);
      if (recyclerCarousel == null) {
        break missingId;
      }

      id = R.id.recycler_content;
      RecyclerView recyclerContent = ViewBindings.findChildViewById(rootView, id);
      if (recyclerContent == null) {
        break missingId;
      }

      id = R.id.subtitle_left;
      TextView subtitleLeft = ViewBindings.findChildViewById(rootView, id);
      if (subtitleLeft == null) {
        break missingId;
      }

      id = R.id.subtitle_right;
      TextView subtitleRight = ViewBindings.findChildViewById(rootView, id);
      if (subtitleRight == null) {
        break missingId;
      }

      id = R.id.text_account_number;
      TextView textAccountNumber = ViewBindings.findChildViewById(rootView, id);
      if (textAccountNumber == null) {
        break missingId;
      }

      // The toolbar is looked up after the two subtitles and the account number. If several views
      // are absent, the message names whichever comes first in this order.
      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_title_layout;
      LinearLayout toolbarTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitleLayout == null) {
        break missingId;
      }

      // The root cast requires the layout's root to be a LinearLayout.
      return new FragmentSettingsBinding((LinearLayout) rootView, appbar, indicator, recyclerCarousel, recyclerContent, subtitleLeft, subtitleRight, textAccountNumber, toolbar, toolbarTitleLayout);
    }
    // Only a break reaches here; getResourceName turns the int id into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
