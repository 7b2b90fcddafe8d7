/*
 * Adapts a Kotlin Function1 to java.util.function.Function and checks its result by kind: 0
 * expects AssetType, 1 expects BigDecimal, and any other value expects String, with a mismatch
 * throwing ClassCastException.
 */
package app.portfolio.sort;

import inv.feature.portfolio.core.api.domain.model.AssetType;

import java.math.BigDecimal;
import java.util.function.Function;

import kotlin.jvm.functions.Function1;

/**
 * применяет функцию и приводит результат к типу, выбранному по kind
 */
public final class KindedAssetTypeMapper implements Function {
    public final int kind;
    public final Function1 function;


    public KindedAssetTypeMapper(int kind, Function1 mapper) {
        this.kind = kind;
        this.function = mapper;
    }

    @Override
    public Object apply(Object item) {
        return switch (kind) {
            case 0 -> (AssetType) function.invoke(item);
            case 1 -> (BigDecimal) function.invoke(item);
            default -> (String) function.invoke(item);
        };
    }
}
