/*
 * Exposes a Context as a DateFormatProvider and adds no members of its own.
 */
package app.activity

import android.content.Context

class AppContextProvider(
    val context: Context
) : DateFormatProvider
