package cache.timeout;

import java.util.Map;

import app.converter.ObjectSerializer;
import app.coordinator.ConfigCache;
import storage.Storage;

public interface ConfigStore extends Storage, ConfigCache<String> {
    Map loadEntries(ObjectSerializer objectSerializer) throws IllegalStateException;
}
