/*
 * Four positions in a group: alone, first, middle or last.
 */
package app.list2

/**
 * Where a list item sits in its group, which decides its corners and divider.
 */
enum class GroupItemType {
    SINGLE_ITEM,
    TOP_GROUP_ITEM,
    INNER_GROUP_ITEM,
    LAST_GROUP_ITEM
}
