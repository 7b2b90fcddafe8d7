package profit;

import java.math.BigDecimal;

import instrument.Instrument;
import numeric.DecimalUtils;

/**
 * Вычисление прибыли на основе рыночных данных, используя BigDecimal.
 *
 */
public final class ProfitCalculator {

    /**
     * ITM = (lastPrice / divisor) * bondFaceValue
     * OTM = (closePrice / divisor) * bondFaceValue
     * P&L = ITM - OTM (profit)
     *
     * @param marketData рыночные данные
     * @return calculated profit or null value
     */
    public static BigDecimal calculateProfit(Instrument.MarketData marketData) {
        // A zero last price gives null, not a profit value.
        if (DecimalUtils.isZero(marketData.lastPrice))
            return null;

        // Both prices are divided at scale 4 before multiplying by face value, so rounding happens
        // before the multiply.
        final BigDecimal ITM = DecimalUtils.divide(marketData.lastPrice, DecimalUtils.divisor, 4).multiply(marketData.bondData.bondFaceValue);
        final BigDecimal OTM = DecimalUtils.divide(marketData.closePrice, DecimalUtils.divisor, 4).multiply(marketData.bondData.bondFaceValue);
        return ITM.subtract(OTM);
    }

}
