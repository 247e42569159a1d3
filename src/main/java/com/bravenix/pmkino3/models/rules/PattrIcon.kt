/*
 * Immutable pairing of an attribute id with an icon resource, aspect ratio and priority, built
 * only through of(). Equality and hashing use attrId alone, so two instances with the same attrId
 * count as the same entry in sets and maps.
 */
package com.bravenix.pmkino3.models.rules

class PattrIcon private constructor(
        val attrId: Int,
        val icon: Int,
        val aspectRatio: Float,
        val priority: Int) {

    companion object {

        fun of(
                attrId: Int,
                icon: Int,
                aspectRatio: Float,
                priority: Int = 1): PattrIcon {

            return PattrIcon(attrId, icon, aspectRatio, priority)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PattrIcon) return false
        return attrId == other.attrId
    }

    override fun hashCode(): Int {
        return attrId
    }
}
