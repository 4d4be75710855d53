package app.util

import android.content.Context
import android.content.res.Configuration

/** Whether the context's configuration is in landscape. */
fun isLandscape(context: Context): Boolean =
    context.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
