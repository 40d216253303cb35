package com.ellafen.annotation.permission;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Runtime permissions a method needs before it runs (handled by SysPermissionAspect).
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface Permission {

    /** The permissions to request. */
    String[] value();

    /** true: the method runs only when every permission is granted; false: it runs after the request either way. */
    boolean isRequire() default true;
}
