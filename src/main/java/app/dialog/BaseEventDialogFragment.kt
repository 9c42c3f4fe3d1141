package app.dialog

import androidx.fragment.app.DialogFragment

/**
 * Base of the dialogs that record how they are shown and left (MtaEventDialogFragment).
 */
abstract class BaseEventDialogFragment : DialogFragment()
