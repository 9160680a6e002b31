/*
 * Declares an enum class named data that has no constants.
 */
package com.briverio.nativeapp.message.data

enum class data
