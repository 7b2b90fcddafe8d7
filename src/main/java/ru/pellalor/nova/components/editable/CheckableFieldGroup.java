package ru.pellalor.nova.components.editable;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import ru.melrano.investor.R;

/**
 * Вертикальная группа для {@link DesignCheckableField}.
 * Выеделяет за группу {@link DesignCheckableField}
 * <p>
 * Позволяет выбрать только один элемент.
 * <br/><br/>
 * Пример верстки:
 * <pre>
 * &lt;CheckableFieldGroup
 *      android:id="@+id/group"
 *      android:layout_width="match_parent"
 *      android:layout_height="wrap_content"
 *      android:orientation="vertical">
 *
 *      &lt;DesignCheckableField
 *          android:id="@+id/field1"
 *          android:layout_width="match_parent"
 *          android:layout_height="wrap_content"
 *          app:ds_title="Вариант 1"
 *          app:ds_check="true" />
 *
 *      &lt;DesignCheckableField
 *          android:id="@+id/field2"
 *          android:layout_width="match_parent"
 *          android:layout_height="wrap_content"
 *          app:ds_title="Вариант 2" />
 * &lt;/CheckableFieldGroup&gt;
 * </pre>
 * <p>
 * Пример использования:
 * <pre>
 * CheckableFieldGroup group = findViewById(R.id.group);
 * group.setGroupOnCheckedChangeListener(id -> {
 *     // e.g. hide input block if "no" is selected
 *     View inputBlock = findViewById(R.id.inputBlock);
 *     if (id == R.id.field1) {
 *         inputBlock.setVisibility(View.GONE);
 *     } else {
 *         inputBlock.setVisibility(View.VISIBLE);
 *     }
 * });
 * </pre>
 *
 * @see DesignCheckableField
 * @deprecated
 */
@Deprecated
public final class CheckableFieldGroup extends LinearLayout {
    public interface OnGroupCheckedChangeListener {
        /**
         * Вызывается, когда выделен другой элемент
         *
         * @param id id выбранного элемента {@link DesignCheckableField}
         */
        void onGroupCheckedChanged(int id);
    }

    /**
     * -1 means no field is selected.
     */
    public int checkedId = -1;
    public boolean isUpdating = false;

    public FieldCheckListener fieldCheckListener;
    public CheckableFieldGroup.OnGroupCheckedChangeListener onCheckedChangeListener;
    public HierarchyChangeForwarder hierarchyListener;

