/*
 * Binds the views of the feed filter screen's layout to typed fields, so callers reach them
 * without lookups. inflate builds the layout and hands its root to bind. bind finds each of the
 * thirteen child views by id in a fixed order and stops at the first one not found, throwing with
 * that view's resource name. The fields are final, so a binding keeps the same view references for
 * its whole life.
 */
package inv.feature.feed.main.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.chip.ChipGroup;
import ru.melrano.investor.R;

/**
 * View binding for layout {@code feed_main_filter_fragment}.
 */
public final class FeedMainFilterFragmentBinding implements ViewBinding {
  /**
   * The layout's root, returned by getRoot; bind casts it to LinearLayout, so a layout with
   * another root type fails there with a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * actionClear, buttonApply, buttonBack, buttonRetry and errorView are typed as plain View, so
   * any view class in the layout binds to them; callers needing more than View methods must cast.
   */
  @NonNull
  public final View actionClear;

  @NonNull
  public final TextView allSectorsTitle;

  @NonNull
  public final View buttonApply;

  @NonNull
  public final View buttonBack;

  @NonNull
  public final View buttonRetry;

  @NonNull
  public final View errorView;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final ChipGroup sectorsChipGroup;

  @NonNull
  public final NestedScrollView sectorsChipsScrollView;

  @NonNull
  public final TextView sectorsTitleTextView;

  @NonNull
  public final ChipGroup sourceChipGroup;

  @NonNull
  public final TextView sourceTitleTextView;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Private, so instances come only from bind, and each field is set once to a view that was
   * found.
   */
  private FeedMainFilterFragmentBinding(@NonNull LinearLayout rootView, @NonNull View actionClear, @NonNull TextView allSectorsTitle, @NonNull View buttonApply, @NonNull View buttonBack, @NonNull View buttonRetry, @NonNull View errorView, @NonNull ProgressBar progress, @NonNull ChipGroup sectorsChipGroup, @NonNull NestedScrollView sectorsChipsScrollView, @NonNull TextView sectorsTitleTextView, @NonNull ChipGroup sourceChipGroup, @NonNull TextView sourceTitleTextView, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.actionClear = actionClear;
    this.allSectorsTitle = allSectorsTitle;
    this.buttonApply = buttonApply;
    this.buttonBack = buttonBack;
    this.buttonRetry = buttonRetry;
    this.errorView = errorView;
    this.progress = progress;
    this.sectorsChipGroup = sectorsChipGroup;
    this.sectorsChipsScrollView = sectorsChipsScrollView;
    this.sectorsTitleTextView = sectorsTitleTextView;
    this.sourceChipGroup = sourceChipGroup;
    this.sourceTitleTextView = sourceTitleTextView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedMainFilterFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeedMainFilterFragmentBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // attachToParent is passed as false here and the root is added by hand below, so the parent
    // still supplies layout params during inflation while attaching stays under this method's
    // control; with attachToParent true and a null parent, addView throws NullPointerException.
    View root = inflater.inflate(R.layout.feed_main_filter_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedMainFilterFragmentBinding bind(@NonNull View rootView) {
    // The id of the view looked up last, named in the exception when it is missing.
    int id;
    // Each lookup sets id before searching, so breaking out of this block leaves id naming the
    // first view not found; for example, a layout lacking only the toolbar passes twelve checks
    // and throws naming R.id.toolbar.
    missingId: {
      id = R.id.action_clear;
      View actionClear = ViewBindings.findChildViewById(rootView, id);
      if (actionClear == null) {
        break missingId;
      }

      id = R.id.all_sectors_title;
      TextView allSectorsTitle = ViewBindings.findChildViewById(rootView, id);
      if (allSectorsTitle == null) {
        break missingId;
      }

      id = R.id.button_apply;
      View buttonApply = ViewBindings.findChildViewById(rootView, id);
      if (buttonApply == null) {
        break missingId;
      }

      id = R.id.button_back;
      View buttonBack = ViewBindings.findChildViewById(rootView, id);
      if (buttonBack == null) {
        break missingId;
      }

      id = R.id.button_retry;
      View buttonRetry = ViewBindings.findChildViewById(rootView, id);
      if (buttonRetry == null) {
        break missingId;
      }

      id = R.id.error_view;
      View errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.sectors_chip_group;
      ChipGroup sectorsChipGroup = ViewBindings.findChildViewById(rootView, id);
      if (sectorsChipGroup == null) {
        break missingId;
      }

      id = R.id.sectors_chips_scroll_view;
      NestedScrollView sectorsChipsScrollView = ViewBindings.findChildViewById(rootView, id);
      if (sectorsChipsScrollView == null) {
        break missingId;
      }

      id = R.id.sectors_title_text_view;
      TextView sectorsTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (sectorsTitleTextView == null) {
        break missingId;
      }

      id = R.id.source_chip_group;
      ChipGroup sourceChipGroup = ViewBindings.findChildViewById(rootView, id);
      if (sourceChipGroup == null) {
        break missingId;
      }

      id = R.id.source_title_text_view;
      TextView sourceTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (sourceTitleTextView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups found a view; the cast to LinearLayout is the last
      // check.
      return new FeedMainFilterFragmentBinding((LinearLayout) rootView, actionClear, allSectorsTitle, buttonApply, buttonBack, buttonRetry, errorView, progress, sectorsChipGroup, sectorsChipsScrollView, sectorsTitleTextView, sourceChipGroup, sourceTitleTextView, toolbar);
    }
    // getResourceName gives the full name in the form package:id/entry, so a failing first lookup
    // yields a message ending in id/action_clear.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
