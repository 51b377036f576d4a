/*
 * Checks StringUtils by exact results: text joins and builders, integer and float scaling, map
 * helpers and a checked list read.
 */
package app.util

import app.common.core.Session
import com.google.android.gms.internal.measurement.zzbl
import com.ironsource.mediationsdk.adunit.b.b_2
import com.ironsource.mediationsdk.adunit.b.d_2
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test

class StringUtilsTest {

    @Test
    fun joinsAndBuilders() {
        assertEquals("-1a3", StringUtils.concatIntStringInt(-1, "a", 3))
        assertEquals("16a3b4", StringUtils.concatIntStringIntStringInt(16, "a", 3, "b", 4))
        assertEquals("x=null", StringUtils.concatStringObject("x=", null))
        assertEquals("Session:Session.", StringUtils.appendClassNames(Session::class.java, StringBuilder(), ":", "."))
        // The builder's earlier content stays, so "pre" leads the result.
        assertEquals("pre1b", StringUtils.appendIntAndString(StringBuilder("pre"), 1, "b"))
        assertEquals("a2c", StringUtils.createBuilderWithInt("a", 2, "c").toString())
        assertEquals(10f, StringUtils.scaleAndOffset(5f, 2f, 3f, 1f))
    }

    @Test
    fun scaleIntAndOffsetMultipliesBeforeDividing() {
        // 7 × 3 = 21, 21 / 2 = 10, plus 1 gives 11. Dividing first would give 7 / 2 = 3, then 3 ×
        // 3 + 1 = 10. A zero divisor throws ArithmeticException from integer division.
        assertEquals(11, StringUtils.scaleIntAndOffset(7, 3, 2, 1))
        assertThrows(ArithmeticException::class.java) { StringUtils.scaleIntAndOffset(7, 3, 0, 1) }
    }

    @Test
    fun mapsAndEntries() {
        assertEquals(hashMapOf("k" to "v"), StringUtils.newSingleEntryMap("k", "v"))
        val key = b_2()
        val map = mutableMapOf<Any, Any>(key to "old")
        StringUtils.putNewEntry(d_2(), 1, 2, map, key)
        // Passes only if the "old" value was replaced, and the stored value equals a freshly
        // computed d_2().a(1, 2).
        assertEquals(mapOf(key to d_2().a(1, 2)), map)
    }

    @Test
    fun getListItemCheckedFailsOnAWrongItemCount() {
        assertEquals("b", StringUtils.getListItemChecked(zzbl.EVENT, 2, listOf("a", "b"), 1))
        assertThrows(IllegalArgumentException::class.java) {
            // Three expected items against a list of two must throw, even though index 1 exists.
            StringUtils.getListItemChecked(zzbl.EVENT, 3, listOf("a", "b"), 1)
        }
    }
}
