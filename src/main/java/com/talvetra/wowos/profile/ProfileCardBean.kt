/*
 * Holds an id, a text and a bg value, all read-only.
 */
package com.talvetra.wowos.profile

class ProfileCardBean(
    val id: Int,
    val text: String,
    val bg: Int
) {
}
