/*
 * Turns widget data into presenters and looks up view holders and view binders through one
 * reflector. For each widget it asks the reflector for a WidgetBinder by the widget's type, binds
 * the data into key and presenter pairs, groups the keys per presenter, registers each presenter
 * in a widget scope, calls its onCreate, and hands the scope the strategies built for the
 * presenter's first key. Scopes are created here with the processor's injector key; only
 * createWidgetScope also registers the scope validators.
 */
package ru.melrano.mobile.core.efs.workflow2.processor;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.collections.CollectionsKt;

import io.reactivex.Single;

import ru.melrano.mobile.core.efs.workflow2.models.data.Property;
import ru.melrano.mobile.core.efs.workflow2.models.data.WidgetData;
import ru.melrano.mobile.core.efs.workflow2.models.data.submodels.widget.Strategy;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.ViewHolderCreator;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.WidgetPresenter;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.WidgetScopeImpl;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.WidgetView;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.scope.WidgetScope;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.viewbinder.WidgetViewBinder;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.viewholder.WidgetViewHolder;
import ru.melrano.mobile.core.efs.workflow2.processor.strategy.StrategyContainer;
import ru.melrano.mobile.core.efs.workflow2.processor.strategy.StrategyFactory;
import ru.melrano.mobile.core.efs.workflow2.processor.strategy.StrategyResolverImpl;
import ru.pellalor.platform.clickstream.utils.CollectionUtils;
import android.util.Pair;
import ru.melrano.mobile.core.efs.workflow2.processor.validation.WidgetScopeValidator;

/**
 * Вспомогательный класс для получения презентеров, вью холдеров и вью виджетов.
 */
public final class WidgetProcessor {

    public static final String DEFAULT_INJECTOR_KEY = "Default";
    /**
     * Widget type whose binder is used when the reflector has none for a widget's own type.
     */
    private static final String DEFAULT_WIDGET_TYPE = "CoreFieldSet";
    /**
     * Passed to every scope this processor creates.
     */
    private final String mInjectorsKey;
    private final WorkflowReflector mWorkflowReflector;
    private final StrategyFactory mStrategyFactory;
    private final List<WidgetScopeValidator> mWidgetScopeValidators;

    /**
     * Uses the given reflector alone, without wrapping it in a chain.
     */
    public WidgetProcessor(
            String key,
            StrategyFactory strategyFactory,
            List<WidgetScopeValidator> widgetScopeValidators,
            WorkflowReflector reflector) {
        mWorkflowReflector = reflector;
        mInjectorsKey = key;
        mStrategyFactory = strategyFactory;
        mWidgetScopeValidators = widgetScopeValidators;
    }

    public WidgetProcessor(
            String key,
            StrategyFactory strategyFactory,
            List<WidgetScopeValidator> widgetScopeValidators,
            WorkflowReflector baseReflector,
            WorkflowReflector mainReflector) {
        this.mWorkflowReflector = new ComplexReflector(baseReflector, mainReflector);
        mStrategyFactory = strategyFactory;
        mWidgetScopeValidators = widgetScopeValidators;
        mInjectorsKey = key;
    }

    public WidgetProcessor(
            String key,
            StrategyFactory strategyFactory,
            List<WidgetScopeValidator> widgetScopeValidators,
            WorkflowReflector baseReflector,
            WorkflowReflector mainReflector,
            List<WorkflowReflector> commonReflectors) {
        this.mWorkflowReflector = new ComplexReflector(baseReflector, mainReflector, commonReflectors);
        mStrategyFactory = strategyFactory;
        mWidgetScopeValidators = widgetScopeValidators;
        mInjectorsKey = key;
    }


    public WidgetProcessor(
            String key,
            StrategyFactory strategyFactory,
            List<WidgetScopeValidator> widgetScopeValidators,
            WorkflowReflector baseReflector,
            List<WorkflowReflector> commonReflectors) {
        // With a stub as the main reflector, lookups go through the common reflectors in order and
        // then to the base one.
        this.mWorkflowReflector = new ComplexReflector(baseReflector, new StubReflector(), commonReflectors);
        this.mStrategyFactory = strategyFactory;
        mWidgetScopeValidators = widgetScopeValidators;
        mInjectorsKey = key;
    }

    /**
     * Создает новый скоуп и возвращает его вместе с презентерами, построенными в нем.
     *
     * @param widgetData данные для составления виджета
     * @return скоуп и презентеры, собранные в {@link Pair}
     */
    public Pair<WidgetScope, List<WidgetPresenter>> getWidgetPresenters(@NonNull List<WidgetData> widgetData) {
        // The new scope gets no scope validators, unlike one from createWidgetScope; the
        // presenters of all widgets are registered in it.
        WidgetScopeImpl widgetScope = new WidgetScopeImpl(new StrategyResolverImpl(), mInjectorsKey);
        return new Pair<>(widgetScope, getWidgetPresenters(widgetData, widgetScope));
    }

    /**
     * Возвращает презентеры для всех переданных виджетов в заданном скоупе.
     *
     * @param widgetData переданые данные виджета
     * @param widgetScope скоуп, в котором регистрируются презентеры
     * @return презентеры всех виджетов
     */
    public List<WidgetPresenter> getWidgetPresenters(@NonNull List<WidgetData> widgetData, WidgetScope widgetScope) {
        List<WidgetPresenter> presenters = new ArrayList<>();

        for (WidgetData data : widgetData) {
            // Presenters are appended in widget order, then in the order each binder produced
            // them.
            presenters.addAll(getWidgetPresenters(data, widgetScope));
        }
        return presenters;
    }

