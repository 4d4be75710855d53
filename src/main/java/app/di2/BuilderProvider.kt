/*
 * Supplies AppConfig through the Provider interface, building a fresh instance from a new builder
 * on every get().
 */
package app.di2

import app.net.cache.AppConfig
import inject.Provider

class BuilderProvider : Provider {

    override fun get() = create()

    companion object {
        @JvmStatic
        fun create(): AppConfig {
            val builder = AppConfig.Builder()
            val provider = AppConfig(builder)

            return provider
        }
    }
}
