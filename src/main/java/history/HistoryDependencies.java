/*
 * Plain holder that gathers the history feature's collaborators into one object: the JSON mapper,
 * resources, device info source, ExpandableState, socket streams and HistoryFeatureToggles. Every
 * field is final, so the references are fixed once the object is built.
 */
package history;

import android.content.res.Resources;

import app.portfolio.toggle.ExpandableState;
import app.settings.DeviceInfoSource;
import app.socket.SocketStreams;

import com.fasterxml.jackson.databind.ObjectMapper;

public final class HistoryDependencies {
   public final ObjectMapper mapper;
   public final Resources resources;
   public final DeviceInfoSource config;
   public final ExpandableState toggles;
   public final SocketStreams socketClient;
   public final HistoryFeatureToggles errorReporter;

   public HistoryDependencies(ObjectMapper mapper, Resources resources, DeviceInfoSource config, ExpandableState toggles, SocketStreams socketClient, HistoryFeatureToggles errorReporter) {
      this.mapper = mapper;
      this.resources = resources;
      this.config = config;
      this.toggles = toggles;
      this.socketClient = socketClient;
      this.errorReporter = errorReporter;
   }
}
