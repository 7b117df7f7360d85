/*
 * Links Samsung Health through Health Connect in three steps. It checks that the Health Connect
 * SDK is available, then checks whether all of the app's read permissions are granted, then
 * records the link through the injected connectApp operation. checkPermissionsAndRun chooses which
 * callback runs, and connected is the step that records the link for the view's user.
 */
package com.norbevia.app.presentation.healthConnect

import android.app.Activity
import android.content.Context
import androidx.health.connect.client.HealthConnectClient
import androidx.health.connect.client.permission.HealthPermission
import androidx.health.connect.client.records.ExerciseSessionRecord
import androidx.health.connect.client.records.StepsRecord
import androidx.health.connect.client.records.WeightRecord
import com.norbevia.app.domain.architecture.mvp.Operation
import com.norbevia.app.domain.presentation.apps.ConnectedAppsView
import com.norbevia.app.domain.structure.model.AppType
import com.norbevia.app.domain.structure.request.ConnectAppRequest

/**
 * Samsung Health's data reaches the app through Health Connect: whether it is here, the permissions
 * the app reads with, and recording the link once they are granted.
 */
class HealthConnectManager(private val context: Context, private val connectApp: Operation<ConnectAppRequest, Unit>) {
    /**
     * Asks for read access to steps, weight and exercise sessions; no write permission is
     * requested here.
     */
    val PERMISSIONS = setOf(
            HealthPermission.getReadPermission(StepsRecord::class),
            HealthPermission.getReadPermission(WeightRecord::class),
            HealthPermission.getReadPermission(ExerciseSessionRecord::class)
    )

    /**
     * Only SDK_AVAILABLE counts. Any other status, such as an unavailable SDK or one that needs a
     * provider update, counts as not installed.
     */
    fun isHealthConnectInstalled() = HealthConnectClient.getSdkStatus(context) == HealthConnectClient.SDK_AVAILABLE

    suspend fun checkPermissionsAndRun(healthConnectClient: HealthConnectClient, activity: Activity,
                                       onMissing: () -> Unit, onGranted: () -> Unit) {
        // Suspends while Health Connect reports the granted set. containsAll means all three
        // permissions must be granted, so if any one is missing, onMissing runs.
        if (healthConnectClient.permissionController.getGrantedPermissions().containsAll(PERMISSIONS)) onGranted() else onMissing()
    }

    fun connected(view: ConnectedAppsView) {
        // blockingFirst blocks the calling thread until the operation emits. It rethrows the
        // operation's error and throws if the operation completes without a value. The app is
        // recorded under the name of the samsung type.
        connectApp(ConnectAppRequest(view.userId, AppType.samsung.name)).blockingFirst()
    }
}
