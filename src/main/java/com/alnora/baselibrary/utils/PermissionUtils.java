/*
 * Requests runtime permissions under one fixed request code. After a refusal, it shows a dialog
 * that sends the user to the app's system settings page.
 */
package com.alnora.baselibrary.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;

/**
 * 运行时权限
 */
public final class PermissionUtils {
    /**
     * 与AbsBaseActivity.onRequestPermissionsResult处理的请求码一致
     */
    private static final int REQUEST_CODE_PERMISSION = 2020;

    public static void requestPermissions(Activity activity, String[] permissions) {
        // Results arrive in the activity's onRequestPermissionsResult carrying
        // REQUEST_CODE_PERMISSION.
        ActivityCompat.requestPermissions(activity, permissions, REQUEST_CODE_PERMISSION);
    }

    public static void showPermissionDialog(Activity activity) {
        // By default the page stays open when the user cancels.
        showPermissionDialog(activity, false);
    }

    /**
     * 权限被拒绝时提示去设置页开启
     *
     * @param finishOnCancel 取消时是否关闭当前页面
     */
    public static void showPermissionDialog(final Activity activity, final boolean finishOnCancel) {
        // The dialog is not cancelable, so back or an outside tap cannot dismiss it. The user must
        // pick a button, and either one closes the dialog.
        new AlertDialog.Builder(activity)
                .setTitle("权限申请")
                .setMessage("所需权限已被拒绝, 请到设置中开启")
                .setCancelable(false)
                .setPositiveButton("去设置", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The package URI points settings at this app's own details page, where
                        // denied permissions can be switched on.
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                Uri.fromParts("package", activity.getPackageName(), null));
                        activity.startActivity(intent);
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (finishOnCancel) {
                            activity.finish();
                        }
                    }
                })
                .show();
    }
}
