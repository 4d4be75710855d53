/*
 * Maps a stored string back to the AudienceGroup with that value, falling back to IN_APP when none
 * matches.
 */
package app.analytics2

object AudienceGroups {
    fun fromValue(value: String): AudienceGroup =
        AudienceGroup.entries.find { it.value == value } ?: AudienceGroup.IN_APP
}
