/*
 * Shows a card with a header (title, optional subtitle, chevron or close icon) above a container
 * that holds the child views declared inside the card, and can collapse or expand that container.
 * setType decides which header parts react to clicks. Header clicks arrive in onClick, which
 * either forwards them to the card click listener or calls toggleExpansion. toggleExpansion builds
 * its animators from the current expanded flag and only then flips it, while onMeasure keeps
 * expandedHeight equal to the container's natural height so the height animation has a target. The
 * expanded flag is saved and restored across configuration changes through SavedState.
 */
package ru.pellalor.nova.components.readonly;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.cardview.widget.CardView;

import styleable.DesignStyleables;

import ui.common.ThemeAttrs;
import ui.common.CharSequenceUtilsKt;

import ru.melrano.investor.R;

/**
 * Универсальный контейнер, для отображения дополнительной информации
 */
public final class DesignCardField extends CardView implements View.OnClickListener {
    //region --- VIEWS ---
    public final TextView titleView;
    public final TextView subtitleView;
    @Nullable
    public final View dividerView;
    public final ImageView chevronView;
    public final View headerView;
    /**
     * Parent of every child added after the internal layout (see addView); its layout height is
     * set by the height animator and ends at 0 when collapsed.
     */
    public final ViewGroup containerView;
    //endregion

    //region --- STATE ---
    /**
     * Тип заголовка карточки
     */
    public enum Type {
        /**
         * Раскрываемый тип карточки.
         */
        EXPANDABLE,
        /**
         * Удаляемый тип карточки.
         */
        CLOSEABLE,
        /**
         * Карточка без шеврона и без реакции на клик по заголовку.
         */
        NONE,
        /**
         * Тип с лисенером.
         */
        NONE_WITH_ON_CLICK
    }
    //endregion

    //region --- STATE ---
    /**
     * Высота контейнера, когда он открыт.
     */
    public int expandedHeight;
    /**
     * Флаг раскрытости карты.
     */
    public boolean expanded = true;
    /**
     * Состояние сета аниматоров.
     */
    @Nullable
    public AnimatorSet animatorSet;
    /**
     * Лисенер для обработки клика на заголовок в типе {@link Type#NONE_WITH_ON_CLICK}.
     */
    @Nullable
    public OnClickListener cardClickListener = null;
    /**
     * Текущий тип карты
     */
    public Type type = Type.NONE;
    /**
     * Стиль заголовка.
     */
    public int titleTextStyle;
    /**
     * Стиль подзаголовка.
     */
    public int subtitleTextStyle;
    //endregion

    //region --- SETTERS ---

    /**
     * Устанавливает данные для основной надписи поля.
     */
    public void setTitleText(@Nullable CharSequence s) {
        titleView.setText(s);
    }

    /**
     * Устанавливает данные для основной надписи поля.
     */
    public void setTitleText(@StringRes int titleText) {
        titleView.setText(titleText);
    }

    /**
     * Устанавливает данные для комментария заголовка поля.
     */
    public void setSubtitleText(@Nullable CharSequence s) {
        subtitleView.setText(s);
        // An empty subtitle hides the view so the header shrinks; the constructor passes "" when
        // the attribute is missing, which lands here.
        if (CharSequenceUtilsKt.isNullOrEmpty(s)) {
            subtitleView.setVisibility(GONE);
        } else {
            subtitleView.setVisibility(VISIBLE);
        }
    }

    /**
     * Устанавливает данные для комментария заголовка поля.
     */
    public void setSubtitleText(@StringRes int subtitleText) {
        // Unlike the CharSequence overload, a resource id always shows the subtitle.
        subtitleView.setVisibility(VISIBLE);
        subtitleView.setText(subtitleText);
    }

    /**
     * Устанавливает видимость разделительной полосы над содержимым.
     */
    public void setDividerVisibility(int visibility) {
        dividerView.setVisibility(visibility);
    }


