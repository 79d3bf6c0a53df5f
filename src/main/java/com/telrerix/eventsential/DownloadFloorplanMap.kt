/*
 * Downloads the image at fp.url into a maps folder under the app's files directory. Only after the
 * copy completes does it switch to the main thread to store the local path, clear needToDownload
 * and write the row through the floorplan DAO. Any exception during the download is logged and
 * leaves the record unchanged.
 */
package com.telrerix.eventsential

import com.telrerix.eventsential.greendao.Floorplan

import java.io.BufferedInputStream
import java.io.File
import java.io.FileOutputStream
import java.net.URL

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import timber.log.Timber

/**
 * Downloads a floorplan map image to local storage; the database record is then updated
 * on the main thread.
 */
suspend fun ESApp.downloadFloorplanMap(fp: Floorplan) {
    // Both values are required: the id prefixes the local filename and the url is the download
    // source.
    if (fp.id == null || fp.url == null) {
        Timber.e("Map ID or URL is invalid; unable to download map")
        return
    }

    try {
        Timber.d("Attempting to download map file: " + fp.url)

        val mapsDirectory = File(applicationContext.filesDir, "/maps")

        if (!mapsDirectory.exists()) {
            mapsDirectory.mkdirs()
        }

        val mapId = fp.id
        // Takes the text after the last '/', so id 7 and url .../maps/hall.png give 7_hall.png; if
        // the url has no '/', lastIndexOf gives -1 and the whole url is used.
        val localMapFilename = fp.url.substring(fp.url.lastIndexOf('/') + 1, fp.url.length)
        val localFilename = mapId.toString() + "_" + localMapFilename
        val localFile = File(mapsDirectory, localFilename)
        val downloadUrl = URL(fp.url)
        val connection = downloadUrl.openConnection()

        connection.connect()
        // Both streams are closed by use, also when a read or write throws.
        BufferedInputStream(downloadUrl.openStream()).use { input ->
            FileOutputStream(localFile).use { output ->
                val data = ByteArray(1024)
                var count: Int = input.read(data)

                while (count != -1) {
                    output.write(data, 0, count)
                    count = input.read(data)
                }

                output.flush()
            }
        }
        Timber.d("Map file download completed!")

        withContext(Dispatchers.Main) {
            // A database failure is logged separately here and never reaches the outer
            // download-failure handler.
            try {
                fp.filePath = localFile.absolutePath
                fp.needToDownload = false
                daoSession.floorplanDao.update(fp)

            } catch (e: Exception) {
                Timber.e(e, "Exception caught while attempting to update map database record")
            }
        }

    } catch (e: Exception) {
        Timber.e(e, "Unable to download map file [${fp.url}]")
    }
}
