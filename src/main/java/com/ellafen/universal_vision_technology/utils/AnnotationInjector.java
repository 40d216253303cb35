/*
 * Scans the fields declared directly on the given class for the InjectField annotation and reads
 * each one's value; inherited fields are not scanned, because getDeclaredFields returns only the
 * class's own members.
 */
package com.ellafen.universal_vision_technology.utils;

import android.app.Activity;

import com.ellafen.universal_vision_technology.aspect.InjectField;

import java.lang.reflect.Field;

class AnnotationInjector {
    public static void injectAnnotatedFields(Activity activity, Class clazz) {
        Class<?> aClass = clazz;
        Field[] declaredFields = aClass.getDeclaredFields();
        for (Field f : declaredFields) {
            if (f.isAnnotationPresent(InjectField.class)) {
                InjectField injectField = f.getAnnotation(InjectField.class);
                injectField.value();
            }
        }
    }
}
