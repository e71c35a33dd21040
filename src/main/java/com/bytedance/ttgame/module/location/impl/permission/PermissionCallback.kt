/*
 * Wraps a permission result callback so each result is logged before being passed on; because it
 * is itself a function type, it can be used wherever the plain callback is expected.
 */
package com.bytedance.ttgame.module.location.impl.permission

import com.bytedance.ttgame.module.location.impl.LocationServiceCom

internal class PermissionCallback(private val callback: (result: Boolean, permission:String?) -> Unit) : (Boolean, String?) -> Unit {

    override fun invoke(result: Boolean, permission:String?) {
        notifyResult(result, permission)
    }

    fun notifyResult(result: Boolean, permission: String?) {
        LocationServiceCom.logUtil.log("checkAndRequest", "grant: $result  permissions: $permission")
        callback(result, permission)
    }
}
