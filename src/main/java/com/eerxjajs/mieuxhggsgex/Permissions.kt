/*
 * Decides whether the app may read and write shared storage, and asks for access when it may not.
 * checkStoragePermission is the test. checkNewPermisssion either runs the caller's action at once
 * or starts a request whose answer comes back to the activity. There,
 * checkManagePermisssionOnActivitResult repeats the same test before running the action. The test
 * through CleanApp.context needs CleanApp.onCreate to have run first.
 */
package com.eerxjajs.mieuxhggsgex

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.Settings
import com.garrilix.nvbagetg.CleanApp

/** The storage permissions that the file screens need below Android 11. */
@get:JvmName("permissionExternalArray")
val permissionExternal = arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)

/**
 * Returns the shared array itself, so a caller that writes into it changes the list that every
 * later request uses.
 */
fun getPermissionExternal(): Array<String> = permissionExternal

/** All-files access on Android 11 and later, the runtime storage permissions below. */
fun checkStoragePermission(activity: Activity): Boolean = storageGranted(activity)

private fun storageGranted(context: Context): Boolean = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
    // The File overload asks about the primary external storage volume.
    Environment.isExternalStorageManager(Environment.getExternalStorageDirectory())
} else {
    permissionExternal.all { context.checkSelfPermission(it) == PackageManager.PERMISSION_GRANTED }
}

/**
 * Runs callback at once when storage access is granted. Otherwise asks for it, with the result
 * going to the activity under requestCode: the all-files access settings screen on Android 11 and
 * later, the runtime permissions below. type is the caller's kind of request and changes nothing.
 */
fun checkNewPermisssion(activity: Activity, permissions: Array<String>, type: Int, requestCode: Int, callback: () -> Unit) {
    if (checkStoragePermission(activity)) {
        callback()
    } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        // On Android 11 and later the permissions argument is not used; the system settings screen
        // for this package opens instead.
        val intent = Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, Uri.parse("package:" + activity.packageName))
        activity.startActivityForResult(intent, requestCode)
    } else {
        // Below Android 11 the answer reaches the activity's onRequestPermissionsResult under
        // requestCode, not its onActivityResult.
        activity.requestPermissions(permissions, requestCode)
    }
}

@JvmName("checkNewPermisssionOn")
fun Activity.checkNewPermisssion(permissions: Array<String>, type: Int, requestCode: Int = 0, callback: () -> Unit) =
    checkNewPermisssion(this, permissions, type, requestCode, callback)

/** Runs callback when the permission screen came back with storage access granted. */
fun checkManagePermisssionOnActivitResult(callback: () -> Unit) {
    // Checks the grant itself and ignores result codes, so the same call serves both request
    // paths.
    if (storageGranted(CleanApp.context)) callback()
}
