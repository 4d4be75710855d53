/*
 * Receives a purchases-query response through the s_2 interface. It forwards the result, the
 * purchase list and the stored callback to Y9.a when kind is 0 and to Y9.b otherwise.
 */
package ads.dispatch;

import com.inmobi.media.W9;
import com.inmobi.media.Y9;

import java.util.List;

import kotlin.jvm.functions.Function1;

import billing2.i;
import billing2.s_2;

public final class PurchaseQueryCallback implements s_2 {
    public final int kind;
    public final Y9 handler;
    public final Function1 callback;

    /**
     * The callback is accepted as W9 but stored in a Function1 field, so W9 must be assignable to
     * Function1 for this to compile.
     */
    public PurchaseQueryCallback(Y9 handler, W9 callback, int kind) {
        this.kind = kind;
        this.handler = handler;
        this.callback = callback;
    }

    @Override
    public final void onQueryPurchasesResponse(i result, List list) {
        switch (kind) {
            case 0:
                Y9.a(this.handler, this.callback, result, list);
                return;
            default:
                Y9.b(this.handler, this.callback, result, list);
                return;
        }
    }
}
