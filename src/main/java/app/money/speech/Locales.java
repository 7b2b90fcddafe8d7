package app.money.speech;

import java.util.Locale;

public final class Locales {

    /**
     * Locale lowercases the language, so this is the plain "ru" locale.
     */
    public static final Locale RU_LOCALE = new Locale("RU");
    public static final Locale EN_LOCALE = Locale.ENGLISH;
}
