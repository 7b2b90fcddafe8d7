package app.path

import filepath.Buffer
import filepath.Path2
import okio.ByteString
import okio.ByteString.Companion.encodeUtf8

object PathUtil {
  /** Returns the length of the root of [path], or -1 if it has none. Roots are '/', '\', '\\server' and 'C:\'. */
  fun rootLength(path: Path2): Int {
    if (path.bytes.size == 0) return -1
    if (path.bytes[0] == '/'.code.toByte()) return 1 // Absolute: /

    if (path.bytes[0] == '\\'.code.toByte()) {
      if (path.bytes.size > 2 && path.bytes[1] == '\\'.code.toByte()) {
        // UNC: \\server\share
        val uncRootEnd = path.bytes.indexOf(BACKSLASH, 2)
        // A UNC root with no share separator spans the whole path; for \\srv\share the root length
        // is 5.
        return if (uncRootEnd == -1) path.bytes.size else uncRootEnd
      }
      return 1 // Drive-relative: \
    }
    // A bare C: without a backslash has no root here, though normalize keeps it as drive-relative.
    if (path.bytes.size > 2 && path.bytes[1] == ':'.code.toByte() && path.bytes[2] == '\\'.code.toByte()) {
      // Absolute: C:\
      val c = path.bytes[0].toInt().toChar()
      if (c !in 'a'..'z' && c !in 'A'..'Z') return -1
      return 3
    }
    return -1
  }

  /** Resolves [child] against [base], normalizing the result. */
  fun resolve(
    base: Path2,
    child: Path2,
    normalize: Boolean,
  ): Path2 {
    if (rootLength(child) != -1 || child.volumeLetter() != null) {
      // If the child is absolute (including having a volume letter because that has implicit "\"),
      // we just return it directly.
      return child
    }

    // If either of the paths already use a separator, use that. Otherwise, use the separator of
    // the current system.
    val separator =
      base.findSeparatorIn() ?: child.findSeparatorIn() ?: separatorFor(Path2.separator)

    val baseAndChild =
      Buffer().apply {
        write(base.bytes)
        // An empty base adds no separator, so resolving a against an empty base gives a, not /a.
        if (size > 0L) {
          write(separator)
        }
        write(child.bytes)
      }
    return baseAndChild.normalize(normalize)
  }

  fun Path2.findSeparatorIn(): ByteString? {
    return when {
      // Slash wins when a path contains both separators.
      bytes.indexOf(SLASH) != -1 -> SLASH
      bytes.indexOf(BACKSLASH) != -1 -> BACKSLASH
      else -> null
    }
  }

