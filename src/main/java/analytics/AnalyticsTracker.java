/*
 * Declares the event-reporting contract that screen code calls with plain string arguments. Its
 * log and track methods take from one to four arguments, and a few end in a boolean flag. No
 * behavior lives here, so what each call records, and how it treats null or empty strings, depends
 * on the implementing class.
 */
package analytics;

public interface AnalyticsTracker {
    void logA(String first, String second, String third);

    void trackA(String value);

    void logB(String first, String second);

    void trackB(String value, boolean flag);

    void logC(String first, String second, String third);

    void trackC(String first, String second, String third);

    void logD(String first, String second);

    void trackD(String first, String second);

    void logE(String first, String second, String third);

    void trackE(String first, String second, String third);

    void trackF(String value);

    void logF(String first, String second, String third);

    void trackG(String first, String second, String third);

    void logG(String first, String second, String third);

    void trackH(String value, boolean flag);

    /**
     * The flag here is a boxed Boolean, so null is a legal argument and implementations must cope
     * with it, unlike the primitive flags of trackB, trackH, logQ, logS and logW.
     */
    void logH(Boolean flag, String first, String second);

    void trackI(String first, String second);

    void logI(String value);

    void trackJ(String first, String second);

    /**
     * Also a boxed Boolean, so a null flag can reach the implementation.
     */
    void logJ(Boolean flag, String value);

    void trackK(String value);

    void logK(String first, String second);

    void trackL(String first, String second);

    void logL(String first, String second);

    void trackM(String first, String second);

    void logM(String first, String second, String third);

    void logN(String first, String second, String third, String fourth);

    void logO(String first, String second);

    void logP(String first, String second);

    void logQ(String first, String second, String third, boolean flag);

    void logR(String first, String second, String third);

    void logS(String first, String second, String third, boolean flag);

    void logT(String first, String second, String third);

    void logU(String value);

    void logV(String first, String second);

    void logW(String value, boolean flag);

    void logX(String first, String second);

    void logY(String first, String second, String third);

    void logZ(String first, String second, String third);
}
