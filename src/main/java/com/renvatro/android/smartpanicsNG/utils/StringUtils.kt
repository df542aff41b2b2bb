/*
 * Turns numeric text into whole-number text, truncating toward zero (e.g. "12.7" gives "12");
 * blank or unparsable input is returned unchanged.
 */
package com.renvatro.android.smartpanicsNG.utils

class StringUtils {

    companion object {

        fun stringFloatToStringInt(myFloat: String): String {
            var stringInt = myFloat
            if (!myFloat.isBlank()) {
                try {
                    stringInt = myFloat.toFloat().toInt().toString()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            return stringInt
        }

    }

}
