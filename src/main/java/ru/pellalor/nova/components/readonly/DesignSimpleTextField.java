package ru.pellalor.nova.components.readonly;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.ColorFilter;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.text.method.MovementMethod;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.AttrRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import ui.color.ColorFilterFactory;
import ui.common.CharSequenceUtilsKt;
import ui.common.ThemeAttrs;
import ui.common.ViewResourcesKt;
import app.ui.segment.AccessibilityInfo;
import app.ui.segment.SpanItem;
import text.SpanTextBuilder;

import androidx.core.view.ViewCompat;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import ru.pellalor.nova.components.UnsupportedStyleTypeException;
import ru.melrano.investor.R;

/**
 * Это текстовое поле с возможностью добавления иконки и правой части.
 */
@Deprecated
public final class DesignSimpleTextField extends ConstraintLayout {
    /**
     * These maps turn a style type code into a text appearance for each text view. A code missing
     * from a map makes the matching setter throw UnsupportedStyleTypeException. For example, 4
     * works for the subtitle but throws for the title and the status. The maps cannot be changed
     * after this block.
     */
    public static final Map<Integer, Integer> TITLE_STYLES;
    public static final Map<Integer, Integer> SUBTITLE_STYLES;
    public static final Map<Integer, Integer> STATUS_STYLES;

    static {
        // Ключ - тип стиля, значение - стиль текста.
        Map<Integer, Integer> titleStyles = new HashMap<>();
        titleStyles.put(
                0,
                R.style.TextAppearance_DS_Body1
        );
        titleStyles.put(
                1,
                R.style.TextAppearance_DS_Body1_Warning
        );
        titleStyles.put(
                2,
                R.style.TextAppearance_DS_Body1_Brand
        );
        titleStyles.put(
                3,
                R.style.TextAppearance_DS_Body1_Secondary
        );
        titleStyles.put(
                6,
                R.style.TextAppearance_DS_Body1_Inverse
        );
        titleStyles.put(
                9,
                R.style.TextAppearance_DS_Body2
        );
        TITLE_STYLES = Collections.unmodifiableMap(titleStyles);

        Map<Integer, Integer> subtitleStyles = new HashMap<>();
        subtitleStyles.put(
                0,
                R.style.TextAppearance_DS_Footnote1
        );
        subtitleStyles.put(
                1,
                R.style.TextAppearance_DS_Footnote1_Warning
        );
        subtitleStyles.put(
                2,
                R.style.TextAppearance_DS_Footnote1_Brand
        );
        subtitleStyles.put(
                3,
                R.style.TextAppearance_DS_Footnote1_Secondary
        );
        subtitleStyles.put(
                4,
                R.style.TextAppearance_DS_Footnote1_Tertiary
        );
        SUBTITLE_STYLES = Collections.unmodifiableMap(subtitleStyles);

        Map<Integer, Integer> statusStyles = new HashMap<>();
        statusStyles.put(
                0,
                R.style.TextAppearance_DS_Caption
        );
        statusStyles.put(
                1,
                R.style.TextAppearance_DS_Caption_Warning
        );
        statusStyles.put(
                2,
                R.style.TextAppearance_DS_Caption_Brand
        );
        statusStyles.put(
                3,
                R.style.TextAppearance_DS_Caption_Secondary
        );
        STATUS_STYLES = Collections.unmodifiableMap(statusStyles);
    }

    public final TextView titleView;
    public final TextView subtitleView;
    public final TextView statusView;
    public final TextView descriptionView;
    public final ImageView chevronView;
    public final ImageView iconView;
    public final ImageView dividerView;
    public final ConstraintLayout textFieldsContainer;
    public final AccessibilityInfo accessibilityDelegate;
    public final int smallMarginPx;
    public final int tinyMarginPx;

    public DesignSimpleTextField(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs, 0);

        // The inflated children are attached to this view, so the findViewById calls below resolve
        // against them.
        LayoutInflater.from(context).inflate(
                R.layout.ds_simple_field_internal,
                this,
                true
        );
        // getDimension returns a float, and the cast truncates it to whole pixels.
        setMinHeight((int) getContext().getResources().getDimension(R.dimen.ds_field_height_s));

        smallMarginPx = getResources().getDimensionPixelSize(R.dimen.ds_margin_small);
        tinyMarginPx = getResources().getDimensionPixelSize(R.dimen.ds_margin_tiny);

