/*
 * Runs JournalActivity's ApplySuccess only once coarse location is granted. ApplySuccessWithCheck
 * runs it at once, asks the activity to show a rationale, or requests the permission. The system's
 * answer must be forwarded to onRequestPermissionsResult, which then calls ApplySuccess,
 * onMapDenied or onMapNeverAskAgain.
 */
package com.example.thecloudmanagement.activity;

import android.Manifest;
import android.os.Build;

import androidx.core.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class JournalActivityPermissionsDispatcher {

    /**
     * Request code 0 links the request sent here to the case matched in
     * onRequestPermissionsResult; any other code falls through the switch with no effect.
     */
    private static final int REQUEST_APPLYSUCCESS = 0;

    private static final String[] PERMISSION_APPLYSUCCESS = new String[]{Manifest.permission.ACCESS_COARSE_LOCATION};

    private JournalActivityPermissionsDispatcher() {
    }

    static void ApplySuccessWithCheck(JournalActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_APPLYSUCCESS)) {
            target.ApplySuccess();
        } else {
            if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_APPLYSUCCESS)) {
                target.showRationaleForMap(new ApplySuccessPermissionRequest(target));
            } else {
                ActivityCompat.requestPermissions(target, PERMISSION_APPLYSUCCESS, REQUEST_APPLYSUCCESS);
            }
        }
    }

    static void onRequestPermissionsResult(JournalActivity target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_APPLYSUCCESS:
                // Apps targeting below Android 6.0 get permissions at install, so grantResults are
                // ignored here; a fresh check decides, and its failure counts as a plain denial.
                if (target.getApplicationInfo().targetSdkVersion < Build.VERSION_CODES.M && !PermissionUtils.hasSelfPermissions(target, PERMISSION_APPLYSUCCESS)) {
                    target.onMapDenied();
                    return;
                }
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.ApplySuccess();
                } else {
                    // After a refusal, a false rationale flag means the user asked not to be asked
                    // again, so the never-ask-again handler is called.
                    if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_APPLYSUCCESS)) {
                        target.onMapNeverAskAgain();
                    } else {
                        target.onMapDenied();
                    }
                }
                break;
        }
    }

    /**
     * Passed to showRationaleForMap so the activity can resume or cancel the request; the weak
     * reference avoids holding a finished activity, and both methods do nothing once it is gone.
     */
    private static final class ApplySuccessPermissionRequest implements PermissionRequest {
        private final WeakReference<JournalActivity> weakTarget;

        private ApplySuccessPermissionRequest(JournalActivity target) {
            this.weakTarget = new WeakReference<>(target);
        }

        @Override
        public void proceed() {
            JournalActivity target = weakTarget.get();
            if (target == null) return;
            ActivityCompat.requestPermissions(target, PERMISSION_APPLYSUCCESS, REQUEST_APPLYSUCCESS);
        }

        @Override
        public void cancel() {
            JournalActivity target = weakTarget.get();
            if (target == null) return;
            target.onMapDenied();
        }
    }
}
