package app.data

import app.activity.CoroutineDispatchers

/**
 * SuspendJob selector 0 switches to dispatchers.io from this repository.
 */
class DataStoreRepository(
    val protoDataStore: m2.j_2<*>,
    val dispatchers: CoroutineDispatchers
) : DataStoreSource
