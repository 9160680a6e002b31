package com.briverio.nativeapp.page.main

/**
 * Bundle keys read back by this fragment's arguments.
 */
private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"
