/*
 * A single-method callback through which the consent flow reports its outcome as a ConsentResult.
 */
package app.consent;

public interface ConsentResultListener {
    void onResult(ConsentResult consentResult);
}
