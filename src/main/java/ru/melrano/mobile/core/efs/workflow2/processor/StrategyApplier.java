package ru.melrano.mobile.core.efs.workflow2.processor;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import ru.melrano.mobile.core.efs.workflow2.models.data.Property;
import ru.melrano.mobile.core.efs.workflow2.models.data.Reference;
import ru.melrano.mobile.core.efs.workflow2.models.data.submodels.output.References;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.CommonValues;
import ru.melrano.mobile.core.efs.workflow2.processor.strategy.StrategyProtocol;

/**
 * Применение стратегии для виджета.
 * <p>
 * Связывает виджет {@link LookingWidget}, к которому применяется стратегия, с виджетом {@link LookUpWidget}.
 * Стратегия имеет доступ к {@link Property}-свойствам через {@link #getProperties()}.
 * <p>
 *     Метод {@link #applyStrategy(StrategyProtocol, StrategyProtocol)} вызывает
 *     {@link #onApply(StrategyProtocol, StrategyProtocol)}, только если оба виджета соответствуют заданным классам.
 * <p>
 *     Метод {@link #updateReference(References)} передает новые ссылки в {@link #onReferencesUpdate(Map)},
 *     только если стратегия была применена. {@link #destroyStrategy()} сбрасывает это состояние.
 *     {@link #applyCommonValues(CommonValues)} устанавливает общие значения для использования в наследниках.
 *
 * @param <LookUpWidget>  виджет, за которым наблюдают
 * @param <LookingWidget> виджет, к которому может быть применена стратегия
 */
public abstract class StrategyApplier<LookingWidget extends StrategyProtocol, LookUpWidget extends StrategyProtocol> {
    @NonNull
    private final List<Class<? extends StrategyProtocol>> mLookUpWidgetClass;
    @NonNull
    private final List<Class<? extends StrategyProtocol>> mLookingWidgetClass;
    private final Map<String, Property> mPropertyMap = new HashMap<>();
    private CommonValues mCommonValues;
    private InternalState mInternalState = InternalState.UNKNOWN;
    /**
     * Устанавливает два класса стратегий.
     *
     * @param lookingClass класс виджета, к которому применяется стратегия
     * @param lookUpClass  класс виджета, за которым наблюдают
     */
    public StrategyApplier(@NonNull Class<LookingWidget> lookingClass, @NonNull Class<LookUpWidget> lookUpClass) {
        // Each list holds exactly one class here.
        this.mLookUpWidgetClass = Collections.singletonList(Objects.requireNonNull(lookUpClass));
        this.mLookingWidgetClass = Collections.singletonList(Objects.requireNonNull(lookingClass));
    }

    /**
     * Устанавливает списки классов стратегий.
     *
     * @param lookingWidgetsClass classes to observe
     * @param lookUpWidgetsClass   look up classes
     */
    public StrategyApplier(@NonNull List<Class<? extends StrategyProtocol>> lookingWidgetsClass, @NonNull List<Class<? extends StrategyProtocol>> lookUpWidgetsClass) {
        // Copied, so changing the passed lists later has no effect on matching.
        this.mLookingWidgetClass = new ArrayList<>(lookingWidgetsClass);
        this.mLookUpWidgetClass = new ArrayList<>(lookUpWidgetsClass);

    }

    /**
     * Final and identity-based: subclasses cannot redefine equality, so two appliers are equal
     * only if they are the same instance.
     */
    @Override
    public final boolean equals(Object o) {
        return super.equals(o);
    }

    @Override
    public final int hashCode() {
        return super.hashCode();
    }

    /**
     * Вызывается, когда виджеты {@link LookingWidget} и {@link LookUpWidget} соответствуют стратегии.
     *
     * @param lookingWidget виджет, к которому применяется стратегия
     * @param lookUpWidget  наблюдаемый виджет
     */
    public abstract void onApply(LookingWidget lookingWidget, LookUpWidget lookUpWidget);

    /**
     * Помогает очистить ссылки.
     */
    public void onDestroyStrategy() {
        /* To extend */
    }

    /**
     * Будет вызван если были обновлены ссылки.
     * Удобно для обновления ссылок.
     */
    public void onReferencesUpdate(Map<String, Reference> references) {
        /* To extend */
    }

    /**
     * Добавляет свойства во внутреннюю карту свойств данного {@link StrategyApplier}.
     *
     * @param properties свойства
     */
    public final void setPropertyMap(Map<String, Property> properties) {
        if (properties != null) {
            // Properties accumulate across calls; a later map overwrites equal keys, and null is
            // ignored.
            mPropertyMap.putAll(properties);
        }
    }

    /**
     * Получает свойства стратегии.
     */
    public final Map<String, Property> getProperties() {
        // Returns the internal map itself, so changes made through it affect this applier.
        return mPropertyMap;
    }

    /**
     * Получает общие значения.
     */
    public final CommonValues getCommonValues() {
        // Throws until applyCommonValues has been called with a non-null value.
        return Objects.requireNonNull(mCommonValues);
    }

    /**
     * Устанавливает общее значение.
     *
     * @param commonValues общие значения.
     */
    public final void applyCommonValues(CommonValues commonValues) {
        mCommonValues = commonValues;
    }

    /**
     * Проверяет совместимость между двумя объектами и их стратегическим представлением.
     *
     * @param lookingWidget инициализирующий виджет
     * @param lookUpWidget  обозревающий виджет
     */
    public final void applyStrategy(@NonNull StrategyProtocol lookingWidget, @NonNull StrategyProtocol lookUpWidget) {
        // The widget must be an instance of every class in the list, not just one, and any
        // mismatch returns without applying. An empty list accepts any widget.
        for (Class<? extends StrategyProtocol> widgetClass : mLookingWidgetClass) {
            if (!widgetClass.isInstance(lookingWidget)) {
                return;
            }
        }
        for (Class<? extends StrategyProtocol> widgetClass : mLookUpWidgetClass) {
            if (!widgetClass.isInstance(lookUpWidget)) {
                return;
            }
        }
        // The unchecked casts rely on the checks above. The state becomes APPLIED only after
        // onApply returns normally; if it throws, the state is unchanged.
        onApply((LookingWidget) lookingWidget, (LookUpWidget) lookUpWidget);
        mInternalState = InternalState.APPLIED;
    }

    /**
     * Высвобождает ссылки из стратегии
     */
    public final void destroyStrategy() {
        // The state is reset before the hook, so updateReference stops forwarding even if
        // onDestroyStrategy throws.
        mInternalState = InternalState.UNKNOWN;
        onDestroyStrategy();
    }

    /**
     * Будет вызвано, когда виджет обнаружит новые ссылки.
     *
     * @param references новые ссылки, установленные в виджеты.
     * @return {@code true}, если стратегия была применена и ссылки переданы
     */
    public final boolean updateReference(References references) {
        // references must not be null. Updates arriving before the first successful applyStrategy,
        // or after destroyStrategy, are dropped and reported as false.
        if (mInternalState == InternalState.APPLIED) {
            // The subclass receives its own copy of the map.
            onReferencesUpdate(new HashMap<>(references.getReference()));
            return true;
        }
        return false;
    }

    public enum InternalState {APPLIED, UNKNOWN}
}
