/*
 * Holds the context, optional name, callback and two flags used to open a database. The values are
 * set directly through the constructor or assembled by the builder, whose build checks them first.
 */
package sqlite

import android.content.Context

class DatabaseConfiguration {
    constructor(
        context: Context,
        name: String?,
        callback: DatabaseCallback,
        useNoBackupDirectory: Boolean = false,
        allowDataLoss: Boolean = false
    ) {
        this.context = context
        this.name = name
        this.callback = callback
        this.useNoBackupDirectory = useNoBackupDirectory
        this.allowDataLoss = allowDataLoss
    }

    val context: Context
    val name: String?
    val callback: DatabaseCallback
    val useNoBackupDirectory: Boolean
    val allowDataLoss: Boolean

    internal companion object DatabaseConfigurationCompanion {

        fun builder(context: Context): DatabaseConfigurationBuilder
            = DatabaseConfigurationBuilder(context)
    }

    open class DatabaseConfigurationBuilder internal constructor(
        val context: Context
    ) {
        var name: String? = null
        var callback: DatabaseCallback? = null
        var useNoBackupDirectory = false

        /**
         * Throws IllegalArgumentException when no callback is set, or when useNoBackupDirectory is
         * true and the name is null or empty (for example ""). allowDataLoss is not passed, so it
         * keeps its default of false.
         */
        fun build(): DatabaseConfiguration {
            if (callback == null) {
                throw IllegalArgumentException(
                    "Must set a callback to create the configuration."
                )
            }
            require(!(useNoBackupDirectory && (name == null || name!!.isEmpty()))) {
                "Must set a non-null database name to a configuration that uses the" +
                        " no backup directory."
            }
            return DatabaseConfiguration(context, name, callback!!, useNoBackupDirectory)
        }
    }
}
