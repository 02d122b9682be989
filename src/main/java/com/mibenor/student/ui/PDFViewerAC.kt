/*
 * Shows a downloaded PDF: on launch it reads a URL from the starting intent, empties a cache
 * subfolder and hands the file to DownloadManager, recording the returned ID. A broadcast receiver
 * matches completion events against that ID, then flips Compose state and opens the file through a
 * chooser. The UI shows a spinner until that state flips, then the file name with view and
 * download buttons. The receiver is registered in onCreate and unregistered in onDestroy, so both
 * must stay paired.
 */
package com.mibenor.student.ui

import android.app.DownloadManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Download
import androidx.compose.material.icons.filled.Visibility
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Divider
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import com.mibenor.student.R
import com.mibenor.student.ui.theme.HBIMSStudentTheme
import com.mibenor.student.ui.theme.Screen_BG_Color
import com.mibenor.student.ui.theme.primaryColor
import com.mibenor.student.utility.Utils
import java.io.File

class PDFViewerAC : ComponentActivity() {
    /**
     * Set from the required "pdf_url" extra in onCreate; the download button reopens this same URL
     * outside the app.
     */
    var pdfURL = ""
    /**
     * Last path segment of the URL; it names the cached file, the notification title and the
     * on-screen label.
     */
    private var fileName = ""
    private var folderName = "hbims"
    /**
     * The external cache directory, assigned in onCreate before purgeDirectory or openPDF can read
     * it.
     */
    private lateinit var rootPath: File
    /**
     * Compose state, so setting it from the receiver recomposes PDFContent from the spinner to the
     * file view.
     */
    private val isDownloaded = mutableStateOf(false)
    /**
     * Holds the ID returned by enqueue; completion broadcasts for any other download are ignored
     * by comparing against it.
     */
    private var downloadID: Long = 0

    private var downloadEnabled = true

