/*
 * Shows a header row with a title, an optional subtitle and description, an action button or image
 * button, and an optional chevron. The constructor reads XML attributes and passes them to the
 * public setters, each of which changes one child view. setChevronVisibility decides whether the
 * whole row is clickable. A click flips expanded through setExpanded and then reports the new
 * value to expandableStateListener, which is dropped on detach while listenerAttached is true.
 * TalkbackDelegate builds one spoken description from the visible texts and the expanded state.
 */
package ru.pellalor.nova.components.readonly;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.annotation.StyleRes;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.view.AccessibilityDelegateCompat;
import androidx.core.view.GravityCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

import java.util.ArrayList;

import ui.common.CharSequenceUtilsKt;
import ui.common.ViewResourcesKt;

import ru.melrano.investor.R;

/**
 * Поле с заголовком и подзаголовком
 */
public final class DesignHeaderBasicField extends ConstraintLayout {

    //region --- VIEWS ---
    public final TextView titleView;
    public final TextView subtitleView;
    public final Button actionButton;
    public final ImageButton imageButtonView;
    public final TextView descriptionView;
    public final ImageView chevronView;
    //endregion

    //region --- STATE ---

    /**
     * Слушатель состояния раскрытиях полей
     */
    @Nullable
    public ExpandableStateListener expandableStateListener;

    /**
     * Сбрасывать ли {@link #expandableStateListener} при отсоединении от окна
     */
    public boolean listenerAttached = true;

    /**
     * Состояние раскрытости
     */
    public boolean expanded = false;

    /**
     * Признак, передаваемый TalkBack при скрытом шевроне
     */
    public final boolean clickable = true;

    /**
     * Стиль текста заголовка, последний заданный через setTitleStyle
     */
    private TitleStyle titleStyle = TitleStyle.DEFAULT;

    public enum TextGravity {
        START(GravityCompat.START), CENTER_HORIZONTAL(Gravity.CENTER_HORIZONTAL);

        public final int gravity;

        TextGravity(int gravity2) {
            this.gravity = gravity2;
        }
    }

    public enum TitleStyle {
        DEFAULT(R.style.TextAppearance_DS_Title1),
        SMALL_HEADER(R.style.TextAppearance_DS_Body2),
        SUBHEADER(R.style.TextAppearance_DS_Footnote1_Secondary);

        @StyleRes
        public final int textAppearance;

        TitleStyle(@StyleRes int textAppearance) {
            this.textAppearance = textAppearance;
        }

    }

    //endregion

    //region --- CONSTRUCTORS ---
    public DesignHeaderBasicField(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs, 0);
        LayoutInflater.from(context).inflate(R.layout.ds_header_basic_field_internal, this, true);

        titleView = findViewById(R.id.dhbf_title_text_view);
        subtitleView = findViewById(R.id.dhbf_subtitle_text_view);
        actionButton = findViewById(R.id.dhbf_action_button_view);
        descriptionView = findViewById(R.id.dhbf_description_text_view);
        chevronView = findViewById(R.id.dhbf_chevron_image_view);
        imageButtonView = findViewById(R.id.dhbf_image_button_view);

        // The Widget_DS_Field style supplies defaults for anything the XML leaves out.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.DesignHeaderBasicField, 0, R.style.Widget_DS_Field);

