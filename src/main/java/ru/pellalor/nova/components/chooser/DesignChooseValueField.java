/*
 * Deprecated chooser field that adapts plain CharSequence, String, Drawable and resource-id
 * setters to the provider-based API of DesignValueSelectBaseField. Each text or drawable setter
 * wraps its argument in a CharSequenceProvider, CharSequenceResProvider or
 * ContextDrawableProvider, and passes null straight through to clear the value. The constructor
 * reads the DesignChooseValueField attributes once and routes them through these same setters, so
 * XML and code configure the field in the same way.
 */
package ru.pellalor.nova.components.chooser;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import ui.common.CharSequenceUtilsKt;
import ui.common.ContextDrawableProvider;
import ui.common.ThemeAttrs;
import ui.common.ViewResourcesKt;


import ru.pellalor.nova.components.valueselect.DesignValueSelectBaseField;
import ru.pellalor.nova.core.utils.CharSequenceProvider;
import ru.pellalor.nova.core.utils.CharSequenceResProvider;
import ru.melrano.investor.R;

@Deprecated
public final class DesignChooseValueField extends DesignValueSelectBaseField {

  /** The icon's image view: the field's holder (ChooseValueFieldView) clears its colour filter. */
  public final ImageView iconView;

  /**
   * Attribute indices: 0 is the icon, 1 the hint, 2 the icon colour (default is the theme's
   * ds_iconSecondary), 3 the state (default true, meaning not read-only), 4 the icon description,
   * 5 the icon visibility, 6 the subtitle and 7 the title.
   */
  public DesignChooseValueField(Context context, AttributeSet attrs) {
    super(context, attrs, 0);
    iconView = findViewById(R.id.dvsb_image_view);
    TypedArray a =
        context.obtainStyledAttributes(
            attrs, R.styleable.DesignChooseValueField, 0, R.style.Widget_DS_Field);
    try {
      setHint(a.getText(1));
      setTitleText(a.getText(7));
      setSubtitleText(a.getText(6));
      Drawable ic = a.getDrawable(0);
      setIconImage(ic);
      // the icon is visible by default only when a drawable is given
      setIconVisibility(a.getInt(5, ic == null
          ? View.GONE : 0));
      setIconImageColor(
          a.getColor(
              2,
              ThemeAttrs.resolveColor(R.attr.ds_iconSecondary, context)));
      setIconContentDescription(a.getString(4));
      setState(a.getBoolean(3, true));

    } finally {
      a.recycle();
    }
  }

  /**
   * Calls made through this class are dropped and never reach the base view, so clickability can't
   * be changed this way.
   */
  @Override
  public void setClickable(boolean clickable) {
  }

  public final void clearError() {
    super.setError(false);
  }

  public final void markFilled() {
    super.setFilled(true);
  }

  public final void unmarkFilled() {
    super.setFilled(false);
  }

  public final void showError() {
    super.setError(true);
  }

  /**
   * Resolves the label provider against the current context, and returns an empty string when no
   * label is set.
   */
  public String getHintText() {
    if (super.getLabelText() != null) {
      return String.valueOf(super.getLabelText().provide(getContext()));
    }
    return "";
  }

  /**
   * null clears the label. Any other text, including an empty one, is wrapped and kept.
   */
  public void setHint(CharSequence hint) {
    if (hint == null) {
      super.setLabelText(null);
    } else {
      super.setLabelText(new CharSequenceProvider(hint));
    }
  }

  public void setHint(int resId) {
    super.setLabelText(new CharSequenceResProvider(resId));
  }

  public void setIconContentDescription(String contentDescription) {
    if (contentDescription == null) {
      super.setIconContentDescription(null);
    } else {
      super.setIconContentDescription(new CharSequenceProvider(contentDescription));
    }
  }

  public void setIconContentDescription(int resId) {
    super.setIconContentDescription(new CharSequenceResProvider(resId));
  }

  public void setIconImage(Drawable ic) {
    if (ic == null) {
      super.setIconDrawable(null);
    } else {
      super.setIconDrawable(new ContextDrawableProvider(ic));
    }
  }

  /**
   * A resId of 0 leaves the current icon untouched. If the drawable lookup returns null, the icon
   * is cleared through setIconImage(Drawable).
   */
  public void setIconImage(int resId) {
    if (resId != 0) {
      setIconImage(ViewResourcesKt.getDrawableSafe(getContext(), resId));
    }
  }

  public void setIconTintImageColor(int colorResId) {
    super.setIconTintImageColorByAttr(colorResId);
  }

  /**
   * Only 0 (View.VISIBLE) shows the icon, while View.INVISIBLE and View.GONE both hide it. The
   * constant passed in is not kept beyond this.
   */
  public void setIconVisibility(int visibity) {
    super.setIconVisible(visibity == 0);
  }

  public void setTitleText(CharSequence title) {
    if (title == null) {
      super.setTitleText(null);
    } else {
      super.setTitleText(new CharSequenceProvider(title));
    }
  }

  public void setTitleText(int resId) {
    super.setTitleText(new CharSequenceResProvider(resId));
  }

  /**
   * The subtitle shows only for non-empty text, so null or an empty string hides it.
   */
  public void setSubtitleText(CharSequence subtitle) {
    if (subtitle == null) {
      super.setSubtitleText(null);
    } else {
      super.setSubtitleText(new CharSequenceProvider(subtitle));
    }
    super.setSubtitleVisible(CharSequenceUtilsKt.isNotEmptyOrNull(subtitle));
  }

  /**
   * Unlike the CharSequence overload, this always shows the subtitle, whatever the resource holds.
   */
  public void setSubtitleText(int resId) {
    super.setSubtitleText(new CharSequenceResProvider(resId));
    super.setSubtitleVisible(true);
  }

  //DesignChooseValueField max title line count
  public void setMaxLine(int lines) {
    super.setTitleMaxLines(lines);
  }

  /**
   * true means editable: the base field is read-only exactly when state is false.
   */
  public void setState(boolean state) {
    super.setReadonly(!state);
  }
}