    /**
     * Устанавливает признак раскрытия поля
     */
    public void setExpanded(boolean expanded) {
        // Acts only on a change, and always without animation, because toggleExpansion flips the
        // flag itself. E.g. with expanded true, setExpanded(false) runs a zero-duration collapse
        // and leaves expanded false.
        if (this.expanded != expanded) toggleExpansion(false);
    }

    /**
     * Устанавливает тип поля
     */
    public void setType(Type type) {
        this.type = type;
        // canToggle is true only for EXPANDABLE and CLOSEABLE, the two types that show the chevron
        // view; a null type hides it as well.
        boolean canToggle = (type != null) && (type != Type.NONE) && (type != Type.NONE_WITH_ON_CLICK);
        chevronView.setVisibility(canToggle ? VISIBLE : GONE);
        // Both views are reset first so that switching types never leaves a ripple or this click
        // listener on a view the new type does not use.
        setClickableState(headerView, false, false);
        setClickableState(chevronView, false, false);
        if (this.type == Type.EXPANDABLE) {
            chevronView.setContentDescription(expanded ? getContext().getString(R.string.ds_collapsed_button_talkback) : getContext().getString(R.string.ds_expanded_button_talkback));
            chevronView.setImageResource(R.drawable.ds_ic_24_chevron_down);
            // A rotation of 180 points the down chevron up while expanded; toggleExpansion
            // animates between the same two angles.
            chevronView.setRotation(expanded ? 180 : 0);
            // For EXPANDABLE only the header becomes clickable, so taps reach onClick through the
            // header and toggle the container.
            setClickableState(headerView, true, false);
        } else if (this.type == Type.CLOSEABLE) {
            chevronView.setContentDescription(getContext().getString(R.string.ds_close_button_talkback));
            chevronView.setImageResource(R.drawable.ds_ic_24_cross_small);
            // For CLOSEABLE the icon gets a borderless ripple and this listener, while the header
            // stays inert.
            setClickableState(chevronView, true, true);
        } else if (this.type == Type.NONE_WITH_ON_CLICK) {
            // The header is clickable but no chevron is shown; onClick hands these taps to
            // cardClickListener.
            setClickableState(headerView, true, false);
        }
    }

    /**
     * Описание кнопки-шеврона для TalkBack
     */
    public void setChevronButtonContentDescription(@Nullable CharSequence description) {
        chevronView.setContentDescription(description);
    }

    public void setOnCardRemovedListener(@Nullable CardRemovedListener removedListener) {
    }

    public void setOnExpandChangeListener(@Nullable ExpandChangeListener expandChangeListener) {
    }

    public void setSubtitleTextStyle(int subtitleTextStyle) {
        this.subtitleTextStyle = subtitleTextStyle;
        // SparseIntArray.get returns 0 for a key that was never put, so only styles 0 to 5 map to
        // a text appearance.
        int textAppearance = subtitleAppearances.get(subtitleTextStyle);
        subtitleView.setTextAppearance(textAppearance);
    }

    public void setTitleTextStyle(int titleTextStyle) {
        this.titleTextStyle = titleTextStyle;
        // Same lookup as for the subtitle, in titleAppearances with keys 0 to 5.
        int textAppearance = titleAppearances.get(titleTextStyle);
        titleView.setTextAppearance(textAppearance);
    }
    //endregion

    //region --- GETTERS ---

    public CharSequence getSubtitleText() {
        return subtitleView.getText();
    }

    public int getSubtitleTextStyle() {
        return subtitleTextStyle;
    }

    public CharSequence getTitleText() {
        return titleView.getText();
    }

    public int getTitleTextStyle() {
        return titleTextStyle;
    }

    public Type getType() {
        return type;
    }

    //endregion

    //region --- ONCLICKLISTENER ---

    @Override
    public final void onClick(@NonNull View view) {
        int viewId = view.getId();
        // Views are told apart by id, so the header and chevron ids in the inflated layout must
        // differ.
        if (viewId == headerView.getId()) {
            // The listener takes over only for NONE_WITH_ON_CLICK with a listener set; in every
            // other case a header click animates an expand or collapse, including
            // NONE_WITH_ON_CLICK with no listener.
            if (cardClickListener != null && type == Type.NONE_WITH_ON_CLICK) cardClickListener.onClick(view);
            else toggleExpansion(true);
        } else if (viewId == chevronView.getId()) {
            //DO NOTHING
        }
    }

