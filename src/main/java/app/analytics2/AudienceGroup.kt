/*
 * A group's value and its id are both the constant's name, for example "IN_APP".
 */
package app.analytics2

/**
 * The audience group an install reports as its user_group. Only IN_APP is in this tree.
 */
enum class AudienceGroup {
    IN_APP;

    val value: String
        get() = name

    fun groupId(): String = value
}
