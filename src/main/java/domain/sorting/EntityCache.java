/*
 * Pairs a resource text store with an empty, insertion-ordered map created fresh for each
 * instance.
 */
package domain.sorting;

import app.resources.ResourceText;

import java.util.LinkedHashMap;

public final class EntityCache {
   public final ResourceText store;
   public final LinkedHashMap cache;

   public EntityCache(ResourceText store) {
      this.store = store;
      this.cache = new LinkedHashMap<>();
   }
}
