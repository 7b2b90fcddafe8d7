/*
 * Supplies a fixed default set of ten FeedSector entries, each pairing a numeric id with a display
 * name, which IndustryStorageAdapter returns as its full sector list. The list keeps the order
 * written, so the ids run 2, 12, 14, 25, 24, 15, 19, 37, 40, 26 rather than in sorted order.
 */
package pelrilin;

import feed.models.FeedSector;

import java.util.List;

import kotlin.collections.CollectionsKt;

/**
 * A single static list built once when the class loads; every getAll call hands out this same
 * instance.
 */
public final class DefaultIndustries {
    // Sectors offered by default, as id and display name
    public static final List<FeedSector> INDUSTRIES = CollectionsKt.listOf(new FeedSector[]{new FeedSector(2,
            "\u0411\u0430\u043d\u043a\u0438"),
            new FeedSector(12,
            "\u041c\u0435\u0442\u0430\u043b\u043b\u0443\u0440\u0433\u0438\u0447\u0435\u0441\u043a\u0438\u0439"),
            new FeedSector(14, "\u041d\u0435\u0444\u0442\u0435\u0433\u0430\u0437\u043e\u0432\u044b\u0439"),
            new FeedSector(25, "\u0422\u0440\u0430\u043d\u0441\u043f\u043e\u0440\u0442"),
            new FeedSector(24, "\u0422\u0435\u0445\u043d\u043e\u043b\u043e\u0433\u0438\u0438"),
            new FeedSector(15,
            "\u041f\u0438\u0449\u0435\u0432\u0430\u044f \u043f\u0440\u043e\u043c\u044b\u0448\u043b\u0435\u043d\u043d\u043e\u0441\u0442\u044c \u0438 \u0441/\u0445"),
            new FeedSector(19, "\u0420\u0438\u0442\u0435\u0439\u043b"),
            new FeedSector(37,
            "\u042d\u043b\u0435\u043a\u0442\u0440\u043e\u044d\u043d\u0435\u0440\u0433\u0435\u0442\u0438\u043a\u0430"),
            new FeedSector(40,
            "\u0425\u0438\u043c\u043f\u0440\u043e\u043c, \u043c\u0438\u043d\u0443\u0434\u043e\u0431\u0440\u0435\u043d\u0438\u044f"),
            new FeedSector(26, "\u0424\u0430\u0440\u043c\u0430\u0446\u0435\u0432\u0442\u0438\u043a\u0430")});
}
