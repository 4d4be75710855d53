/*
 * Priority groups for in-house apps; selection promotes one group at a time.
 */
package com.zenrolio.foundation.advertising.inhouse

internal enum class InHouseAppPriority {
    High,

    Medium,

    Low,

    Disabled,
}