        int titleTextStyleEnum;
        int titleTextGravityEnum;
        try {
            CharSequence title = a.getText(R.styleable.DesignHeaderBasicField_dhbf_titleText);
            // An empty or missing title leaves whatever text the inflated layout gives the title
            // view.
            if (!TextUtils.isEmpty(title)) {
                setTitleText(title);
            }

            // Passing the raw value lets setSubtitleText hide the subtitle when the attribute is
            // absent.
            setSubtitleText(a.getText(R.styleable.DesignHeaderBasicField_dhbf_subtitleText));
            // setActionButtonText ignores an empty value, so a missing attribute keeps the
            // button's layout text.
            setActionButtonText(a.getString(R.styleable.DesignHeaderBasicField_dhbf_actionButtonText));
            setDescriptionText(a.getString(R.styleable.DesignHeaderBasicField_dhbf_descriptionText));
            // With these defaults only the title is visible at first: action button, description,
            // chevron and image button start GONE.
            setActionButtonVisibility(a.getInt(R.styleable.DesignHeaderBasicField_dhbf_actionButtonVisibility, GONE));
            setTitleVisibility(a.getInt(R.styleable.DesignHeaderBasicField_dhbf_titleVisibility, VISIBLE));
            setDescriptionVisibility(a.getInt(R.styleable.DesignHeaderBasicField_dhbf_descriptionVisibility, GONE));
            // This also decides whether the row reacts to clicks; see setChevronVisibility.
            setChevronVisibility(a.getInt(R.styleable.DesignHeaderBasicField_dhbf_chevronVisibility, GONE));
            // Style and gravity are kept as plain ints so they can be applied after recycle. They
            // must be ordinals: 0 to 2 for TitleStyle and 0 to 1 for TextGravity.
            titleTextStyleEnum = a.getInt(R.styleable.DesignHeaderBasicField_dhbf_titleStyle, 0);
            titleTextGravityEnum = a.getInt(R.styleable.DesignHeaderBasicField_dhbf_textGravity, 0);
            setImageButtonIcon(a.getDrawable(R.styleable.DesignHeaderBasicField_dhbf_imageButtonIcon));
            setImageButtonVisibility(a.getInt(R.styleable.DesignHeaderBasicField_dhbf_imageButtonVisibility, GONE));
        } finally {
            a.recycle();
        }
        setTitleStyle(TitleStyle.values()[titleTextStyleEnum]);
        setTextGravity(TextGravity.values()[titleTextGravityEnum]);
        // The delegate replaces the row's accessibility description with one combined text.
        ViewCompat.setAccessibilityDelegate(this, new TalkbackDelegate());
    }
    //endregion

    //region --- SETTERS ---

    /**
     * Содержимое заголовка
     */
    public final void setTitleText(@Nullable CharSequence s) {
        titleView.setText(s);
    }

    @Override
    public final void onDetachedFromWindow() {
        // A listener set through setExpandableStateListener is forgotten once the view leaves the
        // window, so it must be set again after reattaching; setting listenerAttached to false
        // keeps it.
        if (listenerAttached) {
            expandableStateListener = null;
        }
        super.onDetachedFromWindow();
    }

    /**
     * Содержимое заголовка
     */
    public final void setTitleText(@StringRes int s) {
        titleView.setText(s);
    }

    /**
     * Содержимое комментария
     */
    public final void setSubtitleText(@Nullable CharSequence s) {
        subtitleView.setText(s);
        // Null or empty hides the subtitle, so a header without one takes less space.
        if (CharSequenceUtilsKt.isNotEmptyOrNull(s)) {
            subtitleView.setVisibility(VISIBLE);
        } else {
            subtitleView.setVisibility(GONE);
        }
    }

    /**
     * content description для title
     */
    public void setTitleContentDescription(@Nullable CharSequence contentDescription) {
        titleView.setContentDescription(contentDescription);
    }

    /**
     * content description для subtitle
     */
    public void setSubtitleContentDescription(@Nullable CharSequence contentDescription) {
        subtitleView.setContentDescription(contentDescription);
    }

    /**
     * content description для кнопки
     */
    public void setActionButtonContentDescription(@Nullable CharSequence contentDescription) {
        // Both buttons share one description, as they share one click listener.
        actionButton.setContentDescription(contentDescription);
        imageButtonView.setContentDescription(contentDescription);
    }

    /**
     * content description для description
     */
    public void setDescriptionContentDescription(@Nullable CharSequence contentDescription) {
        descriptionView.setContentDescription(contentDescription);
    }

    /**
     * Содержимое комментария
     */
    public final void setSubtitleText(@StringRes int s) {
        // A resource id always shows the subtitle, unlike the CharSequence overload.
        subtitleView.setVisibility(VISIBLE);
        subtitleView.setText(s);
    }

    /**
     * Устанавливает признак раскрытия поля
     */
    public void setExpanded(boolean value) {
        expanded = value;
        // -180 turns the chevron half a turn while expanded and 0 resets it. There is no
        // animation, and the listener is not called here.
        float chevronRotation = value ? -180 : 0;
        chevronView.setRotation(chevronRotation);
    }

    /**
     * Устанавливает влияние на хедер со стороны обработчика раскрытия
     *
     * @param expandableStateListener обработчик состояний раскрытий
     */
    public void setExpandableStateListener(@Nullable ExpandableStateListener expandableStateListener) {
        this.expandableStateListener = expandableStateListener;
        // Re-arms the clearing in onDetachedFromWindow for the new listener.
        this.listenerAttached = true;
    }

    /**
     * Устанавливает действие на нажатие действия
     */
    public void setButtonActionOnClickListener(@Nullable OnClickListener buttonOnClickListener) {
        actionButton.setOnClickListener(buttonOnClickListener);
        imageButtonView.setOnClickListener(buttonOnClickListener);
    }

    /**
     * Содержимое кнопки действия
     */
    public final void setActionButtonText(@Nullable CharSequence s) {
        // An empty value is ignored instead of clearing the button text.
        if (!TextUtils.isEmpty(s)) {
            actionButton.setText(s);
        }
    }

    /**
     * Видимость кнопки действия
     */
    public final void setActionButtonVisibility(int visibility) {
        actionButton.setVisibility(visibility);
    }


    /**
     * Видимость заголовка
     */
    public final void setTitleVisibility(int visibility) {
        titleView.setVisibility(visibility);
    }


    /**
     * Видимость иконки действия
     */
    public void setImageButtonVisibility(int visibility) {
        imageButtonView.setVisibility(visibility);
    }

    /**
     * Иконка кнопки действия
     */
    public void setImageButtonIcon(@Nullable Drawable icon) {
        imageButtonView.setImageDrawable(icon);
    }

    /**
     * Иконка кнопки действия
     */
    public void setImageButtonIcon(@DrawableRes int icon) {
        setImageButtonIcon(ViewResourcesKt.getDrawableSafe(getContext(), icon));
    }

    /**
     * Содержимое дополнительного текста
     */
    public final void setDescriptionText(@Nullable CharSequence s) {
        descriptionView.setText(s);
    }

    /**
     * Содержимое дополнительного текста
     */
    public final void setDescriptionText(@StringRes int s) {
        descriptionView.setText(s);
    }

    /**
     * Видимость комментария
     */
    public final void setDescriptionVisibility(int visibility) {
        descriptionView.setVisibility(visibility);
    }

    /**
     * Видимость шеврона
     */
    public void setChevronVisibility(int visibility) {
        chevronView.setVisibility(visibility);
        // Only a VISIBLE chevron makes the whole row a toggle; INVISIBLE and GONE both remove the
        // handler.
        if (visibility == VISIBLE) {
            setClickable(true);
            setOnClickListener(view -> {
                // The state flips first, so the listener receives the new value: tapping a
                // collapsed row reports true.
                setExpanded(!expanded);
                if (expandableStateListener != null) {
                    expandableStateListener.onExpandedChanged(expanded);
                }
            });
        } else {
            // setClickable(false) must follow, because setOnClickListener, even with null, makes
            // the view clickable again.
            setOnClickListener(null);
            setClickable(false);
        }
    }

    /**
     * Настраивает стиль текста заголовка
     */
    public final void setTitleStyle(TitleStyle titleStyle) {
        // Remembered so getTitleStyle can report the last style set.
        this.titleStyle = titleStyle;
        titleView.setTextAppearance(titleStyle.textAppearance);
    }

    /**
     * Настраивает гравитацию текста заголовка
     */
    public final void setTextGravity(TextGravity textGravity) {
        // The cast requires titleView to be laid out directly in a ConstraintLayout.
        ConstraintLayout.LayoutParams layoutParams = (LayoutParams) titleView.getLayoutParams();

        if (textGravity == TextGravity.CENTER_HORIZONTAL) {
            // A bias of 0.5 centers the title between its horizontal constraints, and 0 pins it to
            // the start.
            layoutParams.horizontalBias = 0.5F;
        } else {
            layoutParams.horizontalBias = 0.0F;
        }

        titleView.setLayoutParams(layoutParams);

        // Text gravity goes to the title and subtitle only; the description keeps its own.
        titleView.setGravity(textGravity.gravity);
        subtitleView.setGravity(textGravity.gravity);
    }

    //endregion

    //region --- GETTERS ---
    // Each setter above that a Kotlin caller assigns as a property (titleText = ...) has its getter
    // here: what the field shows now.

    public final CharSequence getTitleText() {
        return titleView.getText();
    }

    public final CharSequence getSubtitleText() {
        return subtitleView.getText();
    }

    public final CharSequence getActionButtonText() {
        return actionButton.getText();
    }

    public final int getTitleVisibility() {
        return titleView.getVisibility();
    }

    public final TitleStyle getTitleStyle() {
        return titleStyle;
    }
    //endregion

    //region --- DELEGATE FOR TALKBACK ---
    public final class TalkbackDelegate extends AccessibilityDelegateCompat {
        @Override
        public final void onInitializeAccessibilityNodeInfo(@NonNull View view, @NonNull AccessibilityNodeInfoCompat info) {
            super.onInitializeAccessibilityNodeInfo(view, info);
            // A non-blank description set on the whole row wins, and nothing else is spoken.
            if (CharSequenceUtilsKt.isNotBlankSafe(getContentDescription())) {
                info.setContentDescription(getContentDescription());
            } else {
                StringBuilder sb = new StringBuilder();
                ArrayList<TextView> textViews = new ArrayList<>();
                textViews.add(titleView);
                textViews.add(subtitleView);
                textViews.add(descriptionView);
                for (TextView tv : textViews) {
                    // Only visible texts are read, each by its own content description when that
                    // is non-blank, otherwise by its text.
                    if (tv.getVisibility() != VISIBLE) continue;
                    if (CharSequenceUtilsKt.isNotBlankSafe(tv.getContentDescription())) sb.append(tv.getContentDescription());
                    else sb.append(tv.getText());
                    // The separator follows every piece, including the last, which keeps the state
                    // word added below apart from the text. E.g. a visible title and description
                    // with a visible chevron give title, separator, description, separator, then
                    // the expanded or collapsed word.
                    sb.append(getResources().getString(R.string.ds_talkback_separator));
                }
                // With a chevron the row is announced as a button with its state, not as a
                // heading.
                if (chevronView.getVisibility() == VISIBLE) {
                    info.setRoleDescription(getResources().getString(R.string.ds_talkback_button));
                    sb.append(expanded ? getContext().getString(R.string.ds_talkback_expanded) : getContext().getString(R.string.ds_talkback_collapsed));
                    info.setHeading(false);
                } else {
                    info.setRoleDescription("");
                    // Without a chevron the row is announced as a heading, since clickable is
                    // always true.
                    info.setHeading(clickable);
                }
                info.setContentDescription(sb);
            }
        }
    }
    //endregion

    //region --- INTERFACE ---
    public interface ExpandableStateListener {
        /**
         * Called after a row click has already applied the new state through setExpanded.
         */
        void onExpandedChanged(boolean expanded);
    }
    //endregion
}
