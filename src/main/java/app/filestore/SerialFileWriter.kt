/*
 * Serializes each written value with serializer into bufferedSink, which wraps the handle from
 * fileSystem.g(path).
 */
package app.filestore

import m2.WriteScope
import p2.ViewFinder
import qk.MemoryStore
import qk.a0_2
import qk.l_2

public class SerialFileWriter<T : Any>(
    fileSystem: MemoryStore,
    path: a0_2,
    serializer: AudienceGroup<T>,
) : UndoableState<T>(fileSystem, path, serializer), WriteScope<T> {

    override suspend fun write(value: T) {
        throwIfClosed()

        fileSystem.g(path).use { handle ->
            ViewFinder.f(l_2.q(handle)).use { bufferedSink ->
                serializer.c(value, bufferedSink)
                // Flushes the handle before the use blocks close the sink and the handle.
                handle.flush()
            }
        }
    }
}
