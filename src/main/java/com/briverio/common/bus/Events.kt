package com.briverio.common.bus

/**
 * The server refused the login token; the main page goes back to the login page.
 */
class GoReLogin

/**
 * The reload overlay was tapped. needToNative asks for the native chat page instead of a reload.
 */
class ReloadPageClick(val needToNative: Boolean)

/**
 * Shows or hides the reload overlay; visible is a View visibility (VISIBLE, GONE).
 */
class ReloadPageShow(val needToNative: Boolean, val visible: Int)

/**
 * A common question was tapped; its text goes into the search input.
 */
class CopyToSearch(val txt: String)

/**
 * An image was saved to the gallery at dirPath.
 */
class SavePicOK(val dirPath: String)
