/*
 * Orders EfsResource items by the priority of their description string, which is looked up by
 * exact, case-sensitive key in the static priorities table. Items with an empty description sort
 * after every other item. Described items whose description is not in the table sort after all
 * listed ones but before empty ones, and ties within either group compare equal.
 */
package ru.melrano.mobile.core.efs.workflow2.widgets.impl.resource.beans;

import java.io.Serializable;
import java.util.Comparator;
import java.util.HashMap;

import strings.StringUtils2;

import ru.melrano.mobile.core.efs.workflow2.widgets.resource.beans.EfsResource;

public final class EfsResourceComparatorImpl implements Comparator<EfsResource>, Serializable {
    // Higher value sorts first; kinds missing from the map go last.
    public static final HashMap<String, Integer> priorities;

    static {
        priorities = new HashMap<>();
        priorities.put("payAccount", -1);
        priorities.put("card", -2);
        priorities.put("account", -3);
        priorities.put("loan", -4);
    }

    @Override
    public int compare(EfsResource o1, EfsResource o2) {
        String descriptor1 = o1.getDescription();
        String descriptor2 = o2.getDescription();

        if (StringUtils2.isEmpty(descriptor1) && StringUtils2.isEmpty(descriptor2)) {
            return 0;
        } else if (StringUtils2.isEmpty(descriptor1)) {
            return 1;
        } else if (StringUtils2.isEmpty(descriptor2)) {
            return -1;
        } else {
            Integer priority1 = priorities.get(descriptor1);
            Integer priority2 = priorities.get(descriptor2);
            if (priority1 == null && priority2 == null) {
                return 0;
            } else if (priority1 == null) {
                return 1;
            } else if (priority2 == null) {
                return -1;
            } else {
                // Subtracting in this order puts the higher value first: payAccount against loan
                // gives -4 - (-1) = -3, so payAccount sorts before loan.
                return priority2 - priority1;
            }
        }
    }
}
