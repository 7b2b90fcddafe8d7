/*
 * Builds a fixed set of portfolio texts, links, timings and switches once, in the constructor, by
 * looking up each key in the given PortfolioFeatureFlags and using a built-in default whenever the
 * lookup returns null. All fields are final, so the getters required by BpiConfigSource only
 * return what the constructor chose. Numeric flags go through Long.parseLong, so a present but
 * non-numeric value makes construction throw instead of falling back. The boolean flag falls back
 * to false on anything other than an exact "true" or "false".
 */
package app.config.remote;

import kotlin.text.StringsKt;
import kotlin.time.DurationKt;
import kotlin.time.DurationUnit;

import app.portfolio.flags.PortfolioFeatureFlags;
import config.BpiConfigSource;

public final class BpiRemoteConfig implements BpiConfigSource {

    /**
     * Holds the value produced by DurationKt.toDuration, not a plain count of seconds.
     */
    public final long snackBarRenderTime;

    public final String warningGetPortfolioErrorTitle;

    public final String warningGetPortfolioErrorDescription;

    public final String warningPositionAndPnlError;

    public final String warningPnlError;

    public final String warningSnackBarPositionError;

    public final String warningSnackBarPnlError;

    public final String openIisTitle;

    public final String openIisDescription;

    public final String openIisImageUrl;

    public final String openIisLink;

    public final String openBsTitle;

    public final String openBsDescription;

    public final String openBsImageUrl;

    public final String openBsLink;

    /**
     * A plain number used as read, with no unit conversion, unlike snackBarRenderTime.
     */
    public final long upcomingPaymentsPeriod;

    public final String iisInfoDescription;

    public final boolean firstInvestmentVisible;

    public final String contentBrokerAppVersion;

    public BpiRemoteConfig(PortfolioFeatureFlags flags) {
        // A flag value of "3" replaces this with a 3-second duration; an absent flag keeps 5
        // seconds.
        long defaultRenderTime = DurationKt.toDuration(5, DurationUnit.SECONDS);
        String value = flags.getFeatureValue("snackBarRenderTime");
        if (value != null) {
            // Long.parseLong throws NumberFormatException for text such as "3s" or "", so a
            // malformed flag aborts construction rather than using the default.
            this.snackBarRenderTime = DurationKt.toDuration(Long.parseLong(value), DurationUnit.SECONDS);
        } else {
            this.snackBarRenderTime = defaultRenderTime;
        }
        String string = flags.getFeatureValue("warningGetPortfolioErrorTitle");
        if (string != null) {
            this.warningGetPortfolioErrorTitle = string;
        } else {
            this.warningGetPortfolioErrorTitle = "Портфель не загрузился";
        }
        string = flags.getFeatureValue("warningGetPortfolioErrorDescription");
        if (string != null) {
            this.warningGetPortfolioErrorDescription = string;
        } else {
            this.warningGetPortfolioErrorDescription = "Пожалуйста, попробуйте обновить этот раздел";
        }
        // The key is spelled with upper-case PNL while the field uses Pnl; renaming one side
        // without the other means this flag is no longer found and the default text applies.
        string = flags.getFeatureValue("warningPositionAndPNLError");
        if (string != null) {
            this.warningPositionAndPnlError = string;
        } else {
            this.warningPositionAndPnlError = "Общая стоимость и изменение неточные, так как не у всех активов загрузились цены";
        }
        flags.getFeatureValue("warningPositionError");
        string = flags.getFeatureValue("warningPnlError");
        if (string != null) {
            this.warningPnlError = string;
        } else {
            this.warningPnlError = "Эта сумма неточная, так как не загрузилось изменение цен по некоторым активам";
        }
        string = flags.getFeatureValue("warningSnackBarPositionError");
        if (string != null) {
            this.warningSnackBarPositionError = string;
        } else {
            this.warningSnackBarPositionError = "Не загрузились цены некоторых активов";
        }
        // Same upper-case PNL spelling in the key as the position-and-PnL warning.
        string = flags.getFeatureValue("warningSnackBarPNLError");
        if (string != null) {
            this.warningSnackBarPnlError = string;
        } else {
            this.warningSnackBarPnlError = "Изменения цен по некоторым активам не загрузились";
        }
        string = flags.getFeatureValue("openIisTitle");
        if (string != null) {
            this.openIisTitle = string;
        } else {
            this.openIisTitle = "Откройте ИИС";
        }
        string = flags.getFeatureValue("openIisDescription");
        if (string != null) {
            this.openIisDescription = string;
        } else {
            this.openIisDescription = "Для долгосрочных инвестиций и возвращайте до 52 000 ₽ в год";
        }
        // An absent image URL becomes an empty string rather than a built-in address, so the
        // getter never returns null.
        string = flags.getFeatureValue("openIisImageUrl");
        if (string == null) {
            string = "";
        }
        this.openIisImageUrl = string;
        string = flags.getFeatureValue("openIisLink");
        if (string != null) {
            this.openIisLink = string;
        } else {
            this.openIisLink = "https://online.bank.example/app/brokerage/agreement/short?action=create&from=InvestApp2&IIA=1";
        }
        string = flags.getFeatureValue("openBsTitle");
        if (string != null) {
            this.openBsTitle = string;
        } else {
            this.openBsTitle = "Откройте брокерский счёт";
        }
        string = flags.getFeatureValue("openBsDescription");
        if (string != null) {
            this.openBsDescription = string;
        } else {
            this.openBsDescription = "Для инвестиций на любой срок, пополняйте и выводите деньги без ограничений";
        }
        // Same empty-string fallback as the IIS image URL.
        string = flags.getFeatureValue("openBsImageUrl");
        if (string == null) {
            string = "";
        }
        this.openBsImageUrl = string;
        string = flags.getFeatureValue("openBsLink");
        if (string != null) {
            this.openBsLink = string;
        } else {
            this.openBsLink = "https://online.bank.example/app/brokerage/agreement/short?action=create&from=InvestApp2&IIA=0";
        }
        string = flags.getFeatureValue("upcomingPaymentsPeriod");
        if (string != null) {
            // Parsed without a catch, so non-numeric text throws, while negative or zero numbers
            // are stored unchanged.
            this.upcomingPaymentsPeriod = Long.parseLong(string);
        } else {
            this.upcomingPaymentsPeriod = 60L;
        }
        string = flags.getFeatureValue("iisInfoDescription");
        if (string != null) {
            this.iisInfoDescription = string;
        } else {
            this.iisInfoDescription = "Полные условия обслуживания ИИС [на сайте Примербанка](https://www.bank.example/ru/person/investments/doc)";
        }
        string = flags.getFeatureValue("firstInvestmentVisible");
        if (string != null) {
            // toBooleanStrictOrNull matches only the exact lower-case words: "true" gives true,
            // "false" gives false, and "TRUE" or "yes" give null, which then becomes false.
            Boolean parsed = StringsKt.toBooleanStrictOrNull(string);
            this.firstInvestmentVisible = parsed != null ? parsed : false;
        } else {
            this.firstInvestmentVisible = false;
        }
        string = flags.getFeatureValue("contentBrokerAppVersion");
        if (string != null) {
            this.contentBrokerAppVersion = string;
        } else {
            this.contentBrokerAppVersion = "14.1";
        }
        // The value is parsed but not stored.
        string = flags.getPositionCardVisible();
        if (string != null) {
            Boolean parsed = StringsKt.toBooleanStrictOrNull(string);
            if (parsed != null) {
                parsed.booleanValue();
            }
        }
    }

