package com.wp.commonlib.enum_

/**
 * The rule a line list is built for; `string` is the value kept under the rule_mode preference.
 */
enum class RuleMode(val string: String) {
    CUSTOMER_RULE("customer_rule"),
    DIRECT("direct"),
    TRANSIT("transit");

    companion object {
        /**
         * An unknown or missing value gives CUSTOMER_RULE, the default mode.
         */
        fun getMode(string: String?): RuleMode {
            return values().firstOrNull { it.string == string } ?: CUSTOMER_RULE
        }
    }
}
