// Stands in for simple-stack's History (com.zhuinden.simplestack.History); written from this app's
// callers: History.of(key), History.builderFrom(keys) and the Builder's add/removeLast/removeUntil/build.
package com.zhuinden.simplestack;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * An immutable list of navigation keys, bottom first; the last key is the screen on top.
 */
public final class History<T> extends AbstractList<T> {

    private final List<T> keys;

    private History(List<T> keys) {
        this.keys = Collections.unmodifiableList(new ArrayList<>(keys));
    }

    @SafeVarargs
    public static <T> History<T> of(T... keys) {
        return new History<>(Arrays.asList(keys));
    }

    @SuppressWarnings("unchecked")
    static <T> History<T> from(List<?> keys) {
        return new History<>((List<T>) keys);
    }

    /** A builder that starts as a copy of the given keys. */
    public static Builder builderFrom(List<?> keys) {
        return new Builder(keys);
    }

    @Override
    public T get(int index) {
        return keys.get(index);
    }

    @Override
    public int size() {
        return keys.size();
    }

    /** A mutable copy of a history, turned back into a History by build(). */
    public static final class Builder {

        private final ArrayList<Object> keys;

        private Builder(List<?> keys) {
            this.keys = new ArrayList<>(keys);
        }

        public Builder add(Object key) {
            keys.add(key);
            return this;
        }

        /** Removes the top key. */
        public Builder removeLast() {
            if (keys.isEmpty()) {
                throw new IllegalStateException("Cannot remove from an empty history");
            }
            keys.remove(keys.size() - 1);
            return this;
        }

        /** Removes keys from the top until the given key is the top one. */
        public Builder removeUntil(Object key) {
            if (!keys.contains(key)) {
                throw new IllegalArgumentException("Key " + key + " is not in the history " + keys);
            }
            while (!keys.get(keys.size() - 1).equals(key)) {
                keys.remove(keys.size() - 1);
            }
            return this;
        }

        public History<Object> build() {
            return new History<>(keys);
        }
    }
}
