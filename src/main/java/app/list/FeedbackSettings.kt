/*
 * One read-write flag; implementations decide where it is kept.
 */
package app.list

/**
 * Whether the user already picked an issue on the feedback screen.
 */
interface FeedbackSettings {
    var issueWasSelected: Boolean
}