    @Override
    public final String getContentBrokerAppVersion() {
        return this.contentBrokerAppVersion;
    }

    @Override
    public final String getOpenIisDescription() {
        return this.openIisDescription;
    }

    @Override
    public final String getWarningSnackBarPositionError() {
        return this.warningSnackBarPositionError;
    }

    @Override
    public final String getWarningPositionAndPnlError() {
        return this.warningPositionAndPnlError;
    }

    @Override
    public final String getOpenIisImageUrl() {
        return this.openIisImageUrl;
    }

    @Override
    public final String getOpenBsLink() {
        return this.openBsLink;
    }

    @Override
    public final String getIisInfoDescription() {
        return this.iisInfoDescription;
    }

    @Override
    public final String getOpenBsImageUrl() {
        return this.openBsImageUrl;
    }

    @Override
    public final String getWarningGetPortfolioErrorDescription() {
        return this.warningGetPortfolioErrorDescription;
    }

    @Override
    public final String getWarningGetPortfolioErrorTitle() {
        return this.warningGetPortfolioErrorTitle;
    }

    @Override
    public final String getOpenBsDescription() {
        return this.openBsDescription;
    }

    @Override
    public final String getOpenIisLink() {
        return this.openIisLink;
    }

    @Override
    public final String getWarningSnackBarPnlError() {
        return this.warningSnackBarPnlError;
    }

    /**
     * Returns the raw flag number or 60, whereas getSnackBarRenderTime returns a converted
     * duration.
     */
    @Override
    public final long getUpcomingPaymentsPeriod() {
        return this.upcomingPaymentsPeriod;
    }

    @Override
    public final String getOpenIisTitle() {
        return this.openIisTitle;
    }

    @Override
    public final boolean isFirstInvestmentVisible() {
        return this.firstInvestmentVisible;
    }

    @Override
    public final String getWarningPnlError() {
        return this.warningPnlError;
    }

    @Override
    public final String getOpenBsTitle() {
        return this.openBsTitle;
    }

    @Override
    public final long getSnackBarRenderTime() {
        return this.snackBarRenderTime;
    }
}
