/*
 * Sets up the device state the app reads during start-up: storage figures, a sticky battery
 * broadcast and a provider for the media store. All of it is in place before super.onCreate, so
 * code that runs there already sees it. MediaStoreStandIn answers every query with the paths of
 * the image files under shared storage.
 */
package com.garrilix.nvbagetg

import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.database.MatrixCursor
import android.net.Uri
import android.os.BatteryManager
import android.os.Environment
import android.provider.MediaStore
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowStatFs
import java.net.URLConnection

/**
 * The app as the tests host it, on a phone whose internal storage holds 64 GB with 16 GB free and
 * whose battery is at 80 %, 36 °C, 4.2 V, in good health. Its media store lists the images in
 * shared storage.
 */
class TestCleanApp : CleanApp() {
    override fun onCreate() {
        // 64 GB in bytes divided by the shadow's block size. Free and available are each a quarter
        // of that, giving 16 GB free.
        val blocks = (64L shl 30) / ShadowStatFs.BLOCK_SIZE
        ShadowStatFs.registerStats(Environment.getDataDirectory(), blocks.toInt(), (blocks / 4).toInt(), (blocks / 4).toInt())
        // Because the broadcast is sticky, registering for ACTION_BATTERY_CHANGED with a null
        // receiver returns it at once. Temperature is in tenths of a degree (360 is 36.0) and
        // voltage is in millivolts (4200 is 4.2 V).
        sendStickyBroadcast(Intent(Intent.ACTION_BATTERY_CHANGED)
            .putExtra(BatteryManager.EXTRA_LEVEL, 80).putExtra(BatteryManager.EXTRA_SCALE, 100)
            .putExtra(BatteryManager.EXTRA_TEMPERATURE, 360).putExtra(BatteryManager.EXTRA_VOLTAGE, 4200)
            .putExtra(BatteryManager.EXTRA_HEALTH, BatteryManager.BATTERY_HEALTH_GOOD)
            .putExtra(BatteryManager.EXTRA_TECHNOLOGY, "Li-ion"))
        // Registered under the MediaStore authority, so the app's media queries reach
        // MediaStoreStandIn.
        Robolectric.setupContentProvider(MediaStoreStandIn::class.java, MediaStore.AUTHORITY)
        super.onCreate()
    }
}

/** Stand-in for the phone's media store: its images are the image files in shared storage, by name. */
class MediaStoreStandIn : ContentProvider() {
    override fun onCreate() = true
    /**
     * Ignores the projection, selection and sort order it is given, and always returns a single
     * DATA column.
     */
    override fun query(uri: Uri, p: Array<String>?, s: String?, a: Array<String>?, o: String?) =
        MatrixCursor(arrayOf(MediaStore.Images.ImageColumns.DATA)).apply {
            // Walks every file under shared storage and keeps those whose extension maps to an
            // image type: a.jpg is kept, while c.mp3 and names with no known type are not. The
            // paths are sorted.
            Environment.getExternalStorageDirectory().walk()
                .filter { it.isFile && URLConnection.guessContentTypeFromName(it.name)?.startsWith("image/") == true }
                .map { it.path }.sorted().forEach { addRow(arrayOf(it)) }
        }
    override fun getType(uri: Uri): String? = null
    /**
     * Read only: insert returns null, and delete and update report that no rows changed.
     */
    override fun insert(uri: Uri, v: ContentValues?): Uri? = null
    override fun delete(uri: Uri, s: String?, a: Array<String>?) = 0
    override fun update(uri: Uri, v: ContentValues?, s: String?, a: Array<String>?) = 0
}