  /**
   * Reads this buffer as a path, dropping `.` and empty segments and, if [collapse] is set,
   * collapsing `..` segments.
   */
  fun Buffer.normalize(collapse: Boolean): Path2 {
    // Normalization turns all slashes into separators matching the root. We need to use this root
    // both during processing and as the final result (even if non input has a trailing separator),
    // so we memoize it.
    var separator: ByteString? = null

    // Count the number of leading separators on the path. Most paths have 0 or 1.
    var slashCount = 0
    while (true) {
      // The first leading separator fixes the output separator, so \/x counts as two backslash-led
      // separators and is read as UNC.
      if (rangeEquals(0, SLASH) || rangeEquals(0, BACKSLASH)) {
        slashCount++
        val b = readByte()
        if (separator == null) separator = separatorFor(b)
        continue
      }
      break
    }

    // Locate the root. This is short and may end with a volume letter ('C:').
    val out = Buffer()
    // Two or more leading slashes are only UNC with backslashes; //a normalizes to /a.
    val isUnc = slashCount >= 2 && separator == BACKSLASH
    when {
      isUnc -> { // UNC: \\server
        out.write(separator!!)
        out.write(separator)
      }
      slashCount > 0 -> { // Rooted: / or \ or //
        out.write(separator!!)
      }
      else -> { // Rootless: segment\segment
        // Searched before anything is read, so index 2 means the separator right after C:.
        val indexOfSeparator = indexOfAny(SEPARATORS)
        if (separator == null) {
          separator = when (indexOfSeparator) { // default separator is what we see in the input
            -1L -> separatorFor(Path2.separator)
            else -> separatorFor(this[indexOfSeparator])
          }
        }
        // Rootless: drive-relative: C:
        // NOTE: there is a check on separator here because this type of root starts with a volume
        // letter, but it uses a backslash for its "directory". Therefore, if the default separator
        // is a "/", this will not actually be evaluated.
        if (
          separator == BACKSLASH &&
            size >= 2 &&
            this[1] == ':'.code.toByte() &&
            (this[0].toInt().toChar() in 'a'..'z' || this[0].toInt().toChar() in 'A'..'Z')
        ) {
          // Writing from this buffer consumes the drive prefix, so C:\x leaves only x to split.
          if (indexOfSeparator == 2L) {
            out.write(this, 3) // Rooted: C:\
          } else {
            out.write(this, 2) // Rootless: drive-relative: C:
          }
        }
      }
    }

    val hadPrefix = out.size > 0L

    // Split the remaining path so that consecutive separators (e.g. //) are collapsed and
    // unnecessary segments (especially ./ and ../) are handled.
    val segments = mutableListOf<ByteString>()
    while (!exhausted()) {
      val nextSeparator = indexOfAny(SEPARATORS)
      val segment =
        if (nextSeparator == -1L) {
          readByteString() // The rest of the path.
        } else {
          val result = readByteString(nextSeparator)
          readByte() // Skip the separator.
          result
        }
      when {
        // With collapse, a/b/../c gives a/c, ../a keeps its .., and \\srv\..\x gives \\srv\x.
        segment == DOT_DOT ->
          when {
            // '..' directly after the root is the same as the root.
            hadPrefix && segments.isEmpty() -> continue

            // If this is not a collapsing path, treat this ../ as another path segment.
            !collapse -> segments += segment

            // If this isn't relative, we can just skip known segments.
            hadPrefix || segments.isNotEmpty() && segments.last() != DOT_DOT -> {

              // \\server\.. is the same as \\server.
              if (isUnc.not() || segments.size != 1) segments.removeLastOrNull()
            }

            // Can't collapse ../ because the path isn't rooted (e.g. ../folder/).
            else -> segments += segment
          }
        // Empty segments come from doubled or trailing separators, so a//b/ becomes a/b.
        segment == DOT || segment == ByteString.EMPTY -> continue // Relative . path.
        else -> segments += segment // Addition path segment.
      }
    }

    for (i in segments.indices) {
      // Separator is set by now, either from a leading separator or the rootless default.
      if (i > 0) out.write(separator!!)
      out.write(segments[i])
    }

    // Empty input and a path that collapses to nothing, such as a/.., both give a dot.
    if (out.size == 0L) out.write(DOT) // No root or segments means '.'.

    return Path2(out.readByteString())
  }

  /**
   * Throws IllegalArgumentException for any byte other than / or \.
   */
  fun separatorFor(value: Byte): ByteString {
    return when (value) {
      '/'.code.toByte() -> SLASH
      '\\'.code.toByte() -> BACKSLASH
      else -> throw IllegalArgumentException("not a directory separator: $value")
    }
  }

  fun separatorFor(value: String): ByteString {
    return when (value) {
      "/" -> SLASH
      "\\" -> BACKSLASH
      else -> throw IllegalArgumentException("not a directory separator: $value")
    }
  }

  val SLASH = "/".encodeUtf8()
  val BACKSLASH = "\\".encodeUtf8()
  val SEPARATORS = "/\\".encodeUtf8()
  val DOT = ".".encodeUtf8()
  val DOT_DOT = "..".encodeUtf8()
}
