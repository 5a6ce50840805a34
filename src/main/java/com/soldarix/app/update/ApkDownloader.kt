/*
 * Queues the update with the system DownloadManager, which shows progress and a completion notice
 * and saves the file under a fixed name in the public Downloads folder; download returns the id
 * that enqueue assigns, for later queries.
 */
package com.soldarix.app.update

import android.app.DownloadManager
import android.content.Context
import android.net.Uri
import android.os.Environment

/** Hands the update's download to the system download manager. */
object ApkDownloader {
    fun download(context: Context, url: String): Long {
        val request = DownloadManager.Request(Uri.parse(url))
            .setTitle("SoldaRix update")
            .setMimeType("application/vnd.android.package-archive")
            .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
            .setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, "soldarix-update.apk")
        return (context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager).enqueue(request)
    }
}
