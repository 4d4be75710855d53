/*
 * One shared instance of an f_2 implementation that adds no members.
 */
package app.coroutines;

import kotlin.coroutines.f_2;

public final class NoopContext implements f_2 {

    public static final NoopContext instance = new NoopContext();
}