    //endregion

    //region --- CONSTRUCTORS ---
    public DesignCardField(@NonNull Context context, @Nullable AttributeSet attrs) {
        // cardViewStyle is the default style attribute, so theme-level card styling applies before
        // the attributes read below.
        super(context, attrs, R.attr.cardViewStyle);

        // Lets the framework call onSaveInstanceState; the framework saves view state only for
        // views that have an id.
        setSaveEnabled(true);

        // Inflating with this as parent goes through the addView override while the card still has
        // no children, so the layout root becomes the card's own child.
        LayoutInflater.from(context).inflate(R.layout.ds_card_field_internal, this, true);

        titleView = findViewById(R.id.title_text_view);
        subtitleView = findViewById(R.id.subtitle_text_view);
        dividerView = findViewById(R.id.divider_view);
        chevronView = findViewById(R.id.chevron_image_view);
        headerView = findViewById(R.id.header_view);
        containerView = findViewById(R.id.container_view);

        // Without attributes the card keeps its field defaults: type NONE, expanded true and
        // whatever the inflated layout shows.
        if (attrs != null) {
            // Values are read by index from the cardField styleable.
            TypedArray a = getContext().obtainStyledAttributes(attrs, DesignStyleables.cardField, R.attr.cardViewStyle, 0);
            try {
                CharSequence title = a.getText(7);
                // Absent text becomes an empty string rather than null.
                setTitleText(title != null ? title : "");

                CharSequence subtitle = a.getText(6);
                setSubtitleText(subtitle != null ? subtitle : "");

                setDividerVisibility(a.getInt(4, VISIBLE));

                // The default 2 is the ordinal of NONE; a stored value must be an ordinal from 0
                // to 3 for the values() lookup.
                int typeEnum = a.getInt(0, 2);
                setType(Type.values()[typeEnum]);

                CharSequence btnDescription = a.getText(1);
                setChevronButtonContentDescription(btnDescription != null ? btnDescription : "");

                // setType runs first so this default can depend on it: an EXPANDABLE card starts
                // collapsed unless the attribute says otherwise, and any other type starts
                // expanded. Since expanded starts true, a false value triggers a zero-duration
                // toggle.
                setExpanded(a.getBoolean(5, type != Type.EXPANDABLE));

                setTitleTextStyle(a.getInt(3, 0));
                setSubtitleTextStyle(a.getInt(2, 0));

            } finally {
                // Recycled in finally so the TypedArray is returned even if a setter throws.
                a.recycle();
            }
        }
    }

    @Override
    public final void addView(@NonNull View child, int index, @Nullable ViewGroup.LayoutParams params) {
        //make it except for the initial inflating
        if (getChildCount() == 0) {
            super.addView(child, index, params);
        } else {
            // Any later child, such as views nested inside the card in XML, goes to containerView
            // with the given index and params, so it is collapsed and faded with the container.
            containerView.addView(child, index, params);
        }
    }
    //endregion

    //region --- PRIVATE STUFF ---
    //Rotation animator for the chevron
    private ValueAnimator getChevronRotationAnimator() {
        // Both angles depend on the state before the toggle: collapsing turns from 180 to 0,
        // expanding from 0 to 180.
        float firstValue = expanded ? 180 : 0;
        float secondValue = expanded ? 0 : 180;
        return ObjectAnimator.ofFloat(chevronView, "rotation", firstValue, secondValue).setDuration(150);
    }

    //Alpha animator for the inner container
    private ValueAnimator getContainerAlphaAnimator() {
        float firstValue = expanded ? 1 : 0;
        float secondValue = expanded ? 0 : 1;
        ObjectAnimator a = ObjectAnimator.ofFloat(containerView, "alpha", firstValue, secondValue);
        // Collapsing fades out in the first 75 ms. Expanding waits 75 ms and fades in over the
        // next 75 ms, so both end together with the 150 ms animators.
        a.setStartDelay(expanded ? 0 : 75);
        a.setDuration(75);
        return a;
    }

