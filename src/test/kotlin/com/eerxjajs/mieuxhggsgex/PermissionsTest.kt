/*
 * Drives the storage-permission helper against a real activity under Robolectric. Granted access
 * must run the action at once and start nothing. Missing access must open the all-files settings
 * screen and run the action only after access is granted.
 */
package com.eerxjajs.mieuxhggsgex

import android.provider.Settings
import com.garrilix.nvbagetg.TestSupport
import com.garrilix.nvbagetg.EERXFGAJXGXM
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PermissionsTest {
    /**
     * JUnit creates a new test object per test, so each test gets a fresh activity.
     */
    private val activity = Robolectric.buildActivity(EERXFGAJXGXM::class.java).setup().get()

    @Test
    fun grantedStorageRunsAtOnce() {
        TestSupport.grantStorage()
        var runs = 0
        activity.checkNewPermisssion(permissionExternal, 2, 1001) { runs++ }
        assertEquals(1, runs)
        assertNull(shadowOf(activity).nextStartedActivityForResult)
    }

    @Test
    fun missingStorageAsksForAllFilesAccessThenResumesOnlyWhenGranted() {
        TestSupport.grantStorage(false)
        var runs = 0
        checkNewPermisssion(activity, permissionExternal, 2, 1003) { runs++ }
        val request = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, request.intent.action)
        assertEquals(1003, request.requestCode)
        // Access is still denied here, so the action must not run yet.
        checkManagePermisssionOnActivitResult { runs++ }
        assertEquals(0, runs)
        TestSupport.grantStorage()
        checkManagePermisssionOnActivitResult { runs++ }
        assertEquals(1, runs)
    }
}
