/*
 * Binds one of five layouts, each with a root and four child views that a constructor places into
 * fixed slots while also fixing kind. The static bind and bindList look up required children by
 * resource id with ViewBindings.findChildViewById and leave a labelled block at the first one that
 * is missing. They then throw a NullPointerException naming that id's resource name. On success
 * they call the kind 0 and kind 2 constructors, and getRoot later returns the stored root, cast
 * according to kind.
 */
package app.binding.views;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import ru.pellalor.nova.components.readonly.DesignButtonsField;
import ru.pellalor.nova.components.readonly.DesignZeroContentField;
import ru.melrano.investor.R;

public final class ErrorStateBinding implements ViewBinding {
  // Selects which layout variant this binding holds.
  public final int kind;
  public final View root;
  public final View thirdView;
  public final View secondView;
  public final View firstView;
  public final View fourthView;

  public ErrorStateBinding(View root, ImageView logoView, TextView subtitleText, TextView titleText,
      View divider) {
    kind = 0;
    this.root = root;
    secondView = logoView;
    thirdView = subtitleText;
    fourthView = titleText;
    firstView = divider;
  }

  public ErrorStateBinding(View root, Button button, ImageView imageView, TextView firstText,
      TextView secondText) {
    kind = 4;
    this.root = root;
    thirdView = firstText;
    secondView = imageView;
    firstView = button;
    fourthView = secondText;
  }

  public ErrorStateBinding(LinearLayout root, LinearLayout container, TextView descText,
      TextView titleText, Button updateButton) {
    kind = 2;
    this.root = root;
    firstView = container;
    thirdView = descText;
    fourthView = titleText;
    secondView = updateButton;
  }

  public ErrorStateBinding(ConstraintLayout root, DesignButtonsField buttonsField,
      ConstraintLayout content, DesignZeroContentField zeroContentField, Toolbar toolbar) {
    kind = 1;
    this.root = root;
    firstView = buttonsField;
    secondView = content;
    thirdView = zeroContentField;
    fourthView = toolbar;
  }

  public ErrorStateBinding(ConstraintLayout root, CheckBox checkBox, ImageView imageView,
      RadioButton radioButton, TextView textView) {
    kind = 3;
    this.root = root;
    firstView = checkBox;
    secondView = imageView;
    fourthView = radioButton;
    thirdView = textView;
  }

  /**
   * Looks up the logo, subtitle, title and divider in that order, and id holds the id of the
   * latest lookup, so after a break it names the view that was missing. Example: if the title
   * lookup returns null, the message names R.id.tv_title and the divider is never searched.
   */
  public static ErrorStateBinding bind(final View rootView) {
    int id;
    missingId: {
      id = R.id.iv_logo;
      final ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.tv_subtitle;
      final TextView subtitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      final TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.v_divider;
      final View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      return new ErrorStateBinding(rootView, imageView, subtitleText, titleText, dividerView);
    }

    // Reached only through a break; getResourceName turns the numeric id into its full resource
    // name for the message.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Casts the root to LinearLayout before any lookup, so a root of another class throws
   * ClassCastException instead of the missing-view error. The root is passed twice, filling both
   * root and firstView.
   */
  public static ErrorStateBinding bindList(final View rootView) {
    int id;
    missingId: {
      final LinearLayout linearLayout = (LinearLayout) rootView;
      id = R.id.desc;
      final TextView descText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (descText == null) {
        break missingId;
      }

      id = R.id.title;
      final TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.update;
      final Button updateButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (updateButton == null) {
        break missingId;
      }

      return new ErrorStateBinding(linearLayout, linearLayout, descText, titleText, updateButton);
    }

    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Both branches cast root, so any kind whose root isn't a ConstraintLayout throws
   * ClassCastException here.
   */
  public final ConstraintLayout getRootLayout() {
    switch (kind) {
      case 1:
        return (ConstraintLayout) root;
      default:
        return (ConstraintLayout) root;
    }
  }

  @Override
  public final View getRoot() {
    // Kinds 1 and 3 go through getRootLayout, kind 2 casts to LinearLayout, and kinds 0 and 4
    // return root as stored.
    switch (kind) {
      case 1:
        return getRootLayout();
      case 2:
        return (LinearLayout) root;
      case 3:
        return getRootLayout();
      default:
        return root;
    }
  }
}
