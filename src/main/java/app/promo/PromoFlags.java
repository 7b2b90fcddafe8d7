/*
 * Four independent boolean switches that callers can query in any order.
 */
package app.promo;

public interface PromoFlags {
    boolean isPreviewOnTop();

    boolean isMpSi2Stories();

    boolean isMpSi2StoriesCms();

    boolean isNewPreview();
}
