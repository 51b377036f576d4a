/*
 * Gathers stateless helpers that join values into strings or StringBuilders, log or report the
 * result, or do small arithmetic and container setup. The object has no fields, so no call depends
 * on an earlier one. Helpers given a StringBuilder append to the caller's builder, and those that
 * return a string return the builder's whole contents, not just the part they added. A few helpers
 * call into CommonHelpers first and only then build their value, so that side effect happens on
 * every call.
 */
package app.util

import android.util.Pair
import android.util.SparseArray
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.common.core.CommonHelpers
import app.common.core.MessageFactory
import app.common.core.Session
import com.google.android.gms.internal.measurement.zzbl
import com.inmobi.media.fv
import com.inmobi.media.gv
import com.ironsource.mediationsdk.adunit.b.b_2
import com.ironsource.mediationsdk.adunit.b.d_2
import com.ironsource.mediationsdk.logger.IronLog
import com.ironsource.sdk.utils.Logger
import kotlin.jvm.internal.Ref
import org.json.JSONException
import org.xmlpull.v1.XmlPullParser
import java.util.Date

object StringUtils {
  /**
   * Joins the three parts with no separator and logs the result at info level under tag.
   */
  fun logInfo(s1: String, s2: String, s3: String, tag: String) {
        Logger.i(tag, "$s1$s2$s3")
    }

  /**
   * The builder's full contents are logged, so any earlier text in sb is logged again, and sb
   * stays changed for the caller.
   */
  fun appendAndLogVerbose(sb: StringBuilder, s: String, logger: IronLog) {
        sb.append(s)
        logger.verbose(sb.toString())
    }

  fun appendTwoAndLogVerbose(sb: StringBuilder, s1: String, s2: String, logger: IronLog) {
        sb.append(s1)
        sb.append(s2)
        logger.verbose(sb.toString())
    }

  /**
   * Returns nothing, so the caller reads the result from sb.
   */
  fun appendFourStrings(sb: StringBuilder, s1: String, s2: String, s3: String, s4: String) {
        sb.append(s1)
        sb.append(s2)
        sb.append(s3)
        sb.append(s4)
    }

  fun reportJsonException(e: JSONException, reporter: fv) {
        reporter.a(gv(e))
    }

  /**
   * The refresh runs on every call, before the new Session is built and separately from it.
   */
  fun createDefaultSession(): Session {
        CommonHelpers.current().state().refresh()
        return Session()
    }

  /**
   * The count check runs before indexing. Only the list itself checks index, so an index out of
   * range throws IndexOutOfBoundsException.
   */
  fun getListItemChecked(tag: zzbl, itemCount: Int, items: List<Any?>, index: Int): Any? {
        CommonHelpers.checkArgumentCount(tag.name, itemCount, items)
        return items[index]
    }

  fun concatIntStringInt(i1: Int, s: String, i2: Int): String {
        // For example, (16, "a", 3) gives "16a3".
        return StringBuilder().append(i1).append(s).append(i2).toString()
    }

  /**
   * For example, (1, "-", 2, "-", 3) gives "1-2-3".
   */
  fun concatIntStringIntStringInt(i1: Int, s1: String, i2: Int, s2: String, i3: Int): String {
        return StringBuilder().append(i1).append(s1).append(i2).append(s2).append(i3).toString()
    }

  /**
   * Adds a leading space and then the view, its adapter, its layout manager and its context. A
   * missing adapter or layout manager appears as "null".
   */
  fun appendRecyclerViewInfo(recyclerView: RecyclerView, sb: StringBuilder): String {
        sb.append(" $recyclerView, adapter:${recyclerView.adapter}, layout:${recyclerView.layoutManager}, context:${recyclerView.context}")
        return sb.toString()
    }

  /**
   * Writes the simple class name twice: name, s1, name, s2. For String with "(" and ")", this
   * gives "String(String)".
   */
  fun appendClassNames(cls: Class<*>, sb: StringBuilder, s1: String, s2: String): String {
        sb.append(cls.simpleName)
        sb.append(s1)
        sb.append(cls.simpleName)
        sb.append(s2)
        return sb.toString()
    }

  /**
   * Moves value so that origin maps to offset and then scales it. For example, 5, 2, 3, 1 gives (5
   * - 2) * 3 + 1 = 10.
   */
  fun scaleAndOffset(value: Float, origin: Float, scale: Float, offset: Float): Float {
        return (value - origin) * scale + offset
    }

