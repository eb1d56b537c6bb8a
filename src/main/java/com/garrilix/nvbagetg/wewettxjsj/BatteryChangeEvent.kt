/*
 * Carries one battery reading to the screens. BatteryViewModel builds it with the two-argument
 * constructor, passing the raw plugged value as conncectType, and fills the rest through setters.
 * Temperature and voltage are kept as decimal text.
 */
package com.garrilix.nvbagetg.wewettxjsj

/**
 * Each constructor sets only the fields it takes. The rest keep null or 0.
 */
class BatteryChangeEvent {
    var batteryTem: String? = null
    var isConnected: Boolean = false
    var conncectType: Int = 0
    var percent: Int = 0
    var batteryHealth: Int = 0
    var technology: String? = null
    var batteryVoltage: String? = null

    constructor()

    constructor(isConnected: Boolean) {
        this.isConnected = isConnected
    }

    constructor(isConnected: Boolean, conncectType: Int) {
        this.isConnected = isConnected
        this.conncectType = conncectType
    }
}
