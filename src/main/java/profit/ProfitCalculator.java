package profit;

import java.math.BigDecimal;

import instrument.Instrument;
import decimals.DecimalUtils;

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
    public BigDecimal calculateProfit(Instrument.MarketData marketData) {
        // A zero last price gives null, not a profit value.
        if (DecimalUtils.isZero(marketData.getLastPrice()))
            return null;

        // Both prices are divided at scale 4 before multiplying by face value, so rounding happens
        // before the multiply.
        final BigDecimal ITM = DecimalUtils.divide(marketData.getLastPrice(), DecimalUtils.percent, 4).multiply(marketData.getBondData().getBondFaceValue());
        final BigDecimal OTM = DecimalUtils.divide(marketData.getClosePrice(), DecimalUtils.percent, 4).multiply(marketData.getBondData().getBondFaceValue());
        return ITM.subtract(OTM);
    }

}
