/*
 * Implements the demo-mode contract with three injected collaborators. Enabling marks the
 * expandable state as expanded and then pauses the session. The query reads a toggle named by
 * TOGGLE_NAME from the static-config domain of the availability policy. Within this class the
 * query reads nothing that enableDemoMode writes, so its answer comes only from the policy config.
 */
package app.demo.mode;

import org.jetbrains.annotations.NotNull;

import app.config.availability.AvailabilityProvider;

import app.portfolio.toggle.ExpandableState;

import app.session.SessionManager2;

import app.config.DomainName;
import app.config.ToggleConfig;

public final class DemoModeToggleImpl implements DemoModeToggle {

    @NotNull
    public final ExpandableState preferences;
    @NotNull
    public final AvailabilityProvider settingsProvider;
    @NotNull
    public final SessionManager2 sessionController;

    private static final String TOGGLE_NAME = "Demo mode";

    public DemoModeToggleImpl(
            @NotNull AvailabilityProvider settingsProvider,
            @NotNull ExpandableState preferences,
            @NotNull SessionManager2 sessionController
    ) {
        this.settingsProvider = settingsProvider;
        this.preferences = preferences;
        this.sessionController = sessionController;
    }

    @Override
    public void enableDemoMode() {
        preferences.setExpanded(true);
        sessionController.pause();
    }

    @Override
    public boolean isDemoModeEnabled() {
        // Looks up the static-config domain by its key; a missing domain gives null and ends at
        // the false fallback.
        var staticConfig =
                settingsProvider.getPolicy().getDomainsMap().get(DomainName.Companion.getSTATIC_CONFIG());

        if (staticConfig != null) {
            if (staticConfig.getToggles() != null) {
                // The toggle map is keyed by the display-name constant and the value is cast to
                // ToggleConfig; a value of another type throws ClassCastException.
                var toggle = (ToggleConfig) staticConfig.getToggles().get(TOGGLE_NAME);
                if (toggle != null) {

                    return toggle.resolveEnabled();
                }
            }
        }

        // Reached when the domain, its toggle map or the named toggle is absent, so demo mode is
        // off by default.
        return false;
    }
}
