package history;

/**
 * The operations history switches, each answered by the remote toggle behind it. The history
 * lists, details, data sources and mappers read them (ErrorReporterImpl implements them).
 */
public interface HistoryFeatureToggles {
    /** Whether deposit and withdrawal rows show their comment. */
    boolean isEnabled();

    boolean isSocketV2Enabled();

    boolean isIpoSpoEnabled();

    boolean isIboEnabled();

    boolean isDepoReportEnabled();

    boolean isDetailsEnabled();

    boolean isDepositoryMeetEnabled();

    boolean isDepositOrWithdrawEnabled();

    boolean useOperationInstrumentInfo();

    boolean isNewTitleEnabled();

    boolean showFullPrecision();

    boolean isRepeatEnabled();

    boolean instrumentVisibilityPermission();

    boolean viewStockProfile();
}
