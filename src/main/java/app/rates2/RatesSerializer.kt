/*
 * Serializer for a DataStore that holds a single ProtoCurrencyRates message, using the message's
 * protobuf adapter.
 */
package app.rates2

import androidx.datastore.core.Serializer
import java.io.InputStream
import java.io.OutputStream

/**
 * Reads and writes the stored rates (rates.pb) as one ProtoCurrencyRates message.
 */
object RatesSerializer : Serializer<ProtoCurrencyRates> {
    /**
     * DataStore uses this when no file exists yet; a new empty message is built on each read.
     */
    override val defaultValue: ProtoCurrencyRates get() = ProtoCurrencyRates()

    override suspend fun readFrom(input: InputStream): ProtoCurrencyRates =
        ProtoCurrencyRates.ADAPTER.decode(input)

    override suspend fun writeTo(t: ProtoCurrencyRates, output: OutputStream) =
        t.encode(output)
}
