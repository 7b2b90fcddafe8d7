/*
 * Converts an AssetErrorDto into an AssetError, passing currency and period type through unchanged
 * and translating the property and type enums.
 */
package data.assetmapper;

import daltetro.AssetError;

import inv.feature.portfolio.main.composite.impl.data.model.assetSection.AssetErrorDto;
import inv.feature.portfolio.main.composite.impl.domain.model.assetSection.errors.ErrorProperty;
import inv.feature.portfolio.main.composite.impl.domain.model.assetSection.errors.ErrorType;

public final class AssetErrorMapper {

    public static AssetError toErrorModel(AssetErrorDto assetError) {
        // Enums are matched by constant name, so valueOf throws IllegalArgumentException when the
        // domain enum lacks a DTO constant's name.
        return new AssetError(ErrorProperty.valueOf(assetError.getProperty().name()),
                ErrorType.valueOf(assetError.getType().name()), assetError.getCurrency(), assetError.getPeriodType());
    }


    public final AssetError map(AssetErrorDto dto) {
        return toErrorModel(dto);
    }
}
