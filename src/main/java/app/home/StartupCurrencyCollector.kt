package app.home

import app.calc.state.CurrenciesState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/** Configures the default currencies when the persisted ones are still the default, then emits once. */
internal fun HomeViewModel.startupCurrencyFlow(): Flow<Unit> = flow {
  // Default state is taken as meaning nothing was restored from storage.
  val isNotRestored = persistenceController.readFirst().currenciesState == CurrenciesState.DEFAULT
  if (isNotRestored) {
    defaultCurrenciesConfigurator.define()
  }
  // Emits exactly once, after any setup, so collectors can wait on completion.
  emit(Unit)
}
