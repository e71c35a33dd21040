package com.bytedance.ttgame.module.location.impl.permission

import android.app.Activity
import android.os.Bundle
import android.os.ResultReceiver

/**
 * Asks Android for the permissions in its intent, sends each one's grant result to the caller's
 * receiver with code 10011, and finishes.
 */
class ProxyPermissionActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The !! throws when the intent lacks the permissions array.
        requestPermissions(intent.getStringArrayExtra("permissions")!!, 10011)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        val result = Bundle()
        // Results are keyed by permission name, not by position.
        permissions.forEachIndexed { i, permission -> result.putInt(permission, grantResults[i]) }
        @Suppress("DEPRECATION")
        intent.getParcelableExtra<ResultReceiver>("result_receiver")?.send(10011, result)
        finish()
    }
}
