/*
 * Activity categories that a journey entry can record; ChangeStateRest stores REST.
 */
package com.app.lkolight

enum class Functions {
    HAMMER,
    REST,
    CLOCK,
    NOSHIFT,
    NOFUNCTION
}
