/*
 * Enumerates two source languages, JAVA and KOTLIN, with no other members.
 */
package kotlin.reflect;

public enum SourceLanguage {
    JAVA,
    KOTLIN
}
