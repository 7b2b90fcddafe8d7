/*
 * Builds the ApplicationRequest that tags outgoing feedback events with a platform name and a
 * version, and a feature flag on platformChecker decides which pair is used.
 */
package app.feedback.mapper;

import app.version.AppVersion;
import inv.feature.sbercmsservice.impl.data.requests.feedback.ApplicationRequest;
import calsanor.CalsaNorFlags;

import converter.Converter;

public final class ApplicationRequestConverter
        extends Converter<String, ApplicationRequest> {
    public final CalsaNorFlags platformChecker;
    public final AppVersion strings;

    public ApplicationRequestConverter(CalsaNorFlags platformChecker, AppVersion strings) {
        this.platformChecker = platformChecker;
        this.strings = strings;
    }

    @Override
    public final ApplicationRequest convert(String str) {

        // When the flag is on, the platform is "SI_Android" and the version comes from
        // strings.getName(), so the passed str is ignored. When it is off, the platform is
        // "Android" and str is used unchanged.
        return new ApplicationRequest(
                platformChecker.isMpSi2VersionForContentEnabled() ? "SI_Android" : "Android",
                platformChecker.isMpSi2VersionForContentEnabled() ? strings.getName() : str
        );
    }
}
