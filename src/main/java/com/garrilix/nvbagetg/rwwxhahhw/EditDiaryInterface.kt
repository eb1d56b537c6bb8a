/*
 * Implementers receive the kind of change as a plain string, so sender and receiver must agree on
 * its spelling.
 */
package com.garrilix.nvbagetg.rwwxhahhw

/** Told when a note was saved ("add"). */
interface EditDiaryInterface {
    fun edit(type: String)
}