    // Opens the PDF once the download started by this screen has finished
    private val onDownloadComplete = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // Broadcasts without the extra yield -1, which never equals an ID returned by enqueue.
            val id = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1)
            if (downloadID == id) {
                isDownloaded.value = true
                openPDF()
            }
        }
    }

    @OptIn(ExperimentalMaterial3Api::class)
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ContextCompat.registerReceiver(
            this,
            onDownloadComplete,
            IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE),
            ContextCompat.RECEIVER_EXPORTED
        )

        // A missing "pdf_url" extra makes the non-null assertion throw, so callers must always
        // supply it.
        pdfURL = intent.getStringExtra("pdf_url")!!
        fileName = pdfURL.substring(pdfURL.lastIndexOf("/") + 1)
        rootPath = externalCacheDir!!
        // Clearing the folder before enqueueing leaves only this screen's download in it.
        purgeDirectory()
        // openPDF rebuilds this exact path, so both must keep using rootPath, folderName and
        // fileName.
        val file = File(File(rootPath, folderName), fileName)
        val uri: Uri = Uri.parse(pdfURL)
        val request = DownloadManager.Request(uri)
            .setDestinationUri(Uri.fromFile(file))
            .setTitle(fileName)
            .setMimeType("application/pdf")

        downloadID =
            getSystemService(DownloadManager::class.java)!!.enqueue(request)

        // A case-insensitive match, so "Admit_Card.pdf" disables the download button while viewing
        // stays enabled.
        downloadEnabled = !fileName.contains("admit", true)

        setContent {
            HBIMSStudentTheme {
                Scaffold(
                    topBar = {
                        CenterAlignedTopAppBar(
                            title = { Text(stringResource(R.string.download_file)) },
                            navigationIcon = {
                                IconButton(
                                    onClick = { finish() },
                                    modifier = Modifier.size(28.dp)
                                ) {
                                    Icon(
                                        painter = painterResource(R.drawable.ic_back),
                                        contentDescription = ""
                                    )
                                }
                            },
                            actions = {},
                            colors = TopAppBarDefaults.centerAlignedTopAppBarColors(
                                containerColor = Screen_BG_Color
                            )
                        )
                    }
                ) { innerPadding ->
                    Surface(
                        modifier = Modifier
                            .fillMaxSize()
                            .padding(innerPadding)
                    ) {
                        PDFContent()
                    }
                }
            }
        }
    }

    /**
     * Reads isDownloaded, so it recomposes when the receiver marks the download complete.
     */
    @Composable
    fun PDFContent() {
        Column(
            modifier = Modifier.fillMaxWidth(),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Spacer(Modifier.height(40.dp))
            if (isDownloaded.value) {
                // Shared by both buttons so they get the same background, outline and clipping
                // under one shape.
                val modifier = Modifier
                    .background(
                        MaterialTheme.colorScheme.background,
                        MaterialTheme.shapes.small
                    )
                    .border(
                        1.dp,
                        MaterialTheme.colorScheme.outline,
                        MaterialTheme.shapes.small
                    )
                    .clip(MaterialTheme.shapes.small)
                Row(
                    horizontalArrangement = Arrangement.spacedBy(10.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Icon(
                        painter = painterResource(R.drawable.ic_pdf), contentDescription = "",
                        modifier = Modifier.size(28.dp),
                        tint = primaryColor
                    )
                    Text(
                        fileName, style = TextStyle(
                            fontSize = 18.sp,
                            fontWeight = FontWeight.Bold
                        )
                    )
                }
                Spacer(modifier = Modifier.height(30.dp))
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 10.dp, vertical = 0.dp),
                    horizontalArrangement = Arrangement.spacedBy(10.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Captured here because Utils.goToWeb runs in the click callback, outside
                    // composition, where LocalContext cannot be read.
                    val context = LocalContext.current
                    IconButton(
                        onClick = { openPDF() },
                        modifier = Modifier
                            .weight(1f)
                            .then(modifier)
                    ) {
                        Icon(Icons.Default.Visibility, contentDescription = "")
                    }
                    IconButton(
                        onClick = {
                            Utils.goToWeb(context, pdfURL)
                        },
                        modifier = Modifier
                            .weight(1f)
                            .then(modifier),
                        enabled = downloadEnabled
                    ) {
                        Icon(Icons.Default.Download, contentDescription = "")
                    }
                }
                Spacer(modifier = Modifier.height(35.dp))
                Divider(thickness = 1.dp, color = Color.LightGray)

            } else {
                // Stays on screen until a matching completion broadcast arrives; if none arrives,
                // it never changes.
                CircularProgressIndicator()
                Text("Loading...", modifier = Modifier.padding(8.dp))
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Matches the registration in onCreate; without it the activity's receiver would outlive
        // the screen.
        unregisterReceiver(onDownloadComplete)
    }

    private fun openPDF() {
        // Must resolve to the same file DownloadManager wrote in onCreate.
        val file = File(File(rootPath, folderName), fileName)

        // getUriForFile throws IllegalArgumentException when the file lies outside the paths
        // configured for that provider authority.
        val pdfIntentUri = FileProvider.getUriForFile(
            this, applicationContext.packageName + ".provider", file
        )
        // The read grant lets the chosen viewer open the content URI without broader storage
        // access.
        val pdfIntent = Intent(Intent.ACTION_VIEW).apply {
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
            setDataAndType(pdfIntentUri, "application/pdf")
        }

        // A chooser lets the user pick among the installed apps that handle application/pdf.
        val intent = Intent.createChooser(pdfIntent, "Open PDF Using..")
        startActivity(intent)
    }

    private fun purgeDirectory() {
        // Resolves to the same folder that downloads are written into.
        val files = File(rootPath, folderName)
        if (files.isDirectory) {
            // Only plain files are deleted; subfolders and their contents are left in place.
            files.listFiles()!!.forEach {
                if (!it.isDirectory) {
                    it.delete()
                }
            }
        }
    }
}
