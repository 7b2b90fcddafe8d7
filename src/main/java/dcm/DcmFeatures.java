/*
 * Contract for the Dcm feature: five on/off switches plus a string option looked up by key.
 */
package dcm;

public interface DcmFeatures {
    String getOption(String key);

    boolean isBaseEnabled();

    boolean isDeeplinkToDetailsEntryPointEnabled();

    boolean isDeeplinkToListEntryPointEnabled();

    boolean isDeeplinkToOrderIboEnabled();

    boolean isIncludeIisEnabled();
}
