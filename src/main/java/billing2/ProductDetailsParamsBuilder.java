/*
 * One class plays three roles, chosen by the constructor: a builder for ProductDetailsParams, a
 * BillingLogger, and a holder of a BillingResult with a list. The two Object fields change type
 * with the role, so every cast in a method assumes the matching constructor was used. In the
 * logger role, each event is wrapped in a zzlk message together with the stored zzku context and
 * handed to the LoggerClient. Every Throwable is caught and reported through zze.zzm, so logging
 * never throws to its caller.
 */
package billing2;

import android.content.Context;
import android.text.TextUtils;

import com.google.android.datatransport.Encoding;
import com.google.android.datatransport.cct.CCTDestination;
import com.google.android.datatransport.runtime.TransportRuntime;
import com.google.android.gms.internal.play_billing.zzbe;
import com.google.android.gms.internal.play_billing.zze;
import com.google.android.gms.internal.play_billing.zzfv;
import com.google.android.gms.internal.play_billing.zzjz;
import com.google.android.gms.internal.play_billing.zzkd;
import com.google.android.gms.internal.play_billing.zzks;
import com.google.android.gms.internal.play_billing.zzku;
import com.google.android.gms.internal.play_billing.zzli;
import com.google.android.gms.internal.play_billing.zzlk;
import com.google.android.gms.internal.play_billing.zzlq;

import java.util.ArrayList;

import logging.LoggerClient;

public final class ProductDetailsParamsBuilder implements BillingLogger {
    // Also holds the zzku logging context when this instance is used as a logger.
    public Object productDetails = null;
    // Also holds the LoggerClient when this instance is used as a logger.
    public Object offerToken;

    public ProductDetailsParamsBuilder() {
    }

    /**
     * When the product carries autopay details with a non-null offer token, that token is taken
     * over. A later setOfferToken call replaces it.
     */
    public final void setProductDetails(ProductDetails productDetails) {
        this.productDetails = productDetails;
        if (productDetails.getAutoPayDetails() != null) {
            productDetails.getAutoPayDetails().getClass();
            String str = productDetails.getAutoPayDetails().offerToken;
            if (str != null) {
                this.offerToken = str;
            }
        }
    }

    public final void setOfferToken(String str) {
        // TextUtils.isEmpty is true for null as well, so a null token is also rejected.
        if (!TextUtils.isEmpty(str)) {
            this.offerToken = str;
        } else {
            throw new IllegalArgumentException("offerToken can not be empty");
        }
    }

    public final ProductDetailsParams build() {
        zzbe.zzc((ProductDetails) this.productDetails, "ProductDetails is required for constructing ProductDetailsParams.");
        // The offer token is checked only when subscriptionOffers is non-null, so products without
        // subscription offers can be built without a token.
        if (((ProductDetails) this.productDetails).subscriptionOffers != null) {
            zzbe.zzc((String) this.offerToken, "offerToken is required for constructing ProductDetailsParams for subscriptions.");
        }
        return new ProductDetailsParams(this);
    }

    public ProductDetailsParamsBuilder(Context context, zzku zzkuVar) {
        LoggerClient loggerClient = new LoggerClient();
        // A failure while initialising the transport marks the client disabled rather than
        // propagating, so construction always completes.
        try {
            TransportRuntime.initialize(context);
            final TransportRuntime transportRuntime = TransportRuntime.getInstance();
            CCTDestination cCTDestination = CCTDestination.INSTANCE;
            loggerClient.transport = transportRuntime.newFactory(cCTDestination).getTransport("PLAY_BILLING_LIBRARY", zzlk.class, Encoding.of("proto"), zzfv::zzh);
        } catch (Throwable unused) {
            loggerClient.disabled = true;
        }
        // Stored after the try block, so the logger is kept whether or not transport setup
        // succeeded.
        this.offerToken = loggerClient;
        this.productDetails = zzkuVar;
    }

    @Override // BillingLogger
    public final void logEvent(zzjz zzjzVar) {
        // Null events are dropped silently.
        if (zzjzVar == null) {
            return;
        }
        try {
            zzli zzc = zzlk.zzc();
            zzc.zzo((zzku) this.productDetails);
            zzc.zza(zzjzVar);
            ((LoggerClient) this.offerToken).log((zzlk) zzc.zzf());
        } catch (Throwable th) {
            zze.zzm("BillingLogger", "Unable to log.", th);
        }
    }

    @Override // BillingLogger
    public final void logEventWithCode(zzjz zzjzVar, int i) {
        try {
            // The stored context is rebuilt with code i and saved before logging, so this event
            // and every later one from this instance carry that code. If any step throws, the old
            // context stays in place and nothing is logged.
            zzks zzksVar = (zzks) ((zzku) this.productDetails).zzn();
            zzksVar.zza(i);
            this.productDetails = (zzku) zzksVar.zzf();
            logEvent(zzjzVar);
        } catch (Throwable th) {
            zze.zzm("BillingLogger", "Unable to log.", th);
        }
    }

    @Override // BillingLogger
    public final void logEventDetails(zzkd zzkdVar) {
        // Null details are dropped silently.
        if (zzkdVar == null) {
            return;
        }
        try {
            zzli zzc = zzlk.zzc();
            zzc.zzo((zzku) this.productDetails);
            zzc.zzm(zzkdVar);
            ((LoggerClient) this.offerToken).log((zzlk) zzc.zzf());
        } catch (Throwable th) {
            zze.zzm("BillingLogger", "Unable to log.", th);
        }
    }

    @Override // BillingLogger
    public final void logEventDetailsWithCode(zzkd zzkdVar, int i) {
        try {
            // Same context update as in logEventWithCode, followed by logging the details.
            zzks zzksVar = (zzks) ((zzku) this.productDetails).zzn();
            zzksVar.zza(i);
            this.productDetails = (zzku) zzksVar.zzf();
            logEventDetails(zzkdVar);
        } catch (Throwable th) {
            zze.zzm("BillingLogger", "Unable to log.", th);
        }
    }

    @Override // BillingLogger
    public final void logEventLog(zzlq zzlqVar) {
        // Unlike the other log methods, a null zzlqVar is not filtered here; it goes to zzp, and
        // any resulting exception is caught below.
        try {
            LoggerClient loggerClient = (LoggerClient) this.offerToken;
            zzli zzc = zzlk.zzc();
            zzc.zzo((zzku) this.productDetails);
            zzc.zzp(zzlqVar);
            loggerClient.log((zzlk) zzc.zzf());
        } catch (Throwable th) {
            zze.zzm("BillingLogger", "Unable to log.", th);
        }
    }

    /**
     * Result role: the list goes in productDetails and the BillingResult in offerToken.
     */
    public ProductDetailsParamsBuilder(BillingResult billingResult, ArrayList arrayList) {
        this.productDetails = arrayList;
        this.offerToken = billingResult;
    }
}
