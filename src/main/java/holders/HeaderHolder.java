package holders;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import ru.pellalor.nova.components.readonly.DesignHeaderBasicField;

/**
 * Holder, который вмещает в себя {@link DesignHeaderBasicField} и {@link DesignHeaderBasicField}.
 */
public final class HeaderHolder implements ViewBinding {

    /**
     * Первичный заголовок.
     */
    @NonNull
    public final DesignHeaderBasicField primaryField;

    /**
     * Вторичный заголовок.
     */
    @NonNull
    public final DesignHeaderBasicField secondaryField;

    /**
     * Создает instance класса.
     *
     * @param primaryField   заголовок
     * @param secondaryField подзаголовок
     */
    public HeaderHolder(
            final @NonNull DesignHeaderBasicField primaryField,
            final @NonNull DesignHeaderBasicField secondaryField
    ) {
        this.primaryField = primaryField;
        this.secondaryField = secondaryField;
    }

    /**
     * Возвращает настоящий {@link #primaryField} на который установлен {@link #getRoot()}.
     * Именно этот view должен быть отображен на экране.
     *
     * @return root
     */
    @NonNull
    @Override
    public View getRoot() {
        // Only primaryField is returned as the root, so secondaryField is not reached through
        // getRoot() and has to be placed on screen by whoever uses this holder.
        return primaryField;
    }
}
