/*
 * Holds a note, names, a mark, a type, a remark and a time as an observable data-binding model.
 * Most setters notify bound views after they store the new value.
 */
package com.gh.gamecenter.entity

import androidx.annotation.Keep
import androidx.databinding.Bindable
import androidx.databinding.BaseObservable

@Keep
class Temp : BaseObservable() {
    @get:Bindable
    var note: String? = null
        set(value) {
            field = value
            // The field is assigned before notifying, so an observer that re-reads the getter sees
            // the new value.
            notifyPropertyChanged(6)
        }

    @get:Bindable
    var firstName: CharSequence? = ""
        set(value) {
            field = value
            notifyPropertyChanged(4)
        }

    @get:Bindable
    var serverName: CharSequence? = ""
        set(value) {
            field = value
            notifyPropertyChanged(8)
        }

    @get:Bindable
    var dataMark: Int = 0
        set(value) {
            field = value
            notifyPropertyChanged(2)
        }

    /**
     * This is a plain property with no setter hook, so changing it never triggers a binding
     * refresh.
     */
    var type: String? = null

    var remark: String = ""

    @get:Bindable
    var time: Long = 0
        set(value) {
            field = value
            notifyPropertyChanged(9)
        }
}
