package subscriptionconfig

/**
 * How the plans or the features are laid out.
 */
enum class Orientation { HORIZONTAL, VERTICAL }
