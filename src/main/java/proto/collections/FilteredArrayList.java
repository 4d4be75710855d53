/*
 * An ArrayList whose contains, indexOf, lastIndexOf and remove(Object) only act on Result objects.
 * Each of them first checks the argument type and answers false or -1 for anything else, including
 * null, before it delegates to ArrayList. Additions are not filtered by these overrides.
 */
package proto.collections;

import java.util.ArrayList;

import model.Result;

public final class FilteredArrayList extends ArrayList implements FilterableList {
    /**
     * The capacity is passed straight to ArrayList, which throws IllegalArgumentException when it
     * is negative.
     */
    public FilteredArrayList(int i) {
        super(i);
    }

    public final boolean contains(Object obj) {
        if (!(obj instanceof Result)) {
            return false;
        }
        return super.contains((Result) obj);
    }

    public final int indexOf(Object obj) {
        if (!(obj instanceof Result)) {
            return -1;
        }
        return super.indexOf((Result) obj);
    }

    public final int lastIndexOf(Object obj) {
        if (!(obj instanceof Result)) {
            return -1;
        }
        return super.lastIndexOf((Result) obj);
    }

    public final boolean remove(Object obj) {
        if (!(obj instanceof Result)) {
            return false;
        }
        return super.remove((Result) obj);
    }
}
