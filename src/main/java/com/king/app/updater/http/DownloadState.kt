/*
 * Models download lifecycle events as a start with its url, progress counts, success with the
 * file, an error cause, or a cancel.
 */
package com.king.app.updater.http

import java.io.File

sealed class DownloadState {

    data class Start(val url: String) :DownloadState()

    data class Progress(val progress : Int, val total : Int) :DownloadState()

    data class Success(val file : File) :DownloadState()

    data class Error(val cause : Throwable) :DownloadState()

    data object Cancel : DownloadState()

}
