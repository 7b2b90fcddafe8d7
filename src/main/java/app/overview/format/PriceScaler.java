package app.overview.format;

import androidx.annotation.NonNull;

import app.instrument4.InstrumentMarketData;
import decimals.DecimalUtils;
import inv.feature.instrument.core.domain.model.InstrumentTypeFamily;

import java.math.BigDecimal;
import java.math.RoundingMode;

public final class PriceScaler {
    /**
     * For BONDS the price is multiplied by bondFaceValue and divided by DecimalUtils.DIVISOR,
     * rounded half up to scale digits. Other families come back unchanged.
     */
    public static @NonNull BigDecimal scale(
            @NonNull BigDecimal price,
            @NonNull InstrumentTypeFamily type,
            @NonNull InstrumentMarketData data,
            int scale) {
        switch (type) {
            case BONDS:
                final BigDecimal bondFaceValue = data.getBondData().getBondFaceValue();
                return price
                        .multiply(bondFaceValue)
                        .divide(DecimalUtils.HUNDRED, scale, RoundingMode.HALF_UP);
            default:
                return price;
        }
    }
}
