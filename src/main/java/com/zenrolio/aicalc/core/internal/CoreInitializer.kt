/*
 * Runs at app startup through androidx.startup and configures the shared Formatter once, passing a
 * number parser built from the context plus factory references for number and expression
 * formatters.
 */
package com.zenrolio.aicalc.core.internal

import android.content.Context
import androidx.startup.Initializer
import formatting.ExpressionFormatterFactory
import formatting.Formatter
import formatting.NumberFormatterFactory
import parsing.NumberExpressionParserFactory

class CoreInitializer : Initializer<Unit> {
    override fun create(context: Context) {
        Formatter.initialize(
            numberParser = NumberExpressionParserFactory.create(context),
            numberFormatter = NumberFormatterFactory::create,
            expressionFormatter = ExpressionFormatterFactory::create,
        )
    }

    /**
     * Declares no prerequisite initializers.
     */
    override fun dependencies(): List<Class<out Initializer<*>>> {
        return emptyList()
    }
}
