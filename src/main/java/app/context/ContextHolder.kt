/*
 * Holds a single Context given at construction, exposed read-only.
 */
package app.context

import android.content.Context

class ContextHolder(val context: Context)
