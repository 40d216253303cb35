/*
 * Copies property values between beans by reflection. Each public setter on the target class is
 * paired with a same-named getter on the source object. convertList maps a list to new instances,
 * one per element, and convertFrom fills one new instance from several sources.
 */
package com.ellafen.universal_vision_technology.utils;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * bean 工具类
 */
public class BeanUtils {

    private BeanUtils() {
    }

    /**
     * 集合判空
     */
    public static <T> boolean isEmpty(List<T> list) {
        return list == null || list.isEmpty();
    }

    /**
     * Builds one new T per element through its public no-arg constructor. A failing constructor is
     * rethrown unchecked, and an empty list gives an empty result.
     */
    public static <T, R> List<T> convertList(Class<T> entityClass, List<R> values) {
        List<T> list = new ArrayList<>();
        T t;
        for (int i = 0; i < values.size(); i++) {
            try {
                t = entityClass.newInstance();
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
            Method[] methods = entityClass.getMethods();
            // 遍历方法
            for (Method method : methods) {
                // 获取set方法
                if (method.getName().startsWith("set")) {
                    Object element = values.get(i);
                    try {
                        // 利用反射获取get方法
                        Method getMethod = element.getClass().getMethod("g" + method.getName().substring(1));
                        // 获取value
                        Object value = getMethod.invoke(element);
                        // 设置属性的值
                        method.invoke(t, value);
                    } catch (Exception e) {
                        // 没有对应的get方法或调用失败时跳过
                        continue;
                    }
                }
            }
            list.add(t);
        }

        return list;
    }

    /**
     * 用第一个有对应get方法的对象给新实例的每个属性赋值
     */
    public static <T> T convertFrom(Class<T> entityClass, Object... values) {
        T t;
        try {
            t = entityClass.newInstance();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        Method[] methods = entityClass.getMethods();
        // 遍历方法
        for (Method method : methods) {
            // 获取set方法
            if (method.getName().startsWith("set")) {
                // Sources are tried in argument order, and the break stops at the first one that
                // supplies a value, even if that value is null. Example: for setName with sources
                // a (no getName) and b (getName returns x), a throws and is skipped, then b sets
                // x.
                for (Object element : values) {
                    try {
                        // 利用反射获取get方法
                        Method getMethod = element.getClass().getMethod("g" + method.getName().substring(1));
                        // 获取value
                        Object value = getMethod.invoke(element);
                        // 设置属性的值
                        method.invoke(t, value);
                        break;
                    } catch (Exception e) {
                        // 没有对应的get方法或调用失败时尝试下一个对象
                        continue;
                    }
                }
            }
        }
        return t;
    }

}
