/*
 * Converts a DomainContent config into an InAppUpdate, reading five version values through
 * getConfigValue and the minimum SDK version from the raw config map.
 */
package app.update2;

import inv.feature.inappupdate.api.domain.model.InAppUpdate;

import app.config.DomainContent;

import converter.Converter;

public final class InAppUpdateMapper extends Converter {

    public InAppUpdate toInAppUpdate(DomainContent content) {
        Object sdkValue = content.getConfig().get("artifactMinSdkVersion");
        // A null or non-number value yields null, and intValue truncates a fractional one, so 23.7
        // becomes 23.
        Number minSdkVersion = sdkValue instanceof Number ? (Number) sdkValue : null;
        return new InAppUpdate(
                content.getConfigValue("minAppVersion"),
                content.getConfigValue("infoAppVersion"),
                content.getConfigValue("minOsVersion"),
                content.getConfigValue("actAppVersion"),
                minSdkVersion != null ? Integer.valueOf(minSdkVersion.intValue()) : null,
                content.getConfigValue("artifactMinOsVersion")
        );
    }

    @Override
    public final Object convert(Object o) {
        return toInAppUpdate((DomainContent) o);
    }

}
