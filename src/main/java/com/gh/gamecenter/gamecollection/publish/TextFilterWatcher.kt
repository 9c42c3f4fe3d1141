/*
 * On each edit, collapses runs of newlines in the EditText using RegexUtils, or otherwise
 * collapses runs of spaces. It then puts the cursor back at where the edit began.
 */
package com.gh.gamecenter.gamecollection.publish

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import app.util2.RegexUtils

// Collapses repeated line breaks or repeated spaces while the user types
class TextFilterWatcher(private val editText: EditText) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // Only repeated newlines trigger a change, so a single line break stays. Newline runs take
        // priority over space runs in one call.
        if (RegexUtils.hasRepeatedNewlines(s.toString())) {
            // setText re-enters this watcher with the collapsed text, which is checked again on
            // that pass.
            editText.setText(RegexUtils.collapseNewlines(s.toString()))
            // The cursor is restored to start, the offset where the triggering edit began.
            editText.setSelection(start)
        } else if (RegexUtils.hasRepeatedSpaces(s.toString())) {
            editText.setText(RegexUtils.collapseSpaces(s.toString()))
            editText.setSelection(start)
        }

    }

    override fun afterTextChanged(s: Editable?) {}
}
