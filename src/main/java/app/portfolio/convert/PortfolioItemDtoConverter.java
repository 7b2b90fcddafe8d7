/*
 * Maps an initial portfolio DTO to a domain item by its type alone. Each of the two onboarding
 * types becomes its matching onboarding item, and every other type becomes null. The untyped
 * convert override lets the generic Converter base reach the same logic.
 */
package app.portfolio.convert;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import inv.feature.portfolio.main.composite.common.PortfolioItem;
import inv.feature.portfolio.main.composite.impl.data.model.initial.InitialPortfolioItemDto;

/**
 * Конвертирует [InitialPortfolioItemDto] в [PortfolioItem].
 * Для типов, отличных от онбординговых, возвращает null.
 */
public final class PortfolioItemDtoConverter extends converter.Converter {

    public @Nullable PortfolioItem toPortfolioItem(
            @NonNull InitialPortfolioItemDto item
    ) {
        PortfolioItem result;
        switch (item.getType()) {
            case ON_BOARDING_IIS:
                // Both onboarding items are created with false; nothing else from the DTO is
                // copied.
                result = new PortfolioItem.OnBoardingIisPortfolioItem(false);
                break;
            case ON_BOARDING_BROKERAGE:
                result = new PortfolioItem.OnBoardingBrokeragePortfolioItem(false);
                break;
            default:
                result = null;
                break;
        }
        return result;
    }

    @Override
    public final Object convert(Object o) {
        // The cast throws ClassCastException for any other argument type.
        return toPortfolioItem((InitialPortfolioItemDto) o);
    }
}
