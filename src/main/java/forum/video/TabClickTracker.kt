package forum.video

import app.analytics3.EventTracker2

object TabClickTracker : (Int) -> Unit {

    // tab 0 is the detail tab, any other is the comment tab
    override fun invoke(tab: Int) {
        // Anything other than 0, even a negative value, counts as the comment tab.
        if (tab == 0) {
            EventTracker2.trackEventBbsOnly("click_detail_tab")
        } else {
            EventTracker2.trackEventBbsOnly("click_comment_tab")
        }
    }
}
