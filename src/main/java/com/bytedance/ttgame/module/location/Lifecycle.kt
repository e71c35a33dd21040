/*
 * Hooks the location module into the module framework: onInit stores the given context in a shared
 * static field, then fetches the registered ILocationService and starts its SDK with the
 * application.
 */
package com.bytedance.ttgame.module.location

import android.app.Application
import com.bytedance.ttgame.framework.module.spi.ModuleContext
import com.bytedance.ttgame.framework.module.spi.ModuleLifecycle
import com.bytedance.ttgame.framework.module.spi.ModuleManager
import com.bytedance.ttgame.module.location.api.ILocationService

class Lifecycle : ModuleLifecycle {

    companion object {
        @JvmField
        var moduleContext: ModuleContext? = null
    }

    override fun onInit(subModuleContext: ModuleContext) {
        moduleContext = subModuleContext
        // Assumes an ILocationService is registered.
        val locationService = ModuleManager.getService(ILocationService::class.java)!!
        // The context must be an Application, or this cast throws.
        locationService.initLocationSDK(subModuleContext.context as Application)
    }
}
