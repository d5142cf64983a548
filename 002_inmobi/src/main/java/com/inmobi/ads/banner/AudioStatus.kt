/*
 * Converts audio playback states to and from integer codes; any code except 0 or 1 decodes to
 * COMPLETED.
 */
package com.inmobi.ads.banner

import kotlin.jvm.JvmStatic

enum class AudioStatus {
    PLAYING,
    PAUSED,
    COMPLETED;

    companion object {
        @JvmStatic
        fun from(value: Int): AudioStatus {
            return when (value) {
                0 -> PLAYING
                1 -> PAUSED
                else -> COMPLETED
            }
        }

        @JvmStatic
        fun to(item: AudioStatus): Int {
            // Codes follow declaration order, so reordering the constants would break the round
            // trip with from.
            return item.ordinal
        }
    }
}
