/*
 * Wraps Java reflection to create objects, call declared methods, and read or write fields, making
 * each member accessible before use. Overloads that take only argument values infer parameter
 * types from the runtime classes of those values, while the others take explicit types. The field
 * setters and getters can walk up the superclass chain. The static variants load the class by name
 * and pass the Class object as the receiver.
 */
package com.meizu.flyme.indpay.process.base.util;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class ReflectUtils {

    /** 实例化对象 **/
    public static Object newInstance2(Class<?> cls, Object[] params) throws Exception {
        Object obj = null;
        if (params != null && params.length > 0)
            obj = cls.getConstructor(classesOf(params)).newInstance(params);
        else
            obj = cls.getConstructor().newInstance();
        return obj;
    }

    /**
     * cls1 gives the exact parameter types. When param is null or empty, cls1 is ignored and the
     * public no-argument constructor is used.
     */
    public static Object newInstance3(Class<?> cls, Class<?>[] cls1, Object[] param) throws Exception {
        Object obj = null;
        if (param != null && param.length > 0)
            obj = cls.getConstructor(cls1).newInstance(param);
        else
            obj = cls.getConstructor().newInstance();
        return obj;
    }

    /** 调用私有方法 **/
    public static Object invokeMethod(Object receiver, String methodName, Object[] params) throws Exception {
        return invokeMethod(receiver.getClass(), receiver, methodName, params);
    }

    private static Object invokeMethod(Class<?> cls, Object receiver, String methodName, Object[] params)
            throws Exception {
        Object object = null;
        // Null or empty params select the no-argument method with that name.
        if ((params == null) || (params.length == 0)) {
            Method localMethod = cls.getDeclaredMethod(methodName);
            localMethod.setAccessible(true);
            object = localMethod.invoke(receiver);
            return object;
        } else {
            Method localMethod = cls.getDeclaredMethod(methodName, classesOf(params));
            localMethod.setAccessible(true);
            object = localMethod.invoke(receiver, params);
            return object;
        }
    }

    /**
     * For a static method, Method.invoke ignores its receiver argument, so passing the Class
     * object works.
     */
    public static Object invokeStaticMethod(String receiver, String methodName, Object[] params) throws Exception {
        Class localClass = Class.forName(receiver);
        return invokeMethod(localClass, localClass, methodName, params);
    }

    /** 更加准确更加好的反射调用方法 **/
    public static Object invokeMethod(Object receiver, String methodName, Class<?>[] argsType, Object[] params)
            throws Exception {
        return invokeMethod(receiver.getClass(), receiver, methodName, argsType, params);
    }

    /**
     * Because params is declared as Object, it is passed as the single argument even when it is an
     * array.
     */
    public static Object invokeMethod(Class<?> cls, Object receiver, String methodName, Class<?> argsType, Object params)
            throws Exception {
        Object object = null;
        Method localMethod = cls.getDeclaredMethod(methodName, argsType);
        localMethod.setAccessible(true);
        object = localMethod.invoke(receiver, params);
        return object;
    }

    public static Object invokeMethod(Class<?> cls, Object receiver, String methodName, Class<?>[] argsType,
                                      Object[] params) throws Exception {
        Object object = null;
        // argsType is ignored when params is null or empty, and the no-argument method is looked
        // up instead.
        if ((params == null) || (params.length == 0)) {
            Method localMethod = cls.getDeclaredMethod(methodName);
            localMethod.setAccessible(true);
            object = localMethod.invoke(receiver);
            return object;
        } else {
            Method localMethod = cls.getDeclaredMethod(methodName, argsType);
            localMethod.setAccessible(true);
            object = localMethod.invoke(receiver, params);
            return object;
        }
    }

    public static Object invokeStaticMethod(String receiver, String methodName, Class<?>[] argsType, Object[] params)
            throws Exception {
        Class localClass = Class.forName(receiver);
        return invokeMethod(localClass, localClass, methodName, argsType, params);
    }

    /**
     * A null element throws NullPointerException here, because its class cannot be read.
     */
    private static Class<?>[] classesOf(Object[] objs) {
        Class<?>[] objClasses = new Class[objs.length];
        for (int i = 0; i < objClasses.length; i++) {
            objClasses[i] = objs[i].getClass();
        }
        return objClasses;
    }

    /** 设置私有变量的值 **/
    public static boolean setField(Object obj, Class<?> cls, String fieldName, Object value) {

        if (obj == null || cls == null || fieldName == null)
            throw new IllegalArgumentException("parameter can not be null!");

        try {
            Field field = cls.getDeclaredField(fieldName);
            field.setAccessible(true);
            field.set(obj, value);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    public static boolean setField(Object obj, String fieldName, Object value) {

        if (obj == null || fieldName == null) {
            throw new IllegalArgumentException("parameter can not be null!");
        }

        // The search starts at the object's runtime class, so fields declared in its superclasses
        // are reached as well.
        return setFieldInHierarchy(obj, obj.getClass(), fieldName, value);
    }

    /**
     * Tries cls first, then each superclass up to Object, and stops at the first class where the
     * set succeeds. For example, a field declared only in the parent fails once, printing a trace,
     * and then succeeds one level up.
     */
    private static boolean setFieldInHierarchy(Object obj, Class<?> cls, String fieldName, Object value) {

        while (cls != null) {
            if (setField(obj, cls, fieldName, value))
                return true;

            try {
                cls = cls.getSuperclass();
            } catch (Exception e) {
                cls = null;
            }
        }

        return false;
    }

    public static boolean setStaticField(String className, String fieldName, Object value) {

        if (className == null || fieldName == null) {
            throw new IllegalArgumentException("parameter can not be null!");
        }

        Class<?> cls = null;

        try {
            cls = Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new IllegalArgumentException("className not found");
        }

        // The Class object serves as the target object; for a static field, Field.set ignores it.
        // An unknown class name becomes an IllegalArgumentException.
        return setFieldInHierarchy(cls, cls, fieldName, value);
    }

    /**
     * Every exception, including an access failure, becomes NoSuchFieldException carrying the
     * field name, so a field that exists but cannot be read looks missing.
     */
    public static Object getField(Object obj, Class<?> cls, String fieldName) throws NoSuchFieldException {

        if (obj == null || cls == null || fieldName == null)
            throw new IllegalArgumentException("parameter can not be null!");

        try {
            Field field = cls.getDeclaredField(fieldName);
            field.setAccessible(true);
            return field.get(obj);
        } catch (Exception e) {

        }

        throw new NoSuchFieldException(fieldName);
    }

    public static Object getField(Object obj, String fieldName) throws NoSuchFieldException {

        if (obj == null || fieldName == null)
            throw new IllegalArgumentException("parameter can not be null!");

        return getFieldInHierarchy(obj, obj.getClass(), fieldName);
    }

    /**
     * Moves to the superclass after each NoSuchFieldException, and throws only after passing
     * Object without finding the field.
     */
    private static Object getFieldInHierarchy(Object obj, Class<?> cls, String fieldName)
            throws NoSuchFieldException {

        while (cls != null) {
            try {
                return getField(obj, cls, fieldName);
            } catch (NoSuchFieldException e) {
                try {
                    cls = cls.getSuperclass();
                } catch (Exception ex) {
                    cls = null;
                }
            }
        }

        throw new NoSuchFieldException(fieldName);
    }

    public static Object getStaticField(String className, String fieldName) throws NoSuchFieldException {

        if (className == null || fieldName == null)
            throw new IllegalArgumentException("parameter can not be null!");

        Class<?> cls = null;

        try {
            cls = Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new IllegalArgumentException("className not found");
        }

        // For a static field, Field.get ignores the target, so passing the Class object works.
        return getFieldInHierarchy(cls, cls, fieldName);
    }

}