    //Height animator for the inner container
    private ValueAnimator getContainerHeightAnimator() {
        // The same LayoutParams object is changed on every frame, and setLayoutParams requests a
        // new layout so the card resizes with it.
        ViewGroup.LayoutParams layoutParams = containerView.getLayoutParams();
        // Runs between expandedHeight and 0, e.g. with expandedHeight 240 a collapse goes from 240
        // to 0 and an expand from 0 to 240.
        ValueAnimator a = ValueAnimator.ofInt(expanded ? expandedHeight : 0, expanded ? 0 : expandedHeight).setDuration(150);
        a.addUpdateListener(v -> {
            layoutParams.height = (int) v.getAnimatedValue();
            containerView.setLayoutParams(layoutParams);
        });
        return a;
    }

    //Alpha animator for the divider
    private ValueAnimator getDividerAlphaAnimator() {
        float firstValue = expanded ? 1 : 0;
        float secondValue = expanded ? 0 : 1;
        return ObjectAnimator.ofFloat(dividerView, "alpha", firstValue, secondValue).setDuration(150);
    }

    //Scale animator for the divider
    private ValueAnimator getDividerScaleAnimator() {
        float firstValue = expanded ? 1 : 0;
        float secondValue = expanded ? 0 : 1;
        // Scaling on X makes the divider shrink toward and grow from its pivot while it fades.
        return ObjectAnimator.ofFloat(dividerView, "scaleX", firstValue, secondValue).setDuration(150);
    }

    //expand or minimize the inner container
    public final void toggleExpansion(boolean animated) {
        // Ending a running set jumps its animators to their final values, so the new set starts
        // from a settled state rather than a half-finished one.
        if (animatorSet != null && animatorSet.isRunning()) animatorSet.end();
        animatorSet = new AnimatorSet();
        animatorSet.setInterpolator(new AccelerateDecelerateInterpolator());
        // Every animator is built from expanded before it is flipped below, so each reads the
        // current state as its start value.
        animatorSet.playTogether(getDividerAlphaAnimator(), getDividerScaleAnimator(), getChevronRotationAnimator(), getContainerAlphaAnimator(), getContainerHeightAnimator());
        // Setting the set's duration to 0 overrides the children's durations, for state changes
        // without visible motion.
        if (!animated) animatorSet.setDuration(0);
        animatorSet.start();
        // The flag flips right after start, so a later toggle or onMeasure sees the target state
        // even while the animation runs.
        expanded = !expanded;
    }

    //Включает или выключает ripple-эффект и обработку клика для вью
    public final void setClickableState(@NonNull View view, boolean clickable, boolean unbounded) {
        Drawable d;
        if (clickable) {
            // An unbounded ripple spreads beyond the view, as used for the close icon; a bounded
            // one stays inside it, as for the header.
            int id = unbounded ? android.R.attr.selectableItemBackgroundBorderless : android.R.attr.selectableItemBackground;
            d = ThemeAttrs.resolveDrawable(id, getContext());
            view.setBackground(d);
            // Clicks from any view set up here arrive in onClick.
            view.setOnClickListener(this);
        } else {
            view.setBackground(null);
            view.setOnClickListener(null);
        }
        // These calls come last because setOnClickListener, even with null, also makes a view
        // clickable.
        view.setClickable(clickable);
        view.setFocusable(clickable);
    }
    //endregion

    //region --- LISTENERS AND STYLES ---

    /**
     * Лисенер на событие удаление/закрытие карты
     */
    public interface CardRemovedListener {
    }

    /**
     * Лисенер на событие раскрытия/закрытия карты
     */
    public interface ExpandChangeListener {
    }

