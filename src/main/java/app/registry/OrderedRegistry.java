/*
 * Holds its entries in a LinkedHashMap, so iteration follows insertion order.
 */
package app.registry;

import java.util.LinkedHashMap;

public final class OrderedRegistry {

    public final LinkedHashMap entries = new LinkedHashMap<>();

}
