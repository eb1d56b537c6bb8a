/*
 * Stand-in for the ad SDK's MUtil (not served): a random whole number from min to max.
 */
package com.windmill.sdk.utils

import kotlin.random.Random

object MUtil {
    @JvmStatic
    fun getRandom(min: Int, max: Int): Int = Random.nextInt(min, max + 1)
}