    /**
     * Создает презентеры для виджета и регистрирует их в скоупе вместе со стратегиями.
     * Если для типа виджета нет биндера, используется тип по умолчанию.
     */
    public List<WidgetPresenter> getWidgetPresenters(@NonNull WidgetData data, WidgetScope widgetScope) {
        // The reflector's answer must be a WidgetBinder or null; any other object throws
        // ClassCastException here.
        WidgetBinder binder = (WidgetBinder) mWorkflowReflector.getWidgetPresenters(data.getWidget().getType());

        if (binder == null) {
            binder = (WidgetBinder) mWorkflowReflector.getWidgetPresenters(DEFAULT_WIDGET_TYPE);
        }

        // If neither the widget type nor the default type has a binder, the widget yields no
        // presenters and the scope is left untouched.
        if (binder == null) {
            return Collections.emptyList();
        }

        List<Pair<String, WidgetPresenter>> viewBinders = binder.bind(data);
        // Example: the pairs (a, P1), (null, P2), (b, P1) group into P1 with keys [a, b] and P2
        // with [null].
        Map<WidgetPresenter, List<String>> presenters = groupPresenterKeys(viewBinders);
        List<WidgetPresenter> presenterList = new ArrayList<>();

        for (Map.Entry<WidgetPresenter, List<String>> entry : presenters.entrySet()) {
            List<String> keyList = entry.getValue();

            List<String> filteredKeyList = CollectionsKt.filterNotNull(keyList);
            // The first non-null key becomes the presenter's main key; for P2 above the filtered
            // list is empty, so the key is null.
            String key = CollectionsKt.firstOrNull(filteredKeyList, WidgetProcessor::nonNull);
            WidgetPresenter presenter = entry.getKey();
            widgetScope.registerPresenter(presenter, filteredKeyList);
            // onCreate may receive a null key when a presenter has no non-null key.
            presenter.onCreate(data, key);
            presenterList.add(presenter);
            // Without a main key no strategy containers are built, but applyStrategy still runs
            // with the key list, even when that list is empty.
            if (key != null) {
                List<StrategyContainer> containers = getStrategyContainers(data.getWidget().getStrategies(), key);
                widgetScope.handleStrategies(containers);
            }
            widgetScope.applyStrategy(filteredKeyList);

        }
        return presenterList;
    }


    /**
     * Создает скоуп с зарегистрированными валидаторами.
     *
     * @return скоуп виджетов
     */
    public WidgetScope createWidgetScope() {
        // Presenters can then be added to this scope with getWidgetPresenters(List, WidgetScope).
        WidgetScopeImpl widgetScope = new WidgetScopeImpl(new StrategyResolverImpl(), mInjectorsKey);
        widgetScope.registerScopeValidators(mWidgetScopeValidators);
        return widgetScope;
    }

    @SuppressWarnings("unchecked")
    public <T extends WidgetViewHolder> ViewHolderCreator<T> getViewHolder(Class<?> widgetCl) {
        // The cast is unchecked: T is not verified at runtime, so a creator of another holder type
        // fails only where the caller uses it.
        return (ViewHolderCreator<T>) mWorkflowReflector.getViewHolderForView(widgetCl);
    }


    /**
     * Возвращает вью для презентера.
     *
     * @param widgetPresenter запрашиваемый виджет
     * @return вью виджета
     */
    @SuppressWarnings("unchecked")
    public Single<WidgetView> getWidgetView(WidgetPresenter widgetPresenter) {
        // Looks up the binder by the presenter's runtime class; if none is found, the call on it
        // throws NullPointerException.
        WidgetViewBinder widgetViewBinder = (WidgetViewBinder) mWorkflowReflector.getViewBinder(widgetPresenter.getClass());
        return widgetViewBinder.bindView(widgetPresenter);
    }


    /*
      Matches presenters to keys.
     */
    private Map<WidgetPresenter, List<String>> groupPresenterKeys(List<Pair<String, WidgetPresenter>> presenters) {
        // A LinkedHashMap keeps presenters in the order they first appear; presenters count as the
        // same when their equals says so, and the keys keep their binder order, duplicates and
        // nulls included.
        Map<WidgetPresenter, List<String>> presenterKeys = new LinkedHashMap<>();
        for (Pair<String, WidgetPresenter> pair : presenters) {
            List<String> values = presenterKeys.get(pair.second);

            if (values == null) {
                values = new ArrayList<>();
                presenterKeys.put(pair.second, values);
            }

            values.add(pair.first);
        }
        return presenterKeys;
    }

    private List<StrategyContainer> getStrategyContainers(List<Strategy> strategies, String mainKey) {
        List<StrategyContainer> containers = new ArrayList<>();
        for (Strategy strategy : strategies) {
            // Strategies without a type or a lookup field id are skipped, as are those for which
            // the factory returns no applier.
            if (strategy.getStrategyType() == null || strategy.getFieldLookupId() == null) {
                continue;
            }

            StrategyApplier strategyApplier = mStrategyFactory.createStrategyApplier(strategy);
            if (strategyApplier == null) {
                continue;
            }
            // Missing properties pass null, which setPropertyMap ignores, leaving the applier's
            // map as it was.
            Map<String, Property> properties = strategy.getProperties() != null
                    ? strategy.getProperties().getPropertiesMap()
                    : null;
            strategyApplier.setPropertyMap(properties);
            // Each container ties the applier to the field it looks up and to the presenter's main
            // key.
            containers.add(new StrategyContainer(strategyApplier, strategy.getFieldLookupId(), mainKey));

        }
        return containers;
    }

    private static boolean nonNull(Object element) {
        return element != null;
    }
}
