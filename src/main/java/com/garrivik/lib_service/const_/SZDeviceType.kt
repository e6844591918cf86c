package com.garrivik.lib_service.const_

/**
 * Printer models; value is the model name the cloud and the printer report (device "model").
 */
enum class SZDeviceType(val value: String) {
    device_5M("Adventurer 5M"),
    device_5MPro("Adventurer 5M Pro"),
    device_AD5M2("AD5X"),
    device_G3U("Guider 3 Ultra"),
    device_M1("Guider 4"),
    device_G4P("Guider 4 Pro"),
    device_A5("AD5"),
    device_U1("Creator 5"),
    device_U1Pro("Creator 5 Pro"),
    device_U1Mini("Creator 5 Mini"),
    device_U2("Creator 5 U2"),
    device_U2Pro("Creator 5 U2 Pro"),
}
