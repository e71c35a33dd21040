// Stand-in for the SDK's module framework: what it hands a module at start.
package com.bytedance.ttgame.framework.module.spi

import android.content.Context

class ModuleContext(val context: Context)
