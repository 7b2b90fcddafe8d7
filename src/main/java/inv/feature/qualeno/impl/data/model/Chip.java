package inv.feature.qualeno.impl.data.model;

import com.squareup.moshi.Json;

/**
 * A chip of a collection as the server sends it: ChipMapper makes a ChipModel of it (title, type,
 * order).
 */
public final class Chip {
    @Json(name = "title")
    public String name;

    @Json(name = "type")
    public String id;

    @Json(name = "order")
    public int type;
}
