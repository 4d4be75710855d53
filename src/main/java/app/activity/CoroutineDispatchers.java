package app.activity;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

/**
 * The coroutine dispatchers the app runs its work on.
 */
public interface CoroutineDispatchers {
    default CoroutineDispatcher getIo() {
        return Dispatchers.getIO();
    }

    default CoroutineDispatcher getDefault() {
        return Dispatchers.getDefault();
    }

    default CoroutineDispatcher getMain() {
        return Dispatchers.getMain();
    }
}