    public CheckableFieldGroup(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs, 0, 0);
        setOrientation(VERTICAL);
        fieldCheckListener = new FieldCheckListener();
        hierarchyListener = new HierarchyChangeForwarder();
        // The forwarder is installed through super because the override below only stores a
        // delegate. fieldCheckListener must exist first, since the forwarder hands it to each
        // added field.
        super.setOnHierarchyChangeListener(hierarchyListener);
        setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
    }

    @Override
    public final void onInitializeAccessibilityNodeInfo(AccessibilityNodeInfo info) {
        super.onInitializeAccessibilityNodeInfo(info);
        // The description is the item-count string for all children, not only fields: for example,
        // 3 children fill the resource with 3.
        info.setContentDescription(getResources().getString(R.string.ds_talkback_list_count_items,
                getChildCount()));
    }

    /**
     * Возвращает id текущего чекнутого поля.
     *
     * @return id чекнутого поля {@link DesignCheckableField}
     * или {@code -1}, если ничего не выделено
     */
    public int getCheckedFieldId() {
        return checkedId;
    }

    /**
     * Чекает {@link DesignCheckableField} по id, чекнутое поле будет
     * убрано у текущего чекнутого поля.
     *
     * @param id id {@link DesignCheckableField}
     */
    public void setChecked(int id) {
        // Selecting the current id again does nothing. -1 always passes this check and clears the
        // selection.
        if (id != -1 && (id == checkedId)) {
            return;
        }
        // The old field is unchecked before the new one is checked, so no more than one field is
        // checked at a time.
        if (checkedId != -1) {
            setChildChecked(checkedId, false);
        }
        if (id != -1) {
            setChildChecked(id, true);
        }
        setCheckedId(id);
    }

    /**
     * Регистрирует callback, который будет вызван, когда целевой {@link DesignCheckableField}
     * будет выделен
     *
     * @param listener Слушатель, вызываемый при выделении
     */
    public void setGroupOnCheckedChangeListener(OnGroupCheckedChangeListener listener) {
        onCheckedChangeListener = listener;
    }

    @Override
    public void setOnHierarchyChangeListener(OnHierarchyChangeListener listener) {
        // The forwarder stays in place. The caller's listener is called after the group's own
        // handling.
        hierarchyListener.delegate = listener;
    }

    /**
     * Добавляет View, если оно чекнутое, убирает чекнутое с прошлого View
     *
     * @param child  вью
     * @param index  индекс
     * @param params параметры вью
     */
    @Override
    public final void addView(View child, int index, ViewGroup.LayoutParams params) {
        // This runs before super.addView, so the forwarder has not yet attached a listener to this
        // child. A checked child added later replaces the earlier selection, so in a layout the
        // last checked field wins.
        if (child instanceof DesignCheckableField) {
            DesignCheckableField designCheckableField = (DesignCheckableField) child;
            if (designCheckableField.isChecked()) {
                // Keeps FieldCheckListener from reacting while the previously checked field is
                // unchecked.
                isUpdating = true;
                if (checkedId != -1) {
                    setChildChecked(checkedId, false);
                }
                isUpdating = false;
                if (designCheckableField.getId() == View.NO_ID) {
                    designCheckableField.setId(View.generateViewId());
                }
                setCheckedId(designCheckableField.getId());
            }
        }
        super.addView(child, index, params);
    }

    public final void setChildChecked(int id, boolean isChecked) {
        View view = findViewById(id);
        if (view instanceof DesignCheckableField) {
            if (isChecked) {
                ((DesignCheckableField) view).setCheck(true);
            } else {
                ((DesignCheckableField) view).setCheckSilently(false);
            }
        }
    }

    private void setCheckedId(int id) {
        checkedId = id;
    }

    public final class FieldCheckListener implements DesignCheckableField.CheckChangeListener {
        @Override
        public final void onCheckedChanged(int viewId, boolean isChecked) {
            // The flag is set while the group itself unchecks a field, so that change is not taken
            // as a new selection.
            if (isUpdating) {
                return;
            }
            isUpdating = true;
            // isChecked is not read. Every reported change makes viewId the selected id and
            // notifies the group listener.
            if (checkedId != -1) {
                setChildChecked(checkedId, false);
            }
            isUpdating = false;
            setCheckedId(viewId);

            if (onCheckedChangeListener != null) {
                onCheckedChangeListener.onGroupCheckedChanged(viewId);
            }
        }
    }

    public final class HierarchyChangeForwarder implements OnHierarchyChangeListener {
        public OnHierarchyChangeListener delegate;

        @Override
        public final void onChildViewAdded(View parent, View child) {
            if (parent == CheckableFieldGroup.this && child instanceof DesignCheckableField) {
                // Selection is tracked and looked up by id, so a field without one gets a
                // generated id.
                int id = child.getId();
                if (id == View.NO_ID) {
                    id = View.generateViewId();
                    child.setId(id);
                }
                DesignCheckableField designCheckableField = (DesignCheckableField) child;
                designCheckableField.setCheckChangeListener(fieldCheckListener);
            }
            if (delegate != null) {
                delegate.onChildViewAdded(parent, child);
            }
        }

        @Override
        public final void onChildViewRemoved(View parent, View child) {
            if (parent == CheckableFieldGroup.this && child instanceof DesignCheckableField) {
                DesignCheckableField designCheckableField = (DesignCheckableField) child;
                // A removed field no longer reports changes to the group.
                designCheckableField.setCheckChangeListener(null);
                if (designCheckableField.getId() == checkedId) {
                    setCheckedId(-1);
                }
            }
            if (delegate != null) {
                delegate.onChildViewRemoved(parent, child);
            }
        }
    }
}
