/*
 * Holds settings for the monitoring agent: the allowed and excluded host sets and the AgentMode,
 * fixed at construction, plus attributes and callbacks, which stay mutable and are assigned later.
 */
package monitoring.agent;

import com.dynatrace.android.agent.conf.AgentMode;

import util.FragmentResults;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

public final class AgentConfig {
        public final FragmentResults tracker = new FragmentResults();
        public final Set<String> allowedHosts;
        public final Set<String> excludedHosts;
        public final AgentMode mode;

        public HashMap attributes;
        public ApiModule callbacks;


        public AgentConfig(HashSet<String> allowedHosts, HashSet<String> excludedHosts, AgentMode mode) {
            // The given sets are stored by reference, so changes the caller makes to them
            // afterwards show through this object.
            this.allowedHosts = allowedHosts;
            this.excludedHosts = excludedHosts;
            this.mode = mode;
        }
}
