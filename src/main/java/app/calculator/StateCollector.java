/*
 * Each instance handles one emitted value. create copies the lambda with that value in value, and
 * invoke runs the copy synchronously. Kinds 0 and 1 overwrite rates, lastUpdate or settings on the
 * view model directly. Kind 2 merges a ScreenState into the view model's uiState holder inside a
 * retry loop. No branch suspends, so every call returns Unit.
 */
package app.calculator;

import app.currency.CurrencyRates;

import currencyconverter.UiState;

import app.data.Settings2;

import java.time.LocalDateTime;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import oj.v1;

// Copies rates, settings or screen state updates into the view model, selected by kind.
public final class StateCollector extends SuspendLambda implements Function2 {
    public Object value;
    /**
     * 0 expects CurrencyRates, 1 expects Settings2, and any other value expects ScreenState. The
     * casts in invoke throw ClassCastException if the emitted value has a different type.
     */
    public final int kind;
    public final CalculatorViewModel owner;

    public StateCollector(CalculatorViewModel calculatorViewModel, Continuation continuation, int kind) {
        super(2, continuation);
        this.kind = kind;
        this.owner = calculatorViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        switch (this.kind) {
            case 0: {
                StateCollector stateCollector = new StateCollector(this.owner, continuation, 0);
                stateCollector.value = obj;
                return stateCollector;
            }
            case 1: {
                StateCollector stateCollector = new StateCollector(this.owner, continuation, 1);
                stateCollector.value = obj;
                return stateCollector;
            }
            default: {
                StateCollector stateCollector = new StateCollector(this.owner, continuation, 2);
                stateCollector.value = obj;
                return stateCollector;
            }
        }
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        switch (this.kind) {
            case 0:
                return ((StateCollector) create((CurrencyRates) obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
            case 1:
                return ((StateCollector) create((Settings2) obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
            default:
                return ((StateCollector) create((ScreenState) obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
        }
    }

    @Override
    public final Object invokeSuspend(Object object) {
        CalculatorViewModel owner = this.owner;
        switch (this.kind) {
            case 0: {
                CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(object);
                CurrencyRates currencyRates = (CurrencyRates) this.value;
                LocalDateTime timestamp = currencyRates.timestamp;
                // Both fields come from the same CurrencyRates object, so lastUpdate always
                // describes the rates written with it.
                owner.rates = currencyRates.rates;
                owner.lastUpdate = timestamp;
                return Unit.INSTANCE;
            }
            case 1: {
                CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(object);
                owner.settings = (Settings2) this.value;
                return Unit.INSTANCE;
            }
            default: {
                CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(object);
                ScreenState screenState = (ScreenState) this.value;
                v1 uiState = owner.uiState;
                Object current;
                // Retry until the state update is applied atomically.
                while (!uiState.f(current = uiState.getValue(), UiState.copy((UiState) current, null, null, screenState, null, null, null, 59))) {}
                return Unit.INSTANCE;
            }
        }
    }
}
