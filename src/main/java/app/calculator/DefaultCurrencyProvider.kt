/*
 * Chooses a starting currency pair from the device's default locale and writes it into the
 * persisted state as the top and bottom currencies. The locale's own currency goes on top with USD
 * below. USD locales, and locales whose region is missing or unusable, get USD over EUR.
 */
package app.calculator

import java.util.Currency
import java.util.Locale
import kotlin.Pair
import app.calc.state.PersistenceController
import app.calc.state.ProtoPersistentState
import currency.Currency as Currency2
import org.jetbrains.annotations.NotNull

class DefaultCurrencyProvider(
    @NotNull private val persistenceController: PersistenceController,
) : DefaultCurrenciesConfigurator {

    /**
     * Example: region JP gives the code JPY and the pair (JPY, USD), while region US gives (USD,
     * EUR). runCatching and the safe calls turn an invalid region, or a region with no currency,
     * into the USD/EUR fallback.
     */
    fun defaultCurrencyPair(): Pair<Currency2, Currency2> {
        val localeCountry: String? = Locale.getDefault().country
        if (localeCountry.isNullOrEmpty()) {
            return Currency2.USD to Currency2.EUR
        }
        val localeCurrency: String =
            runCatching {
                Currency.getInstance(Locale.Builder().setRegion(localeCountry.uppercase(Locale.ROOT)).build())?.currencyCode?.uppercase(Locale.ROOT)
            }.getOrNull() ?: return Currency2.USD to Currency2.EUR

        if (localeCurrency == "USD") {
            return Currency2.USD to Currency2.EUR
        }
        return Currency2.parse(localeCurrency) to Currency2.USD
    }

    /** Stores the default pair as the top and bottom currencies. */
    override suspend fun define() {
        val (top, bottom) = defaultCurrencyPair()
        // Rebuilds the state through the constructor, copying every field and replacing only the
        // two currency codes. The arguments are positional, so their order must follow the
        // constructor's.
        persistenceController.updateData {
            ProtoPersistentState(
                it.keypadModeId, it.memoryValue, it.trigUnitId, it.secondaryMode, it.userSawIxvoNiaPromo,
                it.calculatorExpression, it.intermediateCalculation, it.selectedCurrencyRowId,
                top.code, bottom.code, it.unknownFields
            )
        }
    }
}
