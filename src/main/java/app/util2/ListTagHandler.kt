package app.util2

import android.text.Editable
import android.text.Html
import org.xml.sax.XMLReader

/**
 * Shows the list tags that Html.fromHtml leaves out: each <li> on its own line, "• " before items of
 * a <ul> and "1. ", "2. " ... before items of an <ol>. Lists renamed by String.wrapListTags (which
 * the system parser would otherwise handle itself) come here as WRAPPED_UL, WRAPPED_OL, WRAPPED_LI.
 */
class ListTagHandler : Html.TagHandler {

    /** For each open list: -1 for a <ul>, else the number of the last <ol> item. */
    private val lists = ArrayList<Int>()

    override fun handleTag(opening: Boolean, tag: String, output: Editable, xmlReader: XMLReader) {
        when (tag.lowercase()) {
            "ul", WRAPPED_UL -> if (opening) lists.add(-1) else lists.removeLastOrNull()
            "ol", WRAPPED_OL -> if (opening) lists.add(0) else lists.removeLastOrNull()
            "li", WRAPPED_LI -> if (opening) {
                if (output.isNotEmpty() && output[output.length - 1] != '\n') output.append('\n')
                val last = lists.lastIndex
                if (last >= 0 && lists[last] >= 0) {
                    lists[last] = lists[last] + 1
                    output.append("${lists[last]}. ")
                } else {
                    output.append("• ")
                }
            } else if (output.isNotEmpty() && output[output.length - 1] != '\n') {
                output.append('\n')
            }
        }
    }

    companion object {
        const val WRAPPED_UL = "wrapped_ul"
        const val WRAPPED_OL = "wrapped_ol"
        const val WRAPPED_LI = "wrapped_li"
    }
}
