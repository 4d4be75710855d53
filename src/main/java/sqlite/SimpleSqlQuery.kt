/*
 * Carries a SQL string with optional positional arguments and binds those arguments to a statement
 * according to each value's runtime type.
 */
package sqlite

class SimpleSqlQuery(
    override val sql: String,
    private val bindArgs: Array<Any?>?
) : SqliteQuery {

    constructor(query: String) : this(query, null)

    override fun bindTo(statement: Statement) = SimpleSqlQueryCompanion.bind(statement, bindArgs)

    internal companion object SimpleSqlQueryCompanion {
        // A null array binds nothing. Otherwise each element goes to the 1-based parameter
        // index+1: Float is widened to double, Int, Short and Byte are widened to long, and
        // Boolean is stored as 1 or 0. For arrayOf("a", 5, true), this binds string "a" at 1, long
        // 5 at 2 and long 1 at 3. Any other type, such as a List, throws IllegalArgumentException.
        fun bind(statement: Statement, bindArgs: Array<Any?>?) {
            if (bindArgs == null) return
            for (index in bindArgs.indices) {
                when (val argument = bindArgs[index]) {
                    null -> statement.bindNull(index + 1)
                    is ByteArray -> statement.bindBlob(index + 1, argument)
                    is Float -> statement.bindDouble(index + 1, argument.toDouble())
                    is Double -> statement.bindDouble(index + 1, argument)
                    is Long -> statement.bindLong(index + 1, argument)
                    is Int -> statement.bindLong(index + 1, argument.toLong())
                    is Short -> statement.bindLong(index + 1, argument.toLong())
                    is Byte -> statement.bindLong(index + 1, argument.toLong())
                    is String -> statement.bindString(index + 1, argument)
                    is Boolean -> statement.bindLong(index + 1, (if (argument) 1L else 0L))
                    else -> throw IllegalArgumentException(
                        "Cannot bind $argument at index ${
                            index + 1
                        } Supported types: Null, ByteArray, Float, Double, Long, Int, Short, Byte, String"
                    )
                }
            }
        }
    }

}
