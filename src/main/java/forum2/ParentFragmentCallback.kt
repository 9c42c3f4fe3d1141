package forum2

/**
 * What a forum content list asks of the page that holds it: whether pull-to-refresh may start
 * (the list is at its top) and that a refresh has ended.
 */
interface ParentFragmentCallback {

    fun setQuestionButtonEnabled(enable: Boolean)

    fun stopRefresh()
}
