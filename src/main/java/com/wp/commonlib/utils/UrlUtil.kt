package com.wp.commonlib.utils

import android.net.Uri
import com.wp.commonlib.resp.KeyValueEntity

object UrlUtil {
    /**
     * Sets each key to its value in the query of url: a key already there is replaced, a new one
     * appended.
     */
    fun addOrChangeParam(url: String, params: List<KeyValueEntity>): String {
        val uri = Uri.parse(url)
        val keys = params.map { it.key }
        val builder = uri.buildUpon().clearQuery()
        for (name in uri.queryParameterNames) {
            if (name in keys) continue
            for (value in uri.getQueryParameters(name)) {
                builder.appendQueryParameter(name, value)
            }
        }
        for (param in params) {
            builder.appendQueryParameter(param.key, param.value)
        }
        return builder.build().toString()
    }
}
