/*
 * Binds help_faq_useful_section_cell: a ConstraintLayout root holding a short_buttons
 * ConstraintLayout, two included button rows and an included tutorial banner. bind first finds all
 * four children of the root. It then hands each row's root to UsefulSectionButtonBinding.bind and
 * the banner's root to HelpFaqTutorialBannerBinding.bind, nesting their bindings inside this one.
 * inflate simply builds the layout and passes its root to bind.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;


import ru.melrano.investor.R;

/**
 * View binding for layout {@code help_faq_useful_section_cell}: the tutorial banner above the top
 * and the bottom short link buttons.
 */
public final class UsefulSectionShortButtonsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final UsefulSectionButtonBinding bottomButton;

  @NonNull
  public final ConstraintLayout shortButtons;

  @NonNull
  public final UsefulSectionButtonBinding topButton;

  @NonNull
  public final HelpFaqTutorialBannerBinding tutorialBanner;

  public UsefulSectionShortButtonsBinding(@NonNull ConstraintLayout rootView,
      @NonNull UsefulSectionButtonBinding bottomButton, @NonNull ConstraintLayout shortButtons,
      @NonNull UsefulSectionButtonBinding topButton, @NonNull HelpFaqTutorialBannerBinding tutorialBanner) {
    this.rootView = rootView;
    this.bottomButton = bottomButton;
    this.shortButtons = shortButtons;
    this.topButton = topButton;
    this.tutorialBanner = tutorialBanner;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UsefulSectionShortButtonsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UsefulSectionShortButtonsBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.help_faq_useful_section_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UsefulSectionShortButtonsBinding bind(@NonNull View rootView) {
    // Only the four outer ids pass through this variable. A view missing inside an included row is
    // reported by that row's own bind, using that row's id.
    int id;
    missingId: {
      id = R.id.bottom_button;
      // Found as a plain View. Its typed binding is made only after all four outer lookups have
      // passed.
      View bottomButton = ViewBindings.findChildViewById(rootView, id);
      if (bottomButton == null) {
        break missingId;
      }
      id = R.id.short_buttons;
      ConstraintLayout shortButtons = ViewBindings.findChildViewById(rootView, id);
      if (shortButtons == null) {
        break missingId;
      }
      id = R.id.top_button;
      View topButton = ViewBindings.findChildViewById(rootView, id);
      if (topButton == null) {
        break missingId;
      }
      id = R.id.tutorial_banner;
      View tutorialBanner = ViewBindings.findChildViewById(rootView, id);
      if (tutorialBanner == null) {
        break missingId;
      }
      // The three nested binds run left to right: bottom row, top row, then banner.
      // UsefulSectionButtonBinding.bind throws NullPointerException if a row lacks bind, button,
      // icon or title, and ClassCastException if the row's root is not a LinearLayout. This call
      // can therefore still fail after every outer lookup succeeded.
      return new UsefulSectionShortButtonsBinding((ConstraintLayout) rootView,
          UsefulSectionButtonBinding.bind(bottomButton), shortButtons,
          UsefulSectionButtonBinding.bind(topButton), HelpFaqTutorialBannerBinding.bind(tutorialBanner));
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
