/*
 * Holds the suspended state of CurrencyRatesRepository.subscribe. When resumed, invokeSuspend
 * records the result, sets the top bit of label and calls subscribe again with this object so the
 * suspended call continues from there.
 */
package app.calculator;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SubscribeContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final CurrencyRatesRepository owner;

    public SubscribeContinuation(CurrencyRatesRepository currencyRatesRepository, ContinuationImpl continuation) {
        super(continuation);
        this.owner = currencyRatesRepository;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        this.result = object;
        // Marks the call as a resumption of the suspended function.
        this.label |= Integer.MIN_VALUE;
        return this.owner.subscribe(this);
    }
}
