/*
 * Names the typefaces that FontLoader.load turns into system faces.
 */
package fonts

/**
 * The typefaces the views ask for.
 */
enum class FontRegistry {
    DEFAULT,
    titleFont,
}
