/*
 * Connects ProtoPersistentState to AndroidX DataStore, which calls readFrom and writeTo on its
 * file and uses defaultValue when no data exists yet.
 */
package app.calc.state

import java.io.InputStream
import java.io.OutputStream
import androidx.datastore.core.Serializer as h1_2

/**
 * Proto alternative of persistent state serialization
 */
object ProtoPersistentStateSerializer: h1_2<ProtoPersistentState> {
    /**
     * Because this is a getter, each access builds a new message from PersistentState.DEFAULT with
     * empty unknown fields.
     */
    override val defaultValue: ProtoPersistentState get() = with(PersistentState.DEFAULT) { ProtoPersistentState(
        keypadModeId = keypadMode.id,
        memoryValue = memoryValue,
        trigUnitId = trigUnit.id,
        secondaryMode = secondaryMode,
        calculatorExpression = calculatorExpression,
        intermediateCalculation = intermediateCalculation,
        userSawIxvoNiaPromo = userSawIxvoNiaPromo,
        selectedCurrencyRowId = currenciesState.selectedRow.id,
        topCurrencyCode = currenciesState.topCurrency.code,
        bottomCurrencyCode = currenciesState.bottomCurrency.code)
    }

    override suspend fun readFrom(input: InputStream): ProtoPersistentState =
        ProtoPersistentState.ADAPTER.decode(input)

    /**
     * Encodes through the same adapter that readFrom decodes with, so default-valued fields are
     * left out of the file.
     */
    override suspend fun writeTo(t: ProtoPersistentState, output: OutputStream) =
        t.encode(output)
}
