/*
 * Base for bottom-sheet dialogs that share a header (title, subtitle, pin) above content supplied
 * by a subclass. onCreateView inflates a fixed core layout, and onViewCreated binds its views. It
 * asks createContentView for the body and getTitle/getSubtitle for the header, then restores
 * header line limits, visibility and app-bar elevation after recreation. SheetCallback, an inner
 * class that shares the fragment's fields, shrinks title and subtitle to one line as the sheet
 * nears full expansion and gives them three lines again when it is dragged back, animating both
 * changes through the shared AutoTransition. onSaveInstanceState relies on the views bound in
 * onViewCreated.
 */
package ru.pellalor.nova.components.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import androidx.core.view.ViewCompat;

import app.sheet.BottomSheetShowListener;
import app.sheet.SheetAccessibilityDelegate;

import ui.common.CharSequenceUtilsKt;
import ui.common.ThemeAttrs;

import ru.melrano.investor.R;

import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

abstract public class SberBottomSheetDialogFragment extends BottomSheetDialogFragment {
  public static final int ZERO_VALUE = 0;
  /**
   * Bundle keys written in onSaveInstanceState; onViewCreated reads back all of them except the
   * pin visibility.
   */
  private static final String TAG_T = "title max lines";
  private static final String TAG_S = "subtitle max lines";
  private static final String TAG_TV = "title visibility";
  private static final String TAG_SV = "subtitle visibility";
  private static final String TAG_IV = "pin visibility";
  private static final String ELEVATION = "elevation";
  public ConstraintLayout appBar;
  public TextView titleView;
  public TextView subtitleView;
  public ViewGroup mainContainer;
  public ViewGroup container;
  public ImageView pin;
  public BottomSheetBehavior<View> behavior = new BottomSheetBehavior<>();
  public SheetCallback bottomSheetCallback;
  /**
   * True while title and subtitle allow three lines; onSlide flips it so each layout change runs
   * once per threshold crossing, not on every slide event.
   */
  public boolean titleMultiline = true;
  public View bottomSheet;
  public boolean topPending = true;
  /**
   * Pixel top recorded by onSlide; dividing it by 10 gives the step size of the threshold loop.
   */
  public int expandedTop;
  public AutoTransition transition;
  /**
   * When true, onResume replaces the dialog window's animations with a no-animation style.
   */
  public boolean noWindowAnimation = false;

  /**
   * Called from onViewCreated with the core container as parent; the result is added to that
   * container, so it must not already have a parent, or addView throws IllegalStateException.
   */
  public abstract View createContentView(LayoutInflater layoutInflater, ViewGroup container);

  public CharSequence getSubtitle() {
    return null;
  }

  public CharSequence getTitle() {
    return null;
  }

  @Override
  public final Dialog onCreateDialog(Bundle savedInstanceState) {
    // Built with the fragment's getTheme(); touches outside the sheet cancel the dialog.
    BottomSheetDialog dialog = new BottomSheetDialog(requireContext(), getTheme());
    dialog.setCanceledOnTouchOutside(true);
    dialog.setOnShowListener(new BottomSheetShowListener(this, dialog));
    return dialog;
  }

  /**
   * Sets the sheet frame to the given pixel height and expands it; the dialog must already contain
   * design_bottom_sheet, otherwise findViewById gives null and getLayoutParams throws
   * NullPointerException.
   */
  public static void setSheetHeight(BottomSheetDialog dialog, int height) {
    FrameLayout bottomSheet = (FrameLayout) dialog.findViewById(R.id.design_bottom_sheet);
    ViewGroup.LayoutParams layoutParams = bottomSheet.getLayoutParams();
    if (layoutParams != null) {
      layoutParams.height = height;
    }
    bottomSheet.setLayoutParams(layoutParams);
    BottomSheetBehavior<FrameLayout> sheetBehavior = BottomSheetBehavior.from(bottomSheet);
    sheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
  }

