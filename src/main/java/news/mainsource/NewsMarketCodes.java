/*
 * Holds a fixed two-element list of string codes, built once when the class loads.
 */
package news.mainsource;

import java.util.List;

import kotlin.collections.CollectionsKt;

/**
 * News source codes.
 * */
public final class NewsMarketCodes {

    public final static List<String> marketCodes = CollectionsKt.listOf("MN", "UR");
}
