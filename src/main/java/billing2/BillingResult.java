/*
 * Pairs a numeric response code with a debug message, and toString renders both with the code
 * passed through zze.zzi.
 */
package billing2;

import com.google.android.gms.internal.play_billing.zze;

import common.BillingResultBuilder;
import util.StringFormatter;

public final class BillingResult {
    public int responseCode;
    public String debugMessage;

    public static BillingResultBuilder newBuilder() {
        // The builder starts with a non-null debug message.
        BillingResultBuilder billingResultBuilder = new BillingResultBuilder(0);
        billingResultBuilder.debugMessage = "";
        return billingResultBuilder;
    }

    @Override
    public final String toString() {
        return StringFormatter.concat("Response Code: ", zze.zzi(this.responseCode), ", Debug Message: ", this.debugMessage);
    }
}