  @Override
  public final void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    appBar = view.findViewById(R.id.bottomsheet_appbar);
    titleView = view.findViewById(R.id.bottomsheet_title);
    subtitleView = view.findViewById(R.id.bottomsheet_subtitle);
    mainContainer = view.findViewById(R.id.bottomsheet_main_container);
    container = view.findViewById(R.id.bottomsheet_container);
    // Uses the container's context, so the content is inflated with that context's theme.
    LayoutInflater inflater = LayoutInflater.from(container.getContext());
    View content = createContentView(inflater, container);
    container.addView(content);
    pin = (ImageView) view.findViewById(R.id.bottomsheet_pin);
    ViewCompat.setAccessibilityDelegate(pin, new SheetAccessibilityDelegate(this));
    // A title that fails isNotBlankSafe hides the title view instead of showing empty text.
    CharSequence title = getTitle();
    if (CharSequenceUtilsKt.isNotBlankSafe(title)) {
      titleView.setText(title);
    } else {
      titleView.setVisibility(View.GONE);
    }
    CharSequence subtitle = getSubtitle();
    if (CharSequenceUtilsKt.isNotBlankSafe(subtitle)) {
      // Only a present subtitle raises the app bar's minimum height to ds_field_height_s; without
      // one, the app bar keeps its layout minimum.
      Resources resources = getResources();
      int minH = (int)resources.getDimension(R.dimen.ds_field_height_s);
      appBar.setMinHeight(minH);
      subtitleView.setVisibility(View.VISIBLE);
      subtitleView.setText(subtitle);
    } else {
      subtitleView.setVisibility(View.GONE);
    }
    // The targets limit the animation to the container, both texts and the app bar; other views
    // under the scene root change without animating.
    AutoTransition overlayBuilder = new AutoTransition();
    overlayBuilder.setDuration(150L);
    overlayBuilder.setStartDelay(0L);
    overlayBuilder.addTarget(container);
    overlayBuilder.addTarget(titleView);
    overlayBuilder.addTarget(subtitleView);
    overlayBuilder.addTarget(appBar);
    // onSlide passes this to beginDelayedTransition together with mainContainer before each change in line count.
    transition = overlayBuilder;
    // Runs after the header setup above, so saved max lines, visibilities and elevation win over
    // it; a key absent from the bundle reads as 0, which means View.VISIBLE and a limit of 0
    // lines.
    if (savedInstanceState != null) {
      titleView.setMaxLines(savedInstanceState.getInt(TAG_T));
      subtitleView.setMaxLines(savedInstanceState.getInt(TAG_S));
      titleView.setVisibility(savedInstanceState.getInt(TAG_TV));
      subtitleView.setVisibility(savedInstanceState.getInt(TAG_SV));
      appBar.setElevation(savedInstanceState.getFloat(ELEVATION));
    }
  }

  /**
   * Non-static, so it reads and writes the fragment's bottomSheet, views and flags; its resources
   * are resolved once, at construction.
   */
  public final class SheetCallback extends BottomSheetBehavior.BottomSheetCallback {
    public final int backgroundRes;
    public final float zeroElevation;

    public SheetCallback(Context context) {
      Resources resources = context.getResources();
      // Both values are applied to the app bar only when the header returns to three lines.
      zeroElevation = resources.getDimension(R.dimen.ds_elevation_zero);
      backgroundRes = ThemeAttrs.resolveIconResId(R.attr.ds_bottomsheetBackgroundWithCorners, context);
    }

    @Override
    public final void onStateChanged(View sheetView, int newState) {
      // A hidden sheet ends the fragment; dismissAllowingStateLoss lets this proceed even after
      // the fragment's state has been saved.
      if (newState == BottomSheetBehavior.STATE_HIDDEN) {
        if (getDialog() != null) {
          getDialog().dismiss();
        }
        dismissAllowingStateLoss();
      }
    }

    /**
     * bottomSheet must be assigned before the first slide event, because both getTop calls
     * dereference it.
     */
    @Override
    public final void onSlide(View sheetView, float slideOffset) {
      // The expanded top is captured once, on the first slide event
      if (topPending) {
        expandedTop = bottomSheet.getTop();
        topPending = false;
      }
      // Above 0.8 the loop looks for a 10% slice whose offset bound covers slideOffset and whose
      // pixel bound covers the current top. Example: expandedTop 200 gives exp 20. At slideOffset
      // 0.85, slices 0.1 to 0.8 fail, and the 0.9 slice (i=2) needs top <= 40. So top 30 shrinks
      // the header, while top 50 moves on to the 1.0 slice, which needs top <= 20, and nothing
      // changes.
      float startExpanded = 0.8F;
      if (slideOffset > startExpanded) {
        int top = bottomSheet.getTop();
        int expandedTopCount = 10;
        int exp = expandedTop / expandedTopCount;
        float expandedState = 0.1F;
        for (int i = expandedTopCount; i > 0; i--) {
          // expandedState grows by repeated float addition, so its values are only close to 0.2,
          // 0.3 … 1.0, and comparisons right at those bounds can land either way.
          boolean isTransit = expandedState >= slideOffset && top <= exp * i;
          if (isTransit) {
            if (titleMultiline) {
              TransitionManager.beginDelayedTransition(mainContainer, transition);
              titleMultiline = false;
              subtitleView.setMaxLines(1);
              subtitleView.setEllipsize(TextUtils.TruncateAt.END);
              titleView.setMaxLines(1);
              titleView.setEllipsize(TextUtils.TruncateAt.END);
            }
            // Once a slice matches, the method returns, so the restore check below is skipped.
            return;
          }
          expandedState += 0.1F;
        }
      }
      // 0.78 lies below the 0.8 entry threshold, leaving a band where neither branch changes the
      // header, so small drags around one offset do not toggle it back and forth.
      float collapsedState = 0.78F;
      boolean collapseTitle = slideOffset < collapsedState;
      if (collapseTitle && !titleMultiline) {
        TransitionManager.beginDelayedTransition(mainContainer, transition);
        // Only this direction resets background and elevation; the one-line branch leaves them as
        // they are.
        appBar.setBackgroundResource(backgroundRes);
        appBar.setElevation(zeroElevation);
        titleMultiline = true;
        subtitleView.setMaxLines(3);
        subtitleView.setEllipsize(TextUtils.TruncateAt.END);
        titleView.setMaxLines(3);
        titleView.setEllipsize(TextUtils.TruncateAt.END);
      }
    }
  }

  @Override
  public final void onResume() {
    super.onResume();
    Dialog dialog = getDialog();
    // Checked on every resume, so the style is applied again each time the fragment comes back to
    // the foreground.
    if (noWindowAnimation && dialog != null && dialog.getWindow() != null) {
      Window window = dialog.getWindow();
      window.setWindowAnimations(R.style.Widget_DS_BottomSheet_NoWindowAnimation);
    }
  }

  @Override
  public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    // Every view here is dereferenced without a null check, so this needs onViewCreated to have
    // run.
    outState.putInt(TAG_T, titleView.getMaxLines());
    outState.putInt(TAG_S, subtitleView.getMaxLines());
    outState.putInt(TAG_TV, titleView.getVisibility());
    outState.putInt(TAG_SV, subtitleView.getVisibility());
    outState.putInt(TAG_IV, pin.getVisibility());
    outState.putFloat(ELEVATION, appBar.getElevation());
  }

  /**
   * The inflated root must contain every bottomsheet_* id that onViewCreated looks up; because
   * this method is final, subclasses supply their body only through createContentView.
   */
  @Override
  public final View onCreateView(
    LayoutInflater inflater,
    ViewGroup container,
    Bundle savedInstanceState) {
    return inflater.inflate(R.layout.ds_bottomsheet_core_layout, container, false);
  }
}
