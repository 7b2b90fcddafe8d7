package filepath

import app.path.PathUtil
import java.io.File
import okio.ByteString

/**
 * Ordering, equality and hashing all use the raw bytes, so "a/b" and "a\b" are different paths.
 */
class Path2(val bytes: ByteString)
    : Comparable<Path2>
{
    /** Returns the name segments of this path, without the root. */
    val segments: ArrayList<ByteString>
        get() = ArrayList<ByteString>().apply {
            // A root length of -1 means no root, so the scan starts at 0. A backslash right after
            // the root is skipped so it does not yield an empty first segment.
            var i = PathUtil.rootLength(this@Path2).let { if (it == -1) 0 else if (it < bytes.g() && bytes.v(it) == '\\'.code.toByte()) 1+it else it }
            
            var segmentStart: Int = i
            
            while (i < bytes.g()) {
                val b = bytes.v(i)
                // Both separators split, and two in a row add a segment for the empty span between
                // them.
                if (b.toInt() == '/'.code.toByte().toInt() || b.toInt() == '\\'.code.toByte().toInt()) {
                    add(bytes.C(segmentStart, i))
                    segmentStart = i + 1
                }
                
                ++i
            }
            
            // Text after the last separator becomes the final segment, while a trailing separator
            // adds nothing more.
            if (segmentStart < bytes.g()) {
                add(bytes.C(segmentStart, bytes.g()))
            }
        }
    
    /**
     * Returns path of the parent of this file. This is done exclusively on the
     * pathname string, without file system queries.
     *
     * Returns null if this file path doesn't have a parent.
     */
    fun parent(): Path2? {
        // ".", "/" and "\" are roots of their own and have no parent.
        if (bytes == PathUtil.DOT || bytes == PathUtil.SLASH || bytes == PathUtil.BACKSLASH) {
            return null
        }
    
        // A path ending in ".." has no parent that can be taken from its name.
        if (bytes.B(bytes.g() - PathUtil.DOT_DOT.a.size, PathUtil.DOT_DOT, PathUtil.DOT_DOT.a.size) &&
            (bytes.g() == 2 ||
             bytes.B(bytes.g() - 3, PathUtil.SLASH, 1) || bytes.B(bytes.g() - 3, PathUtil.BACKSLASH, 1))) {
            return null
        }

        val lastSlashIndex = bytes.z(ByteStringUtil.DEFAULT_FROM_INDEX, PathUtil.SLASH.a)
        val i = if (lastSlashIndex == -1) {
            bytes.z(ByteStringUtil.DEFAULT_FROM_INDEX, PathUtil.BACKSLASH.a)
        } else {
            lastSlashIndex
        }
        
        // A separator at index 2 after a volume letter, as in C:\dir, gives the parent C:\. The
        // drive root C:\ itself has no parent.
        if (i == 2 && volumeLetter() != null) {
            return if (bytes.g() == 3) {
                null
            } else Path2(ByteString.D(bytes, 0, 3, 1)) // Path2 is not at a drive root.
        }

        if (i == 1 && bytes.B(0, PathUtil.BACKSLASH, PathUtil.BACKSLASH.g())) {
            return null // Path2 is a UNC root like \\host and \\host\share.
        }

        // With no separator and no volume letter, as in "a", the parent is ".". A separator at
        // index 0, as in "/a", keeps the root "/".
        if (i != -1 || volumeLetter() == null) {
            return when (i) {
                -1 -> Path2(PathUtil.DOT)
                0 -> Path2(ByteString.D(bytes, 0, 1, 1))
                else -> Path2(ByteString.D(bytes, 0, i, 1))
            }
        }
        
        // The path has a volume letter.
        return if (bytes.g() == 2) {
            null
        } else Path2(ByteString.D(bytes, 0, 2, 1))
    }
    
    /**
     * The child is normalized with the flag off before it is joined onto this path.
     */
    fun resolve(child: String): Path2 {
        val result = Buffer()
            .apply {
                W(0, child.length, child)
            }
        
        return PathUtil.resolve(this,
                                PathUtil.normalize(result, false),
                                false)
    }
    
    companion object
    {
        @JvmStatic
        fun fromString(path: String, normalize: Boolean): Path2 {
            return Buffer().apply {
                W(0, path.length, path)
            }.let { PathUtil.normalize(it, normalize) }
        }

        // File paths are taken as they stand and never normalized.
        fun fromFile(file: File): Path2 = fromString(path = file.toString(), normalize = false)

        // This is the platform separator, while parsing accepts both '/' and '\'.
        val separator = File.separator
    }
    
    /**
     * This is byte order, which agrees with equals and hashCode.
     */
    override fun compareTo(other: Path2): Int = bytes.compareTo(other.bytes)

    override fun equals(other: Any?): Boolean = other is Path2 && other.bytes == this@Path2.bytes

    fun volumeLetter(): Char? {
        // Only the first byte followed by ':' can be a volume letter. The ranges are exactly a..z
        // and A..Z.
        if (ByteString.t(bytes, PathUtil.SLASH) == -1 && bytes.g() >= 2 && bytes.v(1) == ':'.code.toByte()) {
            // A non-ASCII byte is negative and turns into a char outside both ranges.
            val c = bytes.v(0).toInt().toChar()
            if (c in 'a' until '{' || c in 'A' until '[') return c
        }

        return null
    }

    override fun hashCode(): Int = bytes.hashCode()
    
    fun toFile(): File = File(toString())
    
    override fun toString(): String = bytes.G()
}
