/*
 * Contract for styling one stack card from its position and the layout manager's state.
 */
package app.ui.stack

import android.view.View
import com.gh.gamecenter.common.view.stacklayoutmanager2.StackLayoutManagerV2

interface StackItemTransformer {
    fun transform(child: View, position: Int, layoutManager: StackLayoutManagerV2)
}
