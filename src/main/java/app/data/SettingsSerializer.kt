/*
 * Plugs the protobuf message into DataStore: reads decode the whole stream with the adapter, and
 * writes encode the message to the stream.
 */
package app.data

import java.io.InputStream
import java.io.OutputStream
import androidx.datastore.core.Serializer

object SettingsSerializer : Serializer<ProtoSettings> {
    /**
     * Rebuilt from Settings.DEFAULT on each access.
     */
    override val defaultValue: ProtoSettings
        get() = SettingsMapper.toProtoSettings(Settings.DEFAULT)

    override suspend fun readFrom(input: InputStream): ProtoSettings {
        return ProtoSettings.ADAPTER.decode(input)
    }

    override suspend fun writeTo(o: ProtoSettings, stream: OutputStream) {
        o.encode(stream)
    }
}
