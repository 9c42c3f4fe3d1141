/*
 * On each edit, strips all newlines from the EditText, or otherwise collapses repeated spaces
 * using RegexUtils. It then returns the cursor to where the edit began.
 */
package com.gh.gamecenter.gamecollection.publish

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import app.util2.RegexUtils

// Removes line breaks and collapses repeated spaces while the user types
class SingleLineTextWatcher(private val editText: EditText) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // Newlines are checked first, and spaces are checked only when no newline is present, so
        // one call applies a single kind of cleanup.
        if (s?.contains("\n") == true) {
            // setText fires this watcher again with the cleaned text, so any leftover space runs
            // are handled on that pass.
            editText.setText(s.toString().replace("\n", ""))
            // setText moves the cursor, so it is set back to start; for example, pasting a line
            // break at 0 leaves the cursor at 0.
            editText.setSelection(start)
        } else if (RegexUtils.hasRepeatedSpaces(s.toString())) {
            editText.setText(RegexUtils.collapseSpaces(s.toString()))
            editText.setSelection(start)
        }
    }

    override fun afterTextChanged(s: Editable?) {

    }
}