  fun scaleIntAndOffset(value: Int, multiplier: Int, divisor: Int, offset: Int): Int {
        // Multiplies before the integer division, so 7, 3, 2, 1 gives 21 / 2 + 1 = 11. A divisor of
        // 0 throws ArithmeticException, and a large product wraps.
        return value * multiplier / divisor + offset
    }

  fun concatStringInt(s: String, i: Int): String {
        return s + i
    }

  fun concatStringLong(s: String, value: Long): String {
        return s + value
    }

  fun concatStringFragmentString(s1: String, obj: Fragment, s2: String): String {
        return "$s1$obj$s2"
    }

  /**
   * A null obj is written as "null" and does not throw.
   */
  fun concatStringObject(s: String, obj: Any?): String {
        return s + obj
    }

  fun concatStrings(c: String, b: String): String {
        return c + b
    }

  fun concatThreeStrings(a: String, b: String, c: String): String {
        return a + b + c
    }

  fun appendIntAndString(sb: StringBuilder, i: Int, b: String): String {
        sb.append(i)
        sb.append(b)
        return sb.toString()
    }

  fun appendTwoStrings(sb: StringBuilder, a: String, b: String): String {
        sb.append(a)
        sb.append(b)
        return sb.toString()
    }

  fun appendThreeStrings(sb: StringBuilder, a: String, b: String, c: String): String {
        sb.append(a)
        sb.append(b)
        sb.append(c)
        return sb.toString()
    }

  fun appendFourStringsToBuilder(sb: StringBuilder, a: String, b: String, c: String, d: String): String {
        sb.append(a)
        sb.append(b)
        sb.append(c)
        sb.append(d)
        return sb.toString()
    }

  /**
   * Here multiplier is added and offset multiplies. "a" hashes to 97, so ("a", 1, 2) gives (97 +
   * 1) * 2 = 196. An overflow wraps with no error.
   */
  fun hashCodeScaled(s: String, multiplier: Int, offset: Int): Int {
        return (s.hashCode() + multiplier) * offset
    }

  /**
   * The parser's own description of where it stands is placed before s.
   */
  fun appendParserPosition(parser: XmlPullParser, sb: StringBuilder, s: String): String {
        sb.append(parser.positionDescription)
        sb.append(s)
        return sb.toString()
    }

  fun createBuilder(s: String): StringBuilder {
        return StringBuilder().append(s)
    }

  fun createBuilderWithInt(s1: String, s2: Int, s3: String): StringBuilder {
        return StringBuilder().append(s1).append(s2).append(s3)
    }

  fun createBuilderWithTwo(s1: String, s2: String): StringBuilder {
        return StringBuilder().append(s1).append(s2)
    }

  fun createBuilderWithThree(s1: String, s2: String, s3: String): StringBuilder {
        return StringBuilder().append(s1).append(s2).append(s3)
    }

  /**
   * Returns a new mutable map, so callers may add more entries.
   */
  fun newSingleEntryMap(key: String, value: String): HashMap<String, String> {
        val hashMap = HashMap<String, String>()
        hashMap[key] = value
        return hashMap
    }

  /**
   * The result check runs first. The returned IntRef starts at 0, whatever container holds.
   */
  fun newIntRef(container: Any?): Ref.IntRef {
        CommonHelpers.checkResult(container)
        return Ref.IntRef()
    }

  /**
   * The returned ObjectRef starts with a null element.
   */
  fun newObjectRef(container: Any?): Ref.ObjectRef<Any?> {
        CommonHelpers.checkResult(container)
        return Ref.ObjectRef()
    }

  /**
   * The flag is stored on flagSession before a message is created from messageSession and sent, so
   * the flag stays set even if create or send throws.
   */
  fun runAndNotify(flagSession: Session, id: String, enabled: Boolean, factory: MessageFactory, messageSession: Session) {
        CommonHelpers.putBoolean(flagSession, id, enabled)
        factory.create(messageSession).send()
    }

  /**
   * The entry is stored under key2, and key and value go only to the factory. Any entry already
   * under key2 is replaced.
   */
  fun putNewEntry(entryFactory: d_2, key: Int, value: Int, map: MutableMap<Any, Any>, key2: b_2) {
        map[key2] = entryFactory.a(key, value)
    }

  /**
   * Reads the same wall clock as System.currentTimeMillis, through a new Date.
   */
  fun currentTimeMillis(): Long {
        return Date().getTime()
    }

  fun reportException(e: Exception, reporter: fv) {
        reporter.a(gv(e))
    }

  /**
   * SparseArray.put replaces any pair already stored at key.
   */
  fun putPair(first: String, second: String, array: SparseArray<Pair<String, String>>, key: Int) {
        array.put(key, Pair(first, second))
    }
}
