package app.prireren.client

import android.content.Context

/**
 * Declares PrireRenRequestHandler but adds no members of its own here.
 */
class PrireRenClient(
    private val context: Context
) : PrireRenRequestHandler {


}
