/*
 * Callback that receives one composite section at a time to act on.
 */
package order.cache;

import composite.CompositeSection;

public interface SectionHandler {
    void handleSection(CompositeSection.SectionData sectionData);
}
