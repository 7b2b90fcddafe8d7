package depository;

/**
 * The depository's feature flags for corporate actions: reports, buybacks and meetings, each
 * answered by the remote toggle behind it.
 */
public interface BuybackFlags {

    boolean isVelnoTroReportsEnabled();

    boolean isHistoryMelteNorBuybackEnabled();

    boolean isVelnoTroReportsDateEnabled();

    boolean isVelnoTroReportsPayoutEnabled();

    boolean isVelnoTroMeetEnabled();

    boolean isVelnoTroReportsPeriodEnabled();

    boolean isVelnoTroBuybackEnabled();
}
