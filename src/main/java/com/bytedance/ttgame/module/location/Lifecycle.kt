package com.bytedance.ttgame.module.location

import android.app.Application
import com.bytedance.ttgame.framework.module.spi.ModuleContext
import com.bytedance.ttgame.framework.module.spi.ModuleLifecycle
import com.bytedance.ttgame.framework.module.spi.ModuleManager
import com.bytedance.ttgame.module.location.api.ILocationService
import com.bytedance.ttgame.module.location.impl.LocationServiceCom

class Lifecycle : ModuleLifecycle {

    companion object {
        @JvmField
        var moduleContext: ModuleContext? = null
    }

    override fun onInit(subModuleContext: ModuleContext) {
        moduleContext = subModuleContext
        // The cast assumes the registered ILocationService is a LocationServiceCom; any other
        // implementation throws ClassCastException here.
        val locationService = ModuleManager.getService(ILocationService::class.java) as LocationServiceCom
        // Also assumes the module context holds the Application, not an Activity.
        locationService.initLocationSDK(subModuleContext.context as Application)
    }
}
