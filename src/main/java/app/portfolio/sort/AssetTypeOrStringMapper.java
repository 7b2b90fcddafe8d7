/*
 * Adapts a Kotlin Function1 to java.util.function.Function and checks the result type by kind: 0
 * expects AssetType, 1 expects String, and any other kind expects BigDecimal.
 */
package app.portfolio.sort;

import inv.feature.portfolio.core.api.domain.model.AssetType;

import java.math.BigDecimal;
import java.util.function.Function;

import kotlin.jvm.functions.Function1;

public final class AssetTypeOrStringMapper implements Function {



    public final int kind;
    public final Function1 mapper;

    public AssetTypeOrStringMapper(int kind, Function1 mapper){
        this.kind = kind;
        this.mapper = mapper;
    }
    @Override
    public Object apply(Object item) {
        return switch (kind){
            case 0 -> (AssetType) mapper.invoke(item);
            case 1 -> (String) mapper.invoke(item);
            // A result of the wrong type throws ClassCastException here; a null result passes any
            // of these casts.
            default -> (BigDecimal) mapper.invoke(item);
        };
    }
}
