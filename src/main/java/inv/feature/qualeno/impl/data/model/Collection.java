package inv.feature.qualeno.impl.data.model;

import com.squareup.moshi.Json;

/**
 * One collection of the response, asked for by place or type (RequestCollection); QualeNoMapper
 * makes a QualeNoDomainModel of it.
 */
public final class Collection {
    @Json(name = "type")
    public String name;

    @Json(name = "place")
    public String id;

    @Json(name = "top")
    public Integer sortOrder;

    @Json(name = "data")
    public QualeNoData data;
}
