/*
 * An immutable value describing one swipe-menu action: an id, a title string, an icon, a
 * background colour attribute and the side it appears on. The only constructor always fills in the
 * same right-side cancel action, so any two instances compare equal and print alike. equals and
 * hashCode use all five fields, which keeps equal objects giving equal hashes.
 */
package inv.design.view.swipe;

import androidx.annotation.AttrRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

import ru.melrano.investor.R;

public final class SwipeAction {
    /** Идентификатор действия */
    public final int actionId;
    /** Идентификатор строкового описания */
    @StringRes
    public final int titleRes;
    /** Идентификатор графического представления */
    @DrawableRes
    public final int iconRes;
    /** Атрибут цвета фона */
    @AttrRes
    public final int backgroundColorAttrRes;
    /**
     * Сторона, с которой появится действие
     * @see SwipeMenuLayout.ActionSide
     */
    public final SwipeMenuLayout.ActionSide actionSide;

    /** Действие отмены, расположенное справа. */
    public SwipeAction() {
        SwipeMenuLayout.ActionSide aSide = SwipeMenuLayout.ActionSide.RIGHT;
        actionId = 1;
        titleRes = R.string.cancel;
        iconRes = R.drawable.ds_ic_24_cross;
        backgroundColorAttrRes = R.attr.swipeActionCancel;
        actionSide = aSide;
    }


    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The instanceof test also rejects null, so no separate null check is needed.
        if (!(o instanceof SwipeAction)) return false;

        SwipeAction that = (SwipeAction) o;

        if (actionId != that.actionId) return false;
        if (titleRes != that.titleRes) return false;
        if (iconRes != that.iconRes) return false;
        if (backgroundColorAttrRes != that.backgroundColorAttrRes) return false;
        return actionSide == that.actionSide;
    }

    @Override
    public int hashCode() {
        // Integer.hashCode(actionId) is just actionId, and each step multiplies by 31 before
        // adding the next field. Enum hashCode is identity-based, so the final value can differ
        // between process runs.
        int result = Integer.hashCode(actionId);
        result = 31 * result + titleRes;
        result = 31 * result + iconRes;
        result = 31 * result + backgroundColorAttrRes;
        result = 31 * result + actionSide.hashCode();
        return result;
    }

    @NonNull
    @Override
    public String toString() {
        // The resource ids are printed as raw integers, not as resolved text or names.
        return "SwipeAction(" +
                "id=" + actionId +
                ", titleRes=" + titleRes +
                ", iconRes=" + iconRes +
                ", backgroundColorAttrRes=" + backgroundColorAttrRes +
                ", actionSide=" + actionSide +
                ")";
    }
}
