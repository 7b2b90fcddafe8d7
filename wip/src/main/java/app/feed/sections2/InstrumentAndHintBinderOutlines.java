package app.feed.sections2;

import inv.feature.feed.composite.api.composite.model.section.InstrumentContentItemSection;
import inv.feature.feed.composite.impl.presentation.renderer.InstrumentContentItemFragmentDelegate;

/**
 * Moved unchanged out of app/feed/sections2/InstrumentAndHintBinder.java: case 0, since no built or goal file constructs them.
 * Each goes back when its constructing screen comes in.
 */
final class InstrumentAndHintBinderOutlines {
    void onClick(Object target, int caseIndex) {
        switch (caseIndex) {
            // case 0
            case 0:
                InstrumentContentItemSection instrumentContentItemSection = (InstrumentContentItemSection) section;
                // The instrument delegate gets the section content when it is built, while the
                // list delegate gets no section data.
                host.attachDelegate(instrumentContentItemSection.id, new InstrumentContentItemFragmentDelegate(host, container, instrumentContentItemSection.content));
                break;
        }
    }
}
