package app.money.speech;

import java.util.Locale;

public final class Locales {

    /**
     * Locale lowercases the language, so this is the plain "ru" locale.
     */
    public static final Locale RU_LOCALE = new Locale("RU");
    public static final Locale EN_LOCALE = Locale.ENGLISH;

    /** The locale that amounts are shown in wherever no other is asked for. */
    public static final Locale DEFAULT = RU_LOCALE;
}
