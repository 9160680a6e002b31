/*
 * Maps multipart field names to files; EasyClient posts them as parts.
 */
package com.dx.common.net

import java.io.File

class FilesMap(data: MutableMap<String, File> = HashMap()) : ClientMap<File>(data) {

}
