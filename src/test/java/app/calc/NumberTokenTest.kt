/*
 * Checks that NumberToken's display groups integer digits in threes with commas, writes a negative
 * value with the Unicode minus sign and keeps a trailing decimal point, that backspace regroups
 * the edited digits, and that reading display leaves equality and hashing unchanged.
 */
package app.calc

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class NumberTokenTest {

    @Test
    fun displayGroupsDigitsAndUsesTheMinusSign() {
        assertEquals("1,234,567", NumberToken("1234567").display)
        assertEquals("\u22121,234.5", NumberToken("-1234.5").display)
        assertEquals("12,345.", NumberToken("12345.").display)
    }

    @Test
    fun backspaceReformatsTheEditedNumber() {
        val token = NumberToken("12345")
        assertEquals("12,345", token.display)
        // After backspace(4) the five digits become four, so the text is expected to regroup as
        // "1,234".
        token.backspace(4)
        assertEquals("1,234", token.display)
    }

    @Test
    fun equalTokensHashAlikeBeforeAndAfterTheirDisplay() {
        val token = NumberToken("12")
        val tokens = hashSetOf(token)
        // Display is read after the token went into the set, so the lookups show that computing it
        // keeps the hash the set stored.
        token.display
        assertTrue(token in tokens)
        assertTrue(NumberToken("12") in tokens)
    }
}
