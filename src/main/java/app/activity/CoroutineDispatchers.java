/*
 * The default methods return the standard kotlinx dispatchers, so an implementer may override any
 * one of them and inherit the rest.
 */
package app.activity;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.MainCoroutineDispatcher;

/**
 * The coroutine dispatchers the app runs its work on.
 */
public interface CoroutineDispatchers {
    /**
     * The shared pool for blocking file and network work.
     */
    default CoroutineDispatcher getIo() {
        return Dispatchers.getIO();
    }

    default CoroutineDispatcher getDefault() {
        return Dispatchers.getDefault();
    }

    default MainCoroutineDispatcher getMain() {
        return Dispatchers.getMain();
    }
}
