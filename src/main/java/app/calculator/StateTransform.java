/*
 * Combines a CurrencyRates value with a PersistentState and keeps only the state's
 * CurrenciesState, storing it in the view model before returning it. invoke builds a new instance
 * for each call, holding the persistent state, and runs it synchronously. The rates value is cast
 * but does not reach the result.
 */
package app.calculator;

import app.currency.CurrencyRates;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import sg.n_2;

import app.calc.state.CurrenciesState;
import app.calc.state.PersistentState;

public final class StateTransform extends SuspendLambda implements n_2 {
    public PersistentState input;
    public final CalculatorViewModel owner;

    public StateTransform(CalculatorViewModel calculatorViewModel, Continuation continuation) {
        // Arity 3 covers the two combined values plus the continuation, matching the three
        // parameters of invoke.
        super(3, continuation);
        this.owner = calculatorViewModel;
    }

    @Override
    public final Object invoke(Object obj, Object obj1, Object obj2) {
        CurrencyRates currencyRates = (CurrencyRates) obj;
        PersistentState persistentState = (PersistentState) obj1;
        Continuation continuation = (Continuation) obj2;
        StateTransform stateTransform = new StateTransform(this.owner, continuation);
        stateTransform.input = persistentState;
        return stateTransform.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object object) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(object);
        CurrenciesState currenciesState = this.input.currenciesState;
        // The field is written before the value is returned, so it holds the last CurrenciesState
        // this transform produced.
        this.owner.state = currenciesState;
        return currenciesState;
    }
}
