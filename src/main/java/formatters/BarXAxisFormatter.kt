package formatters

import oi.b_2

/**
 * Labels a bar chart's x-axis with the bars' positions as whole numbers (the periods' years);
 * positions outside [minX]..[maxX], the padding around the bars, get no label.
 */
class BarXAxisFormatter(private val maxX: Float, private val minX: Float) : b_2 {

    override fun a(value: Float): String =
        if (value < minX || value > maxX) "" else value.toInt().toString()
}
