package app.text5

import androidx.compose.ui.text.MultiParagraph
import androidx.compose.ui.text.TextLayoutInput
import androidx.compose.ui.text.style.ResolvedTextDirection

class TextLayoutResult(
        val layoutInput: TextLayoutInput,
        val multiParagraph: MultiParagraph,
        val size: Long
) {

    val firstBaseline: Float = if (multiParagraph.h.isEmpty()) {
        0f
    } else {
        multiParagraph.h[0].a.d()
    }

    val lastBaseline: Float = if (multiParagraph.h.isEmpty()) {
        0f
    } else {
        with(multiParagraph.h.last()) { a.i() + f }
    }

    val placeholderRects: List<y0.d_2?> = multiParagraph.g

    fun getLineStart(lineIndex: Int): Int {
        val multiParagraph = multiParagraph
        multiParagraph.c(lineIndex)
        val paragraphs = multiParagraph.h
        val paragraphInfo = paragraphs[androidx.activity.s_2.v(lineIndex, paragraphs)]
        return paragraphInfo.a.f(lineIndex - paragraphInfo.d) + paragraphInfo.b
    }

    fun getLineEnd(offset: Int): Int {
        val multiParagraph = multiParagraph
        val length = multiParagraph.a.a.length
        val paragraphs = multiParagraph.h
        // Offsets outside the text are clamped to the first or last paragraph
        val paragraphInfo = if (offset >= length) {
            paragraphs[paragraphs.lastIndex]
        } else if (offset < 0) {
            paragraphs[0]
        } else {
            paragraphs[androidx.activity.s_2.u(offset, paragraphs)]
        }
        val start = paragraphInfo.b
        return paragraphInfo.a.j(offset.coerceIn(start, paragraphInfo.c) - start) + paragraphInfo.d
    }

    fun getOffsetForVerticalPosition(vPos: Float): Int {
        val multiParagraph = multiParagraph
        val paragraphs = multiParagraph.h
        val paragraphInfo = if (vPos <= 0) {
            paragraphs[0]
        } else if (vPos >= multiParagraph.e) {
            paragraphs[paragraphs.lastIndex]
        } else {
            paragraphs[androidx.activity.s_2.w(paragraphs, vPos)]
        }
        if (paragraphInfo.c - paragraphInfo.b == 0) {
            return Math.max(0, paragraphInfo.b - 1)
        }

        return paragraphInfo.a.h(vPos - paragraphInfo.f) + paragraphInfo.d
    }

    fun getVerticalPosition(offset: Int): Float {
        val multiParagraph = multiParagraph
        multiParagraph.c(offset)
        val paragraphs = multiParagraph.h
        val paragraphInfo = paragraphs[androidx.activity.s_2.v(offset, paragraphs)]
        return paragraphInfo.a.c(offset - paragraphInfo.d) + paragraphInfo.f
    }

    fun getOffsetForPosition(position: Long): Int {
        val multiParagraph = multiParagraph
        val x = y0.c_2.c(position)
        val y = y0.c_2.d(position)
        val paragraphs = multiParagraph.h
        val paragraphInfo = if (y <= 0) {
            paragraphs[0]
        } else if (y0.c_2.d(position) >= multiParagraph.e) {
            paragraphs[paragraphs.lastIndex]
        } else {
            paragraphs[androidx.activity.s_2.w(paragraphs, y0.c_2.d(position))]
        }
        if (paragraphInfo.c - paragraphInfo.b == 0) {
            return Math.max(0, paragraphInfo.b - 1)
        }
        return paragraphInfo.a.e(dg1.b_2.e(x, y - paragraphInfo.f)) + paragraphInfo.b
    }

    fun getParagraphDirection(offset: Int): ResolvedTextDirection {
        val multiParagraph = multiParagraph
        val intrinsics = multiParagraph.a
        if (offset < 0 || offset > intrinsics.a.a.length) {
            throw IllegalArgumentException("offset(" + offset + ") is out of bounds [0, " + intrinsics.a.length + ']')
        }
        val length = intrinsics.a.length
        val paragraphs = multiParagraph.h
        val paragraphInfo = if (offset == length) {
            paragraphs[paragraphs.lastIndex]
        } else {
            paragraphs[androidx.activity.s_2.u(offset, paragraphs)]
        }
        return paragraphInfo.a.b(offset.coerceIn(paragraphInfo.b, paragraphInfo.c) - paragraphInfo.b)
    }

    fun getHorizontalPosition(lineIndex: Int, visibleEnd: Boolean): Int {
        val multiParagraph = multiParagraph
        multiParagraph.c(lineIndex)
        val paragraphs = multiParagraph.h
        val paragraphInfo = paragraphs[androidx.activity.s_2.v(lineIndex, paragraphs)]
        return paragraphInfo.a.g(lineIndex - paragraphInfo.d, visibleEnd) + paragraphInfo.b
    }


    override fun equals(obj: Any?): Boolean {
        if (this === obj) {
            return true
        }
        if (obj !is TextLayoutResult) {
            return false
        }
        if (this.layoutInput != obj.layoutInput) {
            return false
        }
        if (this.multiParagraph != obj.multiParagraph) {
            return false
        }
        if (!f2.i_2.a(size, obj.size)) {
            return false
        }
        if (this.firstBaseline != obj.firstBaseline) {
            return false
        }
        return if (this.lastBaseline != obj.lastBaseline) {
            false
        } else this.placeholderRects == obj.placeholderRects;
    }

    override fun hashCode(): Int {
        return ((((layoutInput.hashCode() * 31 + multiParagraph.hashCode()) * 31
                + size.hashCode()) * 31
                + this.firstBaseline.hashCode()) * 31
                + this.lastBaseline.hashCode()) * 31 + this.placeholderRects.hashCode()
    }

    override fun toString(): String {
        val sb = StringBuilder("TextLayoutResult(layoutInput=")
        sb.append(layoutInput)
        sb.append(", multiParagraph=")
        sb.append(multiParagraph)
        sb.append(", size=")
        sb.append(f2.i_2.c(size))
        sb.append(", firstBaseline=")
        sb.append(this.firstBaseline)
        sb.append(", lastBaseline=")
        sb.append(this.lastBaseline)
        sb.append(", placeholderRects=")
        sb.append(this.placeholderRects)
        sb.append(')')
        return sb.toString()
    }
}
