/*
 * Builds suspending reducers that turn one CurrenciesState into the next. Kind 0 puts a currency
 * pair fixed at construction into the state. Any other kind applies a currency picked from a list:
 * the list screen's key decides which side it replaces, and picking the currency already on the
 * other side swaps the two. create copies the lambda with the incoming state in value, and invoke
 * runs that copy straight away without suspending.
 */
package app.calculator;

import app.currency.ui.CurrencyItem;

import kotlin.NoWhenBranchMatchedException;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import money.Currency2;

import app.settings2.CurrencyListViewModel;

import app.calc.state.CurrenciesState;

public final class ReduceContinuation extends SuspendLambda implements Function2 {
    public Object value;
    /**
     * Kind 0 expects two Currency2 values in first and second; any other kind expects a
     * CurrencyListViewModel and a CurrencyItem, and create and invokeSuspend cast them that way.
     */
    public final int kind;
    public final Object first;
    public final Object second;

    public ReduceContinuation(Object first, Object second, Continuation continuation, int kind) {
        super(2, continuation);
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        switch (this.kind) {
            case 0: {
                ReduceContinuation reduceContinuation = new ReduceContinuation((Currency2) this.first, (Currency2) this.second, continuation, 0);
                reduceContinuation.value = obj;
                return reduceContinuation;
            }
            default: {
                ReduceContinuation reduceContinuation2 = new ReduceContinuation((CurrencyListViewModel) this.first, (CurrencyItem) this.second, continuation, 1);
                reduceContinuation2.value = obj;
                return reduceContinuation2;
            }
        }
    }

    @Override
    public final Object invoke(Object obj, Object obj1) {
        CurrenciesState currenciesState = (CurrenciesState) obj;
        Continuation continuation = (Continuation) obj1;
        switch (this.kind) {
            case 0:
                return ((ReduceContinuation) create(currenciesState, continuation)).invokeSuspend(Unit.INSTANCE);
            default:
                return ((ReduceContinuation) create(currenciesState, continuation)).invokeSuspend(Unit.INSTANCE);
        }
    }

    @Override
    public final Object invokeSuspend(Object object) {
        switch (this.kind) {
            case 0: {
                CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(object);
                // The last argument of copy is a mask of fields to keep from the old state. Mask 1
                // keeps only the first field, so the second and third fields take first and
                // second.
                return CurrenciesState.copy((CurrenciesState) this.value, null, (Currency2) this.first, (Currency2) this.second, 1);
            }
            default: {
                CurrencyItem currencyItem = (CurrencyItem) this.second;
                CoroutineSingletons coroutineSingletons2 = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(object);
                CurrenciesState currenciesState = (CurrenciesState) this.value;
                // Ordinal 0 edits the second field and ordinal 1 the third. Mask 5 (binary 101)
                // keeps the first and third fields, and mask 3 (binary 011) keeps the first and
                // second, so only one field takes the picked currency. Any other ordinal throws
                // NoWhenBranchMatchedException.
                int ordinal = ((CurrencyListViewModel) this.first).screenKey.ordinal();
                if (ordinal == 0) {
                    // Picking the currency already held by the other side calls copy with mask 1
                    // and the two fields exchanged, so the pair is swapped and the two sides never
                    // end up equal.
                    return currencyItem.currency == currenciesState.bottomCurrency ? CurrenciesState.copy(currenciesState, null, currenciesState.bottomCurrency, currenciesState.topCurrency, 1) : CurrenciesState.copy(currenciesState, null, currencyItem.currency, null, 5);
                }
                if (ordinal == 1) {
                    return currencyItem.currency == currenciesState.topCurrency ? CurrenciesState.copy(currenciesState, null, currenciesState.bottomCurrency, currenciesState.topCurrency, 1) : CurrenciesState.copy(currenciesState, null, null, currencyItem.currency, 3);
                }
                throw new NoWhenBranchMatchedException();
            }
        }
    }
}