        textFieldsContainer = findViewById(R.id.text_fields_container);
        iconView = findViewById(R.id.dsf_icon_view);
        // Title, subtitle and status are looked up inside textFieldsContainer, so the layout must
        // keep them as descendants of that container.
        titleView = textFieldsContainer.findViewById(R.id.dsf_title_text_view);
        subtitleView = textFieldsContainer.findViewById(R.id.dsf_subtitle_text_view);
        statusView = textFieldsContainer.findViewById(R.id.dsf_status_text_view);
        descriptionView = findViewById(R.id.dsf_description_text_view);
        dividerView = findViewById(R.id.dsf_divider_view);
        chevronView = findViewById(R.id.dsf_chevron_view);

        List<TextView> relatedViews = new ArrayList<>();
        relatedViews.add(titleView);
        relatedViews.add(descriptionView);
        relatedViews.add(subtitleView);
        relatedViews.add(statusView);
        // The delegate holds the icon and the four text views, listed in the order title,
        // description, subtitle, status.
        accessibilityDelegate = new AccessibilityInfo("", iconView, relatedViews, null);

        TypedArray attributes = context.obtainStyledAttributes(
                attrs,
                R.styleable.DesignSimpleTextField,
                0,
                R.style.Widget_DS_Field
        );
        CharSequence title;
        int titleStyle;
        CharSequence subtitle;
        int subtitleStyle;
        CharSequence status;
        int statusStyle;
        Drawable icon;
        int iconVisibility;
        int iconTint;
        boolean iconTintImage;
        String iconDescription;
        boolean enabled;
        int dividerVisibility;
        int statusMaxLines;
        int subtitleMaxLines;
        int titleMaxLines;
        int dividerStyle;
        CharSequence description;
        int descriptionVisibility;
        int chevronVisibility;
        String titleDescription;
        String subtitleDescription;
        String statusDescription;

        // Числа - индексы атрибутов в R.styleable.DesignSimpleTextField.
        try {
            title = attributes.getText(23);
            // The style defaults are 0 for the title, 3 for the subtitle and 1 for the status.
            // Each value must be a key of its map, or the setter called after recycle throws.
            titleStyle = attributes.getInt(
                    12,
                    0
            );
            subtitle = attributes.getText(19);
            subtitleStyle = attributes.getInt(
                    11,
                    3
            );
            status = attributes.getText(16);
            statusStyle = attributes.getInt(
                    10,
                    1
            );
            icon = attributes.getDrawable(0);
            // Without an explicit value the icon is visible only when a drawable was supplied.
            iconVisibility = attributes.getInt(
                    14,
                    icon == null ? GONE : VISIBLE
            );
            iconTint = attributes.getColor(
                    3,
                    ThemeAttrs.resolveColor(R.attr.ds_iconSecondary, context)
            );
            iconTintImage = attributes.getBoolean(
                    20,
                    true
            );
            iconDescription = attributes.getString(
                    13
            );
            dividerVisibility = attributes.getInt(
                    8,
                    GONE
            );
            enabled = attributes.getBoolean(
                    1,
                    true
            );
            statusMaxLines = attributes.getInt(
                    9,
                    1
            );
            // Unlimited by default, which also makes setSubtitleMaxLines skip font scaling.
            subtitleMaxLines = attributes.getInt(
                    18,
                    Integer.MAX_VALUE
            );
            titleMaxLines = attributes.getInt(
                    22,
                    2
            );
            dividerStyle = attributes.getInt(7, 0);
            description = attributes.getText(
                    5
            );
            descriptionVisibility = attributes.getInt(
                    6,
                    GONE
            );
            chevronVisibility = attributes.getInt(
                    4,
                    GONE
            );
            titleDescription = attributes.getString(
                    21
            );
            subtitleDescription = attributes.getString(
                    17
            );
            statusDescription = attributes.getString(
                    15
            );
            // This runs after accessibilityDelegate is created, because the override attaches or
            // detaches that delegate.
            setImportantForAccessibility(attributes.getInt(
                    2,
                    IMPORTANT_FOR_ACCESSIBILITY_YES
            ));
        } finally {
            // Every attribute is copied into a local before recycle. The setters below run
            // afterwards and never read the TypedArray.
            attributes.recycle();
        }

