/*
 * Registry subclass with a shared static instance, EMPTY, and no members of its own.
 */
package app.registry;

public final class EmptyRegistry extends Registry {

    public static final EmptyRegistry EMPTY = new EmptyRegistry();

}
