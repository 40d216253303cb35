package com.ellafen.universal_vision_technology.aspect;

import android.app.Activity;

import com.ellafen.annotation.permission.Permission;
import com.ellafen.universal_vision_technology.App;
import com.ellafen.universal_vision_technology.utils.PermissionUtils;

import org.aspectj.lang.ProceedingJoinPoint;

import java.util.List;

/**
 * Around advice of methods marked @Permission: asks the activity that runs the method for the
 * listed permissions, then proceeds with the method — when all are granted, or in any case when
 * the annotation's isRequire is false.
 */
public class SysPermissionAspect {

    private static final SysPermissionAspect INSTANCE = new SysPermissionAspect();

    private SysPermissionAspect() {
    }

    public static SysPermissionAspect getInstance() {
        return INSTANCE;
    }

    public void checkPermission(final ProceedingJoinPoint joinPoint, final Permission permission) throws Throwable {
        Object target = joinPoint.getThis();
        Activity activity = target instanceof Activity ? (Activity) target : App.getInstance().getCurrentActivity();
        if (permission == null || activity == null) {
            joinPoint.proceed();
            return;
        }
        PermissionUtils.request(activity, permission.value(), new PermissionUtils.PermissionCallback() {
            @Override
            public void onResult(List<String> denied) {
                if (denied.isEmpty() || !permission.isRequire()) {
                    try {
                        joinPoint.proceed();
                    } catch (Throwable throwable) {
                        throw new RuntimeException(throwable);
                    }
                }
            }
        });
    }
}