        setTitleText(title);
        setTitleTextColor(titleStyle);
        setSubtitleText(subtitle);
        setSubtitleTextColor(subtitleStyle);
        setStatusText(status);
        setStatusTextColor(statusStyle);
        setIcon(icon);
        // Tint is applied after setIcon, and only when the tint flag is set. Otherwise the
        // drawable keeps its own colors.
        if (iconTintImage) {
            iconView.setColorFilter(iconTint, PorterDuff.Mode.SRC_IN);
        }
        setDividerVisibility(dividerVisibility);
        setFieldEnabled(enabled);
        // This must run after setIcon so the iconVisibility attribute overrides the visibility
        // that setIcon derived from the drawable.
        setIconVisibility(iconVisibility);
        setIconContentDescription(iconDescription);
        setStatusMaxLines(statusMaxLines);
        setSubtitleMaxLines(subtitleMaxLines);
        setTitleMaxLines(titleMaxLines);
        setDividerStyle(dividerStyle);
        setDescriptionText(description);
        setDescriptionVisibility(descriptionVisibility);
        setChevronVisibility(chevronVisibility);
        setTitleContentDescription(titleDescription);
        setSubtitleContentDescription(subtitleDescription);
        setStatusContentDescription(statusDescription);

        // The field is always focusable, with or without a click listener.
        setFocusable(true);
    }

    /**
     * Задает текст описания.
     *
     * @param text новый текст
     */
    public void setDescriptionText(@Nullable CharSequence text) {
        descriptionView.setText(text);
    }

    /**
     * Задает текст описания по ссылке на строковый ресурс.
     *
     * @param descriptionId ссылка на строковый ресурс
     */
    public void setDescriptionText(@StringRes int descriptionId) {
        descriptionView.setText(descriptionId);
    }

    @Override
    public void setOnClickListener(@Nullable OnClickListener onClickListener) {
        super.setOnClickListener(onClickListener);
        // Clickability follows the listener, so clearing the listener also makes the field not
        // clickable. The spoken click hint becomes empty at the same time.
        setClickable(onClickListener != null);

        String onFieldClickDescription = onClickListener == null ? "" :
                getResources().getString(R.string.ds_talkback_button);
        accessibilityDelegate.onFieldClickDescription = onFieldClickDescription;
    }

    /**
     * Устанавливает видимость шеврона.
     *
     * @param visibility новая видимость шеврона
     */
    public void setChevronVisibility(int visibility) {
        chevronView.setVisibility(visibility);
    }

    /**
     * Задает пояснения к тексту описания.
     *
     * @param contentDescription новое пояснение
     */
    public void setDescriptionContentDescription(@Nullable CharSequence contentDescription) {
        descriptionView.setContentDescription(contentDescription);
    }

    /**
     * Устанавливает видимость текста описания.
     *
     * @param visibility новая видимость текста
     */
    public void setDescriptionVisibility(int visibility) {
        descriptionView.setVisibility(visibility);
    }

    /**
     * Задает стиль разделителя: 0 - тонкая линия из темы, 1 - пунктирная линия.
     *
     * @param dividerStyle новое значение стиля разделителя
     */
    public void setDividerStyle(int dividerStyle) {
        // Values other than 0 and 1 leave the current divider drawable unchanged.
        if (dividerStyle == 0) {
            dividerView.setImageDrawable(ThemeAttrs.resolveDrawable(
                    R.attr.ds_dividerHorizontalThinDrawable,
                    getContext()
            ));
        } else if (dividerStyle == 1) {
            dividerView.setImageResource(R.drawable.ds_dotted_line);
        }
    }

    /**
     * Устанавливает видимость разделителя.
     *
     * @param visibility новое значение видимости разделителя
     */
    public void setDividerVisibility(int visibility) {
        dividerView.setVisibility(visibility);
    }

    /**
     * Устанавливает состояние активности поля.
     *
     * @param enabled если {@code false}, поле становится неактивным
     */
    public void setFieldEnabled(boolean enabled) {
        // Only the title's enabled state changes; the other child views are not touched.
        titleView.setEnabled(enabled);
    }

    /**
     * Устанавливает видимость иконки.
     *
     * @param visibility новая видимость иконки
     */
    public void setIconVisibility(int visibility) {
        iconView.setVisibility(visibility);
    }

    @Override
    public void setImportantForAccessibility(int mode) {
        super.setImportantForAccessibility(mode);

        // Only IMPORTANT_FOR_ACCESSIBILITY_NO disables the field delegate. YES, AUTO and
        // NO_HIDE_DESCENDANTS keep it enabled.
        boolean isActiveAccessibilityDelegate = mode != IMPORTANT_FOR_ACCESSIBILITY_NO;
        setAccessibilityDelegateEnabled(isActiveAccessibilityDelegate);
    }

    /**
     * Задает текст статуса. Пустой текст скрывает статус.
     *
     * @param text новый текст
     */
    public void setStatusText(@Nullable CharSequence text) {
        statusView.setText(text);

        // Null is treated like empty text and hides the view.
        if (CharSequenceUtilsKt.isNotEmptyOrNull(text)) {
            statusView.setVisibility(VISIBLE);
        } else {
            statusView.setVisibility(GONE);
        }
    }

    /**
     * Задает текст подзаголовка. Пустой текст скрывает подзаголовок.
     *
     * @param text новый текст
     */
    public void setSubtitleText(@Nullable CharSequence text) {
        subtitleView.setText(text);

        if (CharSequenceUtilsKt.isNotEmptyOrNull(text)) {
            subtitleView.setVisibility(VISIBLE);
        } else {
            subtitleView.setVisibility(GONE);
        }
    }

    /**
     * Задает текст заголовка. Пустой текст скрывает заголовок.
     *
     * @param text новый текст
     */
    public void setTitleText(@Nullable CharSequence text) {
        titleView.setText(text);

        if (CharSequenceUtilsKt.isNotEmptyOrNull(text)) {
            titleView.setVisibility(VISIBLE);
        } else {
            titleView.setVisibility(GONE);
        }
    }

    /**
     * Задает максимальное количество строк подзаголовка с учетом масштаба шрифта.
     *
     * @param maxLines новое значение максимального количества отображаемых строк
     */
    public void setSubtitleMaxLines(int maxLines) {
        Context context = getContext();
        // Integer.MAX_VALUE means unlimited and is left as is, since multiplying it would overflow
        // int. Any other limit grows with fontScale in 0.2 steps: x1 below 1.2, then x2, x3, x4,
        // and x5 from 1.8 up. For example, 2 lines at fontScale 1.5 become 6.
        if (maxLines != Integer.MAX_VALUE) {
            if (context.getResources().getConfiguration().fontScale < 1.2F) {
                // Ничего не меняем при шрифте <120%.
            } else if (context.getResources().getConfiguration().fontScale < 1.4F) {
                // При шрифте >=120% и <140% увеличиваем в 2 раза.
                maxLines *= 2;
            } else if (context.getResources().getConfiguration().fontScale < 1.6F) {
                // При шрифте >=140% и <160% увеличиваем в 3 раза.
                maxLines *= 3;
            } else if (context.getResources().getConfiguration().fontScale < 1.8F) {
                // При шрифте >=160% и <180% увеличиваем в 4 раза.
                maxLines *= 4;
            } else {
                // При шрифте >=180% увеличиваем в 5 раз.
                maxLines *= 5;
            }
        }
        subtitleView.setMaxLines(maxLines);
    }

    /**
     * Устанавливает метод обработки нажатий по ссылкам в подзаголовке.
     *
     * @param movementMethod новый метод обработки нажатий по ссылкам в подзаголовке
     */
    public void setSubtitleMovementMethod(MovementMethod movementMethod) {
        subtitleView.setMovementMethod(movementMethod);
    }

    /**
     * Устанавливает стиль текста подзаголовка.
     * <p>
     * Допустимые значения: 0, 1, 2, 3, 4.
     *
     * @param valueStyle стиль текста подзаголовка в зависимости от типа
     */
    public void setSubtitleTextColor(int valueStyle) {
        // An unknown code throws instead of keeping the current appearance. This also applies to
        // the value read from attributes in the constructor.
        Integer style = SUBTITLE_STYLES.get(valueStyle);
        if (style != null) {
            subtitleView.setTextAppearance(style);
        } else {
            throw new UnsupportedStyleTypeException(
                    "Переданный тип стиля (" +
                            valueStyle + ") не поддерживается подзаголовком"
            );
        }
    }

    /**
     * Задает пояснения к тексту подзаголовка.
     *
     * @param contentDescription новое пояснение
     */
    public void setSubtitleContentDescription(@Nullable CharSequence contentDescription) {
        subtitleView.setContentDescription(contentDescription);
    }

    /**
     * Задает пояснения к тексту статуса.
     *
     * @param contentDescription новое пояснение
     */
    public void setStatusContentDescription(@Nullable CharSequence contentDescription) {
        statusView.setContentDescription(contentDescription);
    }

    /**
     * Задает максимальное количество строк статуса с учетом масштаба шрифта.
     *
     * @param maxLines новое значение максимального количества отображаемых строк
     */
    public void setStatusMaxLines(int maxLines) {
        Context context = getContext();
        // Same scaling as the subtitle. For example, the default of 1 line becomes 2 at fontScale
        // 1.3 and 5 at fontScale 2.0.
        if (maxLines != Integer.MAX_VALUE) {
            if (context.getResources().getConfiguration().fontScale < 1.2F) {
                // Ничего не меняем при шрифте <120%.
            } else if (context.getResources().getConfiguration().fontScale < 1.4F) {
                // При шрифте >=120% и <140% увеличиваем в 2 раза.
                maxLines *= 2;
            } else if (context.getResources().getConfiguration().fontScale < 1.6F) {
                // При шрифте >=140% и <160% увеличиваем в 3 раза.
                maxLines *= 3;
            } else if (context.getResources().getConfiguration().fontScale < 1.8F) {
                // При шрифте >=160% и <180% увеличиваем в 4 раза.
                maxLines *= 4;
            } else {
                // При шрифте >=180% увеличиваем в 5 раз.
                maxLines *= 5;
            }
        }
        statusView.setMaxLines(maxLines);
    }

    /**
     * Устанавливает стиль текста статуса.
     * <p>
     * Допустимые значения: 0, 1, 2, 3.
     *
     * @param valueStyle стиль текста статуса в зависимости от типа
     */
    public void setStatusTextColor(int valueStyle) {
        // An unknown code throws. The constructor default of 1 must stay a key of STATUS_STYLES.
        Integer style = STATUS_STYLES.get(valueStyle);
        if (style != null) {
            statusView.setTextAppearance(style);
        } else {
            throw new UnsupportedStyleTypeException(
                    "Переданный тип стиля (" +
                            valueStyle + ") не поддерживается статусом"
            );
        }
    }

    /**
     * Устанавливает цвет текста статуса по идентификатору атрибута.
     *
     * @param colorAttr идентификатор атрибута, содержащий цвет текста
     */
    public void setStatusTextColorByAttr(@AttrRes int colorAttr) {
        int color = ThemeAttrs.resolveColor(colorAttr, getContext());
        statusView.setTextColor(color);
    }

    /**
     * Задает иконку.
     *
     * @param icon новая иконка
     */
    public void setIcon(@Nullable Drawable icon) {
        iconView.setImageDrawable(icon);
        if (icon != null) {
            // Позиционирование иконки.
            ConstraintSet constraintSet = new ConstraintSet();
            constraintSet.clone(this);

            // If the icon's minimum height is below the large icon size, its top is tied to the
            // text container with the tiny margin. Otherwise it is tied to the parent with the
            // small margin.
            int iconLargeSize = getResources().getDimensionPixelOffset(R.dimen.ds_icon_size_large);
            if (icon.getMinimumHeight() < iconLargeSize) {
                constraintSet.connect(
                        iconView.getId(),
                        ConstraintLayout.LayoutParams.TOP,
                        textFieldsContainer.getId(),
                        ConstraintLayout.LayoutParams.TOP,
                        tinyMarginPx);
            } else {
                constraintSet.connect(
                        iconView.getId(),
                        ConstraintLayout.LayoutParams.TOP,
                        ConstraintLayout.LayoutParams.PARENT_ID,
                        ConstraintLayout.LayoutParams.TOP,
                        smallMarginPx);
            }

            constraintSet.applyTo(this);
        }
        // Visibility follows the drawable, so null hides the icon. Callers that need a different
        // visibility must call setIconVisibility afterwards, as the constructor does.
        setIconVisibility(icon == null ? GONE : VISIBLE);
    }

    /**
     * Задает иконку.
     *
     * @param backgroundId идентификатор новой иконки
     */
    public void setIcon(@DrawableRes int backgroundId) {
        // Resource id 0 hides the icon but leaves the previous drawable in place.
        if (backgroundId != 0) {
            setIcon(ViewResourcesKt.getDrawableSafe(getContext(), backgroundId));
        }
        setIconVisibility(backgroundId == 0 ? GONE : VISIBLE);
    }

    /**
     * Устанавливает цвет иконки по идентификатору атрибута.
     *
     * @param colorRid идентификатор атрибута, содержащий цвет иконки (color)
     */
    public void setIconTintImageColor(@AttrRes int colorRid) {
        // 0 falls back to ds_iconSecondary, the same attribute the constructor uses for its
        // default tint.
        if (colorRid == 0) {
            colorRid = R.attr.ds_iconSecondary;
        }
        PorterDuffColorFilter colorFilter = ColorFilterFactory.fromAttr(colorRid, getContext());
        iconView.setColorFilter(colorFilter);
    }

    /**
     * Устанавливает цвет иконки.
     *
     * @param colorFilter цвет иконки
     */
    public void setIconTintImageColor(@Nullable ColorFilter colorFilter) {
        iconView.setColorFilter(colorFilter);
    }

    /**
     * Задает пояснения к иконке.
     *
     * @param contentDescription новое пояснение
     */
    public void setIconContentDescription(@Nullable CharSequence contentDescription) {
        iconView.setContentDescription(contentDescription);
        // Null or blank text hides the icon from accessibility services; any other text exposes
        // it.
        if (CharSequenceUtilsKt.isNotBlankSafe(contentDescription)) {
            iconView.setImportantForAccessibility(IMPORTANT_FOR_ACCESSIBILITY_YES);
        } else {
            iconView.setImportantForAccessibility(IMPORTANT_FOR_ACCESSIBILITY_NO);
        }
    }

    /**
     * Задает пояснения к иконке.
     *
     * @param contentDescriptionRid идентификатор ресурса для пояснения
     */
    public void setIconContentDescription(@StringRes int contentDescriptionRid) {
        // The resource overload always exposes the icon, whatever the string resolves to.
        iconView.setImportantForAccessibility(IMPORTANT_FOR_ACCESSIBILITY_YES);
        iconView.setContentDescription(getContext().getString(contentDescriptionRid));
    }

    /**
     * Устанавливает текст статуса по ссылке на строковый ресурс, делает текст статуса видимым.
     *
     * @param statusId ссылка на строковый ресурс
     */
    public void setStatusText(@StringRes int statusId) {
        // The status is shown whatever the resource contains, unlike the CharSequence overload,
        // which hides it on empty text.
        statusView.setVisibility(VISIBLE);
        statusView.setText(statusId);
    }

    /**
     * Устанавливает подзаголовок по ссылке на строковый ресурс, делает подзаголовок видимым.
     *
     * @param subtitleId ссылка на строковый ресурс
     */
    public void setSubtitleText(@StringRes int subtitleId) {
        // The subtitle is shown whatever the resource contains, unlike the CharSequence overload.
        subtitleView.setVisibility(VISIBLE);
        subtitleView.setText(subtitleId);
    }

    /**
     * Устанавливает заголовок, собранный из списка элементов, делает заголовок видимым.
     *
     * @param spanItemList список данных
     */
    public void setTitleText(List<SpanItem> spanItemList) {
        Context context = getContext();
        TextView titleView = this.titleView;
        // The builder also receives titleView. The view is then shown without checking the built
        // text, unlike the CharSequence overload.
        CharSequence text = SpanTextBuilder.buildSpannableWithDescription(spanItemList, context, titleView);
        titleView.setText(text);
        titleView.setVisibility(VISIBLE);
    }

    /**
     * Устанавливает заголовок по ссылке на строковый ресурс, делает заголовок видимым.
     *
     * @param titleId ссылка на строковый ресурс
     */
    public void setTitleText(@StringRes int titleId) {
        TextView titleView = this.titleView;
        // The title is shown whatever the resource contains, unlike the CharSequence overload.
        titleView.setVisibility(VISIBLE);
        titleView.setText(titleId);
    }

    /**
     * Устанавливает метод обработки нажатий по ссылкам в заголовке.
     *
     * @param movementMethod новый метод обработки нажатий по ссылкам в заголовке
     */
    public void setTitleMovementMethod(MovementMethod movementMethod) {
        titleView.setMovementMethod(movementMethod);
    }

    /**
     * Задает максимальное количество строк заголовка с учетом масштаба шрифта.
     *
     * @param maxLines новое значение максимального количества отображаемых строк
     */
    public void setTitleMaxLines(int maxLines) {
        Context context = getContext();
        // Same scaling as the subtitle. For example, the default of 2 lines becomes 4 at fontScale
        // 1.3 and 10 at fontScale 1.85.
        if (maxLines != Integer.MAX_VALUE) {
            if (context.getResources().getConfiguration().fontScale < 1.2F) {
                // Ничего не меняем при шрифте <120%.
            } else if (context.getResources().getConfiguration().fontScale < 1.4F) {
                // При шрифте >=120% и <140% увеличиваем в 2 раза.
                maxLines *= 2;
            } else if (context.getResources().getConfiguration().fontScale < 1.6F) {
                // При шрифте >=140% и <160% увеличиваем в 3 раза.
                maxLines *= 3;
            } else if (context.getResources().getConfiguration().fontScale < 1.8F) {
                // При шрифте >=160% и <180% увеличиваем в 4 раза.
                maxLines *= 4;
            } else {
                // При шрифте >=180% увеличиваем в 5 раз.
                maxLines *= 5;
            }
        }

        titleView.setMaxLines(maxLines);
    }

    /**
     * Устанавливает стиль текста заголовка.
     * <p>
     * Допустимые значения: 0, 1, 2, 3, 6, 9.
     *
     * @param valueStyle стиль текста заголовка в зависимости от типа
     */
    public void setTitleTextColor(int valueStyle) {
        // An unknown code throws. Valid codes skip 4, 5, 7 and 8, so for example 4 is valid for
        // the subtitle but throws here.
        Integer style = TITLE_STYLES.get(valueStyle);
        if (style != null) {
            titleView.setTextAppearance(style);
        } else {
            throw new UnsupportedStyleTypeException(
                    "Переданный тип стиля (" +
                            valueStyle + ") не поддерживается заголовком"
            );
        }
    }

    /**
     * Задает пояснения к тексту заголовка.
     *
     * @param titleDescription новое пояснение
     */
    public void setTitleContentDescription(@Nullable CharSequence titleDescription) {
        titleView.setContentDescription(titleDescription);
    }

    /**
     * Включает или выключает делегат доступности поля.
     *
     * @param isEnable включить\выключить Accessibility Delegate
     */
    public void setAccessibilityDelegateEnabled(boolean isEnable) {
        if (isEnable) {
            ViewCompat.setAccessibilityDelegate(this, accessibilityDelegate);
        } else {
            ViewCompat.setAccessibilityDelegate(this, null);
        }
    }

    /**
     * Устанавливает сохранение пропорций иконки.
     *
     * @param adjust новое значение
     */
    public void setAdjustViewBounds(boolean adjust) {
        iconView.setAdjustViewBounds(adjust);
    }

    /**
     * Метод возврата текущего значения иконки.
     *
     * @return текущая иконка
     */
    @Nullable
    public Drawable getIcon() {
        return iconView.getDrawable();
    }

    /**
     * Метод возврата значение максимального количества строк статуса.
     *
     * @return значение максимального количества строк статуса
     */
    public int getStatusMaxLines() {
        return statusView.getMaxLines();
    }

    /**
     * Возвращает текущее значение статуса.
     *
     * @return текущее значение статуса.
     */
    public CharSequence getStatusText() {
        return statusView.getText();
    }

    /**
     * Возвращает текущее значение подзаголовка в строковом представлении.
     *
     * @return текущее значение подзаголовка
     */
    public CharSequence getSubtitleAsString() {
        return CharSequenceUtilsKt.orEmptyString(getSubtitleText());
    }

    /**
     * Возвращает текущее значение максимального количества строк подзаголовка.
     *
     * @return текущее значение максимального количества строк подзаголовка
     */
    public int getSubtitleMaxLines() {
        return subtitleView.getMaxLines();
    }

    /**
     * Возвращает текущее значение подзаголовка.
     *
     * @return текущее значение подзаголовка
     */
    public CharSequence getSubtitleText() {
        return subtitleView.getText();
    }

    /**
     * Возвращает текущее значение заголовка в строковом представлении.
     *
     * @return текущее значение заголовка
     */
    public String getTitleAsString() {
        return CharSequenceUtilsKt.orEmptyString(getTitleText());
    }

    /**
     * Возвращает текущее значение максимального количества строк заголовка.
     *
     * @return текущее значение максимального количества строк заголовка
     */
    public int getTitleMaxLines() {
        return titleView.getMaxLines();
    }

    /**
     * Возвращает текущее значение заголовка.
     *
     * @return текущее значение заголовка
     */
    public CharSequence getTitleText() {
        return titleView.getText();
    }
}
