package inv.feature.qualeno.impl.data.model;

import com.squareup.moshi.Json;

import java.math.BigDecimal;

/**
 * An instrument of a collection as the server sends it: InstrumentMapper makes a
 * QualeNoInstrumentInfo of it.
 */
public final class Instrument {
    @Json(name = "classcode")
    public String classcode;

    @Json(name = "instrOrder")
    public int instrOrder;

    @Json(name = "instrType")
    public String instrType;

    @Json(name = "isin")
    public String isin;

    @Json(name = "ticker")
    public String ticker;

    @Json(name = "percentChange")
    public BigDecimal percentChange;
}
