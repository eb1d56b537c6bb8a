/*
 * Stand-in for the ad service's switches (com.androidx.basis.BasisTask). No ad service is linked,
 * so full-screen ads are always off and the flows go straight on.
 */
package com.androidx.basis

object BasisTask {
    @JvmStatic
    fun isTotalWOnoff(): Boolean = false

    @JvmStatic
    fun isInsideLOnoff(): Boolean = false
}
