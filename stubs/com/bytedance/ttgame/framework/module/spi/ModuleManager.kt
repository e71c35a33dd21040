// Stand-in for the SDK's module framework: the services that the host registers, by type.
package com.bytedance.ttgame.framework.module.spi

object ModuleManager {
    private val services = HashMap<Class<*>, Any>()

    fun <T : Any> registerService(type: Class<T>, service: T) {
        services[type] = service
    }

    fun <T> getService(type: Class<T>): T? = type.cast(services[type])
}
