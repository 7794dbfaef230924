/*
 * Runs a startup permission check for activities that need permissions before their business
 * logic. One second after onCreate it collects the permissions from needPermissions that are not
 * yet granted; on Android M and later it requests them with code 10000 and re-checks in
 * onRequestPermissionsResult, while on older versions it re-checks straight away. The outcome goes
 * to permissionPassed or permissionRejected, which call the subclass decision methods and run
 * doActivityBusiness only when those return true.
 */
package cn.elvefen.customer.kb.common;

import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import cn.faury.android.library.common.util.PackageManagerUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * RootPermissionActivity
 * 只有需要在启动时获取权限的Activity才需继承此Activity
 * 注意：需实现doActivityBusiness需的业务逻辑要在doActivityBusiness里实现，不要重写onCreate()了
 */
public abstract class RootPermissionActivity extends RootActivity {
    /**
     * Request code matched in onRequestPermissionsResult; other codes are ignored there.
     */
    public static final int PermissionRequestCode = 10000;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 延时1s再检查权限
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // The delayed task still fires if the activity was closed meanwhile, for example
                // by RootActivity's duplicate-launcher check, so it stops here.
                if (isFinishing()) {
                    return;
                }
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    List<String> permissions = new ArrayList<>();
                    List<String> need = needPermissions();

                    // A null or empty list leaves nothing to request, so the activity goes
                    // straight to permissionPassed.
                    if (need != null && need.size() > 0) {
                        for (String permission : need) {
                            if (ContextCompat.checkSelfPermission(RootPermissionActivity.this,
                                    permission) != PackageManager.PERMISSION_GRANTED) {
                                permissions.add(permission);
                            }
                        }
                    }

                    if (permissions.size() > 0) {
                        // 申请权限
                        ActivityCompat.requestPermissions(
                                RootPermissionActivity.this,
                                permissions.toArray(new String[]{}),
                                PermissionRequestCode
                        );
                    } else {
                        // 权限全部准备好
                        permissionPassed();
                    }
                } else {
                    // Before Android M permissions are granted at install time, so only the
                    // re-check is needed to choose between passed and rejected.
                    secondCheckPermission();
                }
            }
        }, 1000);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        switch (requestCode) {
            case PermissionRequestCode: {
                // android6以下，系统会默认运行申请的权限
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // 二次检查申请结果
                    secondCheckPermission();
                }
                break;
            }
        }
    }

    /**
     * 子类需要在此方法中实现业务逻辑
     * 业务逻辑中如果关闭当前Activity了，后续的代码记得return
     */
    public abstract void doActivityBusiness();

    /**
     * 二次权限检测结果
     */
    private void secondCheckPermission() {
        // Same null and empty handling as the startup check: no listed permissions means the
        // passed path.
        List<String> need = needPermissions();
        List<String> permissions = new ArrayList<>();

        if (need != null && need.size() > 0) {
            for (String permission : need) {
                if (!PackageManagerUtil.hasPermission(this, permission)) {
                    permissions.add(permission);
                }
            }
        }

        // For example, if CAMERA and INTERNET are needed and only CAMERA is missing, the list
        // holds just CAMERA and goes to the rejection path.
        if (permissions.size() > 0) {
            // 二次申请检查结果：权限被拒绝
            permissionRejected(permissions);
        } else {
            // 二次申请检查结果：权限通过
            permissionPassed();
        }
    }

    /**
     * 权限申请通过
     * 执行业务初始化
     */
    public void permissionPassed() {
        // The subclass can return false to stop the business step even when every permission is
        // held.
        if (doPermissionPassed()) {
            doActivityBusiness();
        }
    }

    /**
     * 权限在申请时，被拒绝
     * 如果doPermissionRejected返回true，则执行业务
     */
    public void permissionRejected(List<String> permissions) {
        // Only the missing permissions are passed, so the subclass can decide whether to carry on
        // without them.
        if (doPermissionRejected(permissions)) {
            doActivityBusiness();
        }
    }

    /**
     * 返回当前Activity需要的权限
     *
     * @return 权限列表，没有可以返回null
     */
    public abstract List<String> needPermissions();

    /**
     * 拒绝权限时的操作
     *
     * @return 针对拒绝权限时，返回true, 继续执行{@link #doActivityBusiness()}，其他每必要
     */
    public abstract boolean doPermissionRejected(List<String> list);

    /**
     * 通过权限后的操作，此方法执行业务不必要
     *
     * @return 通过权限时，返回true, 继续执行{@link #doActivityBusiness()}，其他每必要
     */
    public abstract boolean doPermissionPassed();
}
