package cache.timeout;

import java.util.Map;

import app.converter.ObjectSerializer;
import storage.ConfigCache;
import storage.Storage;

public interface ConfigStore extends Storage, ConfigCache<String> {
    Map loadEntries(ObjectSerializer objectSerializer) throws IllegalStateException;
}
