/*
 * Checks location permissions and, when any is missing, asks for them through
 * ProxyPermissionActivity, which reports back via a ResultReceiver sent in the intent. Both paths
 * end in a PermissionCallback, which gets true and null on full grant, or false and the first
 * refused permission.
 */
package com.bytedance.ttgame.module.location.impl.permission

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.ResultReceiver
import com.bytedance.ttgame.framework.module.util.PermissionUtil
import com.bytedance.ttgame.module.location.impl.LocationServiceCom
import timber.log.Timber

object LocationPermissionUtil {

    fun checkAndRequest(activity: Activity, permissions: Array<String>, callback: (result: Boolean, permission:String?) -> Unit) {
        LocationServiceCom.logUtil.log("checkAndRequest", "checkAndRequest:$permissions")
        val permissionCallback = PermissionCallback(callback)
        // When all permissions are already granted, the callback runs at once on the calling
        // thread and no activity starts.
        if (PermissionUtil.hasPermissions(activity, permissions)) {
            permissionCallback.notifyResult(true, null)
        } else {
            // Request permission.
            Timber.tag(LocationServiceCom.TAG).v("Location: prepare to request permission.")
            val intent = Intent(activity, ProxyPermissionActivity::class.java)
            val resultReceiver = LocationPermissionReceiver(permissions, permissionCallback)
            intent.putExtra("permissions", permissions)
            intent.putExtra("result_receiver", resultReceiver)
            activity.startActivity(intent)
        }
    }

    /**
     * Results are posted through a handler on the main looper, so onReceiveResult and the callback
     * run on the main thread.
     */
    internal class LocationPermissionReceiver(val mPermissions: Array<String>, val callback: (result: Boolean, permission:String?) -> Unit) :
            ResultReceiver(Handler(Looper.getMainLooper())) {

        override fun onReceiveResult(resultCode: Int, resultData: Bundle) {
            // A result with any other code is ignored, and the callback is not invoked for it.
            if (resultCode == 10011) {
                for (permission in mPermissions) {
                    // A permission missing from resultData reads as 0, which is the value of
                    // PERMISSION_GRANTED, so it counts as granted.
                    val result = resultData.getInt(permission)
                    if (result != PackageManager.PERMISSION_GRANTED) {
                        Timber.tag(LocationServiceCom.TAG).v("Location: doesn't grant $permission permission")
                        callback(false, permission)
                        return
                    }
                }

                callback(true, null)
            }
        }
    }
}
