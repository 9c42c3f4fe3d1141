/*
 * Contract notified of item insertion or deletion, each with a PriorityChain.
 */
package app.gamecenter.listing

import app.launch.PriorityChain

interface TabContainer {
    fun onItemInserted(chain: PriorityChain)
    fun onItemDeleted(chain: PriorityChain)
}
