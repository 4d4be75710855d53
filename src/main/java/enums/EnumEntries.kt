/*
 * A read-only list of the constants of one enum type.
 */
package enums

interface EnumEntries<E : Enum<E>> : List<E>
