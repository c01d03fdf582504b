/*
 * Kinds of journey entry, stored by name through toString(); ChangeStateRest records UPDATE.
 */
package com.app.lkolight

enum class JourneyType {
    START, UPDATE, END, ENTCHANGE, NOTYPE
}
