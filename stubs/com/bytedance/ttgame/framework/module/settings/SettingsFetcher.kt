// Stand-in for the SDK's settings service: fetches the app settings from the SDK server at
// ChannelConstants.GSDK_SERVER_URL on a background thread and answers on the main thread.
package com.bytedance.ttgame.framework.module.settings

import android.content.Context
import com.bytedance.ttgame.framework.module.network.AppExecutors
import com.bytedance.ttgame.framework.module.network.RetrofitService
import com.bytedance.ttgame.sdk.module.core.internal.ChannelConstants
import org.json.JSONObject

object SettingsFetcher {
    const val PATH = "/gsdk/settings"

    fun with(context: Context?) = Request()

    class Request {
        fun params(params: Map<String, Any>?) = this

        /** Calls back with the settings, or with null when the fetch fails. */
        fun fetch(callback: (Settings?) -> Unit) {
            Thread {
                val settings = try {
                    val answer = RetrofitService.exchange(ChannelConstants.GSDK_SERVER_URL + PATH, null)
                    Settings(JSONObject(answer.body()).getJSONObject("data"))
                } catch (e: Exception) {
                    null
                }
                AppExecutors.getInstance().mainThread().execute { callback(settings) }
            }.start()
        }
    }

    class Settings(private val appSettings: JSONObject) {
        fun getAppSettings() = appSettings
    }
}
