package com.wp.commonlib.resp

/**
 * A query parameter's name and value.
 */
class KeyValueEntity(val key: String, val value: String)