    /**
     * Maps a title style number to a text appearance with keys 0 to 5; the order of the puts does
     * not matter because lookup is by key.
     */
    public static final SparseIntArray titleAppearances = new SparseIntArray();
    static {
        titleAppearances.put(0, R.style.TextAppearance_DS_Title1_Dp);
        titleAppearances.put(1, R.style.TextAppearance_DS_Title1_Dp_Warning);
        titleAppearances.put(2, R.style.TextAppearance_DS_Title1_Dp_Brand);
        titleAppearances.put(5, R.style.TextAppearance_DS_Title1_Dp_Critical);
        titleAppearances.put(3, R.style.TextAppearance_DS_Title1_Dp_Secondary);
        titleAppearances.put(4, R.style.TextAppearance_DS_Title1_Dp_Tertiary);
    }

    /**
     * Subtitle counterpart with the same keys 0 to 5.
     */
    public static final SparseIntArray subtitleAppearances = new SparseIntArray();
    static {
        subtitleAppearances.put(0, R.style.TextAppearance_DS_Footnote1_Dp);
        subtitleAppearances.put(1, R.style.TextAppearance_DS_Footnote1_Dp_Warning);
        subtitleAppearances.put(2, R.style.TextAppearance_DS_Footnote1_Dp_Brand);
        subtitleAppearances.put(5, R.style.TextAppearance_DS_Footnote1_Dp_Critical);
        subtitleAppearances.put(3, R.style.TextAppearance_DS_Footnote1_Dp_Secondary);
        subtitleAppearances.put(4, R.style.TextAppearance_DS_Footnote1_Dp_Tertiary);
    }

    /**
     * onClick uses this only while the type is NONE_WITH_ON_CLICK.
     */
    public void setCardOnClickListener(@Nullable View.OnClickListener listener) {
        cardClickListener = listener;
    }
    //endregion

    //region --- INNER CLASS ---
    /**
     * {@link Parcelable} для сохранения состояния карты при конфигурационных изменениях.
     */
    public static class SavedState extends BaseSavedState {
        /**
         * Only the expanded flag is stored on top of the superclass state.
         */
        public final boolean expanded;

        public SavedState(Parcelable superState, boolean expanded) {
            super(superState);
            this.expanded = expanded;
        }

        public SavedState(Parcel source) {
            super(source);
            // Read back as an int to match writeToParcel, which writes 1 for true and 0 for false.
            expanded = source.readInt() == 1;
        }

        @Override
        public final void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            out.writeInt(expanded ? 1 : 0);
        }

        @NonNull
        public static final Creator<SavedState> CREATOR = new Creator<SavedState>() {
            @Override
            public final SavedState createFromParcel(Parcel source) {
                return new SavedState(source);
            }

            @Override
            public final SavedState[] newArray(int size) {
                return new SavedState[size];
            }
        };
    }
    //endregion

    //region --- INNER LITERALS ---
    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // While expanded the container is measured at its current height, which becomes the height
        // to collapse from.
        if (expanded) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            expandedHeight = containerView.getMeasuredHeight();
        } else {
            // While collapsed the container height is 0, so it is briefly set to WRAP_CONTENT to
            // measure its natural height, then restored; otherwise an expand would animate toward
            // 0.
            ViewGroup.LayoutParams layoutParams = containerView.getLayoutParams();
            int oldHeight = layoutParams.height;
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            containerView.setLayoutParams(layoutParams);
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            expandedHeight = containerView.getMeasuredHeight();
            layoutParams.height = oldHeight;
            containerView.setLayoutParams(layoutParams);
            // The second pass makes the final measured size match the restored collapsed height.
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }

    }

    @Override
    public final Parcelable onSaveInstanceState() {
        Parcelable parcelable = super.onSaveInstanceState();
        // Wraps the superclass state so that the superclass state is restored first on the way
        // back.
        return new SavedState(parcelable, expanded);
    }

    @Override
    public final void onRestoreInstanceState(Parcelable state) {
        if (state instanceof SavedState) {
            SavedState savedState = (SavedState) state;
            super.onRestoreInstanceState(savedState.getSuperState());
            // Applied as a zero-duration toggle, because construction has already set expanded
            // from XML.
            if (expanded != savedState.expanded) {
                toggleExpansion(false);
            }
        } else {
            super.onRestoreInstanceState(state);
        }
    }
    //endregion
}
