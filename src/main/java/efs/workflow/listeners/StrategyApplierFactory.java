/*
 * Maps a widget strategy's type string to an applier, passing the shared widget provider and
 * decimal parser. Where the type needs one, it also passes a string read from the strategy's
 * properties: "accountStrategy" and "marketObservationAgreement" read "prefix", "inputValidation"
 * reads "errorProperty", and "marketObservation" reads none.
 */
package efs.workflow.listeners;

import java.util.Map;

import app.workflow.bottomsheet.EfsWidgetProvider;

import parsing.DecimalParser;

import ru.melrano.mobile.core.efs.workflow2.models.data.Property;
import ru.melrano.mobile.core.efs.workflow2.models.data.PropertyEntity;
import ru.melrano.mobile.core.efs.workflow2.models.data.submodels.widget.Strategy;
import ru.melrano.mobile.core.efs.workflow2.processor.StrategyApplier;
import ru.melrano.mobile.core.efs.workflow2.processor.strategy.StrategyFactory;
import ru.melrano.mobile.core.efs.workflow2.processor.strategy.StrategyProtocol;

/**
 * Фабрика стратегий виджетов по типу стратегии
 */
public final class StrategyApplierFactory implements StrategyFactory {
    public final EfsWidgetProvider widgetDependencies;
    public final DecimalParser currencyDependencies;

    public StrategyApplierFactory(EfsWidgetProvider widgetDependencies, DecimalParser currencyDependencies) {
        this.widgetDependencies = widgetDependencies;
        this.currencyDependencies = currencyDependencies;
    }

    @Override
    public final StrategyApplier<? extends StrategyProtocol, ? extends StrategyProtocol> createStrategyApplier(Strategy strategy) {
        // A null type returns null at once; a type outside the four cases also leaves applier
        // null.
        String key = strategy.getStrategyType();

        StrategyApplier applier = null;
        if (key != null) {
            String propertyValue;
            switch (key) {
                case "accountStrategy":
                    PropertyEntity properties;
                    Map<String, Property> propertyMap;
                    // Null when the strategy has no properties, no property map, or no "prefix"
                    // entry; the applier then builds an empty references table on every update.
                    propertyValue = (properties = strategy.getProperties()) != null && (propertyMap = properties.getPropertiesMap()) != null ? (propertyMap.get("prefix") != null ? propertyMap.get("prefix").getStrValue() : null) : null;
                    applier = new AccountStrategyApplier(widgetDependencies, propertyValue);
                    break;
                case "marketObservationAgreement":
                    // Same lookup as for accountStrategy; a missing prefix gives this applier an
                    // empty currency table.
                    propertyValue = (properties = strategy.getProperties()) != null && (propertyMap = properties.getPropertiesMap()) != null ? (propertyMap.get("prefix") != null ? (propertyMap.get("prefix").getStrValue()) : null) : null;
                    applier = new MarketObservationAgreementStrategyApplier(widgetDependencies, currencyDependencies, propertyValue);
                    break;
                case "marketObservation":
                    applier = new MarketObservationStrategyApplier(widgetDependencies, currencyDependencies);
                    break;
                case "inputValidation":
                    // Passed through as null when any level of the lookup is missing.
                    propertyValue = (properties = strategy.getProperties()) != null && (propertyMap = properties.getPropertiesMap()) != null ? (propertyMap.get("errorProperty") != null ? propertyMap.get("errorProperty").getStrValue() : null) : null;
                    applier = new InputValidationStrategyApplier(currencyDependencies, propertyValue);
                    break;
            }
            // Unknown types come back as null rather than throwing, so callers must check.
            return applier;
        }

        return null;
    }
}
