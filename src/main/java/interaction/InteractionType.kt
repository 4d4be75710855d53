/*
 * Holds two values the interaction dialog switches on to pick its container.
 */
package interaction

/**
 * How the interaction dialog presents its content: a centred dialog or a bottom sheet.
 */
enum class InteractionType {
    DIALOG,
    SHEET
}
