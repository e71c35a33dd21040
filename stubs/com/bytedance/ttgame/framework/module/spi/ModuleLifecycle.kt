// Stand-in for the SDK's module framework: the start of a module.
package com.bytedance.ttgame.framework.module.spi

interface ModuleLifecycle {
    fun onInit(subModuleContext: ModuleContext)
}
