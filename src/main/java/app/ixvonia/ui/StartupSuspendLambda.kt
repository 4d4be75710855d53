/*
 * Packs several small coroutine bodies into one two-argument SuspendLambda. invoke builds a fresh
 * instance through create and runs invokeSuspend on it, which dispatches on taskId and returns its
 * value at once without suspending. The tasks set userSawIxvoNiaPromo, show a toast, play a sound
 * effect, and convert between exchange-rate response, storage and history types.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.ixvonia.ui

import app.calc.state.ProtoPersistentState
import app.currency.CurrencyRate
import app.currency.CurrencyRates
import app.currency.HistoryEntity
import app.editor.IxvoNiaViewModel
import app.rates.RatesStorage
import com.calculator.ai.scientific.photo.maths.solver.free.R
import com.zenrolio.aicalc.api.openexchange.OpenExchangeResponse
import controller.SoundController
import app.settings.ConverterViewModel
import expression.ExpressionSerializer
import mapping.toHistoryEntity
import money.Currency
import persistence.toEntity
import storage.ExchangeRateEntity
import app.resource.ResourceId
import java.time.Instant
import java.time.ZoneId
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda

// Coroutine bodies selected by taskId; task 0 works on the invocation argument, the others on arg.
class StartupSuspendLambda(
	val taskId: Int,
	val arg: Any?,
	completion: Continuation<Any?>?
) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {

	/**
	 * The incoming result is ignored. Tasks that run only for their effect return Unit explicitly.
	 * Any taskId outside 0 to 8, negative ones included, falls to the last branch, which needs arg
	 * to be CurrencyRates.
	 */
	@Suppress("UNCHECKED_CAST")
	override fun invokeSuspend(result: Result<Any?>): Any? =
		when (taskId) {
			0 -> (arg as ProtoPersistentState).copy(userSawIxvoNiaPromo = true)
			1 -> {
				(arg as ConverterViewModel).toastController
					.show(ResourceId(R.string.localization_no_internet_title))
				Unit
			}
			2 -> {
				(arg as SoundController).audioManager.playSoundEffect(0, -1f)
				Unit
			}
			3 -> (arg as OpenExchangeResponse).run {
				// timestamp is read as epoch seconds and converted in the device's zone, so 60 in
				// a UTC zone gives 1970-01-01T00:01. Each rates entry becomes one CurrencyRate
				// from base to its code.
				val localDateTime = Instant.ofEpochSecond(timestamp).atZone(ZoneId.systemDefault()).toLocalDateTime()
				val list = ArrayList<CurrencyRate>(rates.size)
				for ((code, rate) in rates) {
					val currencyFrom = Currency.parse(base)
					val currencyTo = Currency.parse(code)
					list.add(CurrencyRate(currencyFrom, currencyTo, rate.toDouble()))
				}
				CurrencyRates(localDateTime, list)
			}
			4 -> (arg as ExchangeRateEntity).toHistoryEntity()
			5 -> {
				val item = arg as HistoryEntity
				val expression = ExpressionSerializer.serialize(item.expression)
				// Unlike task 3, this timestamp is stored in epoch milliseconds, so a date of
				// 1970-01-01T00:00:01 in a UTC zone is stored as 1000.
				ExchangeRateEntity(
					value = item.result.toString(),
					timestamp = item.date.atZone(ZoneId.systemDefault()).toInstant().toEpochMilli(),
					expression = expression
				)
			}
			6 -> {
				(arg as () -> Any?).invoke()
				Unit
			}
			7 -> {
				(arg as IxvoNiaViewModel).refreshState()
				Unit
			}
			8 -> (arg as RatesStorage).owner.state.items.snapshot()
			else -> (arg as CurrencyRates).toEntity()
		}

	@Suppress("UNCHECKED_CAST")
	override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> =
		StartupSuspendLambda(taskId, if (taskId == 0) value else arg, completion as Continuation<Any?>) as Continuation<Unit>

	/**
	 * p2 serves as the continuation, and invokeSuspend runs on the new instance straight away.
	 */
	override fun invoke(p1: Any?, p2: Any?): Any? =
		(create(p1, p2 as Continuation<*>) as StartupSuspendLambda).invokeSuspend(Result.success(Unit))
}
