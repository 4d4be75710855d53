/*
 * Keeps one shared manager for converting tokens to and from JSON, and other instances act as
 * product-query builders or billing setup listeners. The two untyped slots are cast to whatever
 * the called method expects, so each instance must be filled for the one role it serves.
 * getInstance stores a JsonFactory and a converter cache. getClient fills that cache with a
 * ResultConverter, which parseItems and toJsonString then use.
 */
package app.billing3

import app.billing.GooglePlayInAppStore
import app.calc.NumberToken
import app.calc.Token
import billing.purchase.PurchaseError
import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.QueryProductDetailsParams
import kotlinx.coroutines.CancellableContinuation

// The two slots hold, depending on use: the JSON factory and the converter cache,
// the product id and product type, or the store and the setup continuation.
class BillingManager(
    @JvmField var first: Any?,
    @JvmField var second: Any?
) : BillingClientStateListener {

    constructor() : this(null, null)

    companion object {
        // Volatile so that the unlocked null check in getInstance sees a fully built manager
        // published by another thread.
        @Volatile
        @JvmField
        var instance: BillingManager? = null

        @JvmStatic
        fun getInstance(): BillingManager {
            // Double-checked locking: the second check inside the lock stops two racing threads
            // from each creating a manager.
            if (instance == null) {
                synchronized(BillingManager::class.java) {
                    if (instance == null) {
                        val manager = BillingManager()
                        // Both slots are set before the manager is published, so getClient can
                        // cast them without further checks.
                        manager.first = JsonFactory()
                        manager.second = HashMap<Int, ConverterBase>()
                        instance = manager
                    }
                }
            }
            return instance!!
        }

        @JvmStatic
        fun parseItems(
            input: String
        ): ArrayList<Token> {
            // Throws a ClassCastException unless the cached client is a ResultConverter, which is
            // what getClient creates.
            val bridge = getInstance().getClient() as ResultConverter
            val tokens = ArrayList<Token>()
            try {
                val parsed = bridge.factory.parseArray(input).array
                for (i in 0 until parsed.length()) {
                    val jsonObject = JsonFactory.JsonObjectNode(parsed.getJSONObject(i), 0)
                    // Elements carrying raw data become converted results, and the rest become
                    // number tokens built from their "input" field.
                    if (jsonObject.hasRaw()) {
                        tokens.add(ResultConverter.parseResult(jsonObject))
                    } else {
                        val value = jsonObject.getValue("input")
                        tokens.add(NumberToken(value))
                    }
                }
            } catch (e: Exception) {
                // Any failure discards the tokens parsed so far and yields an empty list, never a
                // partial one.
                e.printStackTrace()
                return ArrayList<Token>()
            }
            return tokens
        }

        @JvmStatic
        fun toJsonString(
            tokens: Iterable<Token>
        ): String {
            val bridge = getInstance().getClient() as ResultConverter
            try {
                val outputJsArray = bridge.factory.createArray().array
                for (token in tokens) {
                    val mappedNode = JsonFactory.JsonObjectNode.unwrap(bridge.toNode(token) as JsonFactory.JsonObjectNode)
                    outputJsArray.put(mappedNode)
                }
                return outputJsArray.toString()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // Reached only after an exception, so an empty string means conversion failed; an
            // empty token list still yields an empty JSON array.
            return ""
        }
    }

    fun build(): QueryProductDetailsParams.Product {
        // This check runs before the null checks, so a "first_party" type is rejected even when a
        // product id is present.
        if ("first_party" == second as String?) {
            throw IllegalArgumentException("Serialized doc id must be provided for first party products.")
        }
        if (first as String? == null) {
            throw IllegalArgumentException("Product id must be provided.")
        }
        if (second as String? == null) {
            throw IllegalArgumentException("Product type must be provided.")
        }
        return QueryProductDetailsParams.Product(first as String, second as String)
    }

    fun getClient(): ConverterBase {
        // Key 1 is the only entry this code fills, so every call after the first returns the same
        // converter.
        val key = 1
        @Suppress("UNCHECKED_CAST")
        val clients = second as HashMap<Int, ConverterBase>
        var resultCopy: ConverterBase? = clients[key]
        if (resultCopy == null) {
            resultCopy = ResultConverter(first as JsonFactory)
            clients[key] = resultCopy
        }
        return resultCopy
    }

    override fun onBillingServiceDisconnected() {
        GooglePlayInAppStore.logDebug("Disconnected from service")
    }

    override fun onBillingSetupFinished(result: BillingResult) {
        @Suppress("UNCHECKED_CAST")
        val setupWaiter = second as CancellableContinuation<Boolean>
        val store = first as GooglePlayInAppStore
        val resultCode = result.responseCode
        // Any code other than 0 reports a connection failure to the store's listener and is
        // logged, but the waiter below is still resumed.
        if (resultCode != 0) {
            store.inAppPurchaseClientListener.onPurchaseError(
                    PurchaseError.FailedToConnect,
                    "Failed to connect", false)

            GooglePlayInAppStore.log("onBillingSetupFinished() got unknown resultCode: " + result.responseCode)
        }
        // Only a still-active waiter is resumed, so a callback after cancellation or an earlier
        // resume is dropped; the waiter gets true only for OK.
        if (setupWaiter.isActive) {
            val connected = result.responseCode == BillingResponseCode.OK
            setupWaiter.resumeWith(Result.success(connected))
        }
    }
}
