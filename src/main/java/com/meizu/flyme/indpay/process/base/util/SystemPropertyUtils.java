/*
 * Reads Android system properties by loading android.os.SystemProperties through the context's
 * class loader and calling its get, getInt, getLong or getBoolean by reflection. Each method
 * starts from a fallback value and returns it when loading, lookup or the call fails. Only
 * IllegalArgumentException is rethrown.
 */
package com.meizu.flyme.indpay.process.base.util;

import android.content.Context;

import java.lang.reflect.Method;

public class SystemPropertyUtils {
    /**
     * Only static methods are offered, so instances are never needed.
     */
    private SystemPropertyUtils() {
    }

    /**
     * get system property
     *
     * @param context
     * @param propertyName
     * @return the system property,default is empty
     */
    public static String getSystemProperty(Context context, String propertyName) throws IllegalArgumentException {
        // An empty string is returned whenever any step fails. A null propertyName also ends here,
        // because new String(null) throws a NullPointerException that the generic catch absorbs.
        String propertyValue = "";

        try {
            ClassLoader cl = context.getClassLoader();
            Class SystemProperties = cl.loadClass("android.os.SystemProperties");
            Class[] paramTypes = new Class[]{
                    String.class
            };
            Object[] params = new Object[]{
                    new String(propertyName)
            };
            Method get = SystemProperties.getMethod("get", paramTypes);
            // get is static, so the Class object stands in for a receiver, which invoke ignores.
            propertyValue = (String) get.invoke(SystemProperties, params);
        } catch (IllegalArgumentException iAE) {
            throw iAE;
        } catch (Exception e) {

        }

        return propertyValue;
    }

    /**
     * get system property
     *
     * @param context
     * @param propertyName
     * @param defValue
     * @return the system property,default is defValue
     * @throws IllegalArgumentException
     */
    public static String getSystemProperty(Context context, String propertyName, String defValue) throws IllegalArgumentException {
        // A null defValue makes the array construction below throw, so the method then returns
        // that same null.
        String propertyValue = defValue;

        try {
            ClassLoader cl = context.getClassLoader();
            Class SystemProperties = cl.loadClass("android.os.SystemProperties");
            Class[] paramTypes = new Class[]{
                    String.class,
                    String.class
            };
            Object[] params = new Object[]{
                    new String(propertyName),
                    new String(defValue)
            };
            Method get = SystemProperties.getMethod("get", paramTypes);
            // defValue is also passed to the platform, so an unset property gives defValue from
            // the call itself, while the local default covers reflection failures.
            propertyValue = (String) get.invoke(SystemProperties, params);
        } catch (IllegalArgumentException iAE) {
            throw iAE;
        } catch (Exception e) {

        }

        return propertyValue;
    }

    /**
     * get system property
     *
     * @param context
     * @param propertyName
     * @param defValue
     * @return the system property,default is defValue
     * @throws IllegalArgumentException
     */
    public static Integer getSystemInt(Context context, String propertyName, int defValue) throws IllegalArgumentException {
        Integer num = Integer.valueOf(defValue);

        try {
            ClassLoader cl = context.getClassLoader();
            Class SystemProperties = cl.loadClass("android.os.SystemProperties");
            // Integer.TYPE selects the getInt(String, int) overload; Integer.class would not match
            // it, and the default would be returned.
            Class[] paramTypes = new Class[]{
                    String.class,
                    Integer.TYPE
            };
            Object[] params = new Object[]{
                    new String(propertyName),
                    new Integer(defValue)
            };
            Method get = SystemProperties.getMethod("getInt", paramTypes);
            // invoke boxes the primitive int result into an Integer, which is why the cast works.
            num = (Integer) get.invoke(SystemProperties, params);
        } catch (IllegalArgumentException iAE) {
            throw iAE;
        } catch (Exception e) {

        }

        return num;
    }

    /**
     * get system property
     *
     * @param context
     * @param propertyName
     * @param defValue
     * @return the system property,default is defValue
     * @throws IllegalArgumentException
     */
    public static Long getSystemLong(Context context, String propertyName, long defValue) throws IllegalArgumentException {
        Long num = Long.valueOf(defValue);

        try {
            ClassLoader cl = context.getClassLoader();
            Class SystemProperties = cl.loadClass("android.os.SystemProperties");
            // Long.TYPE selects the getLong(String, long) overload, whose primitive result comes
            // back boxed as a Long.
            Class[] paramTypes = new Class[]{
                    String.class,
                    Long.TYPE
            };
            Object[] params = new Object[]{
                    new String(propertyName),
                    new Long(defValue)
            };
            Method get = SystemProperties.getMethod("getLong", paramTypes);
            num = (Long) get.invoke(SystemProperties, params);
        } catch (IllegalArgumentException iAE) {
            throw iAE;
        } catch (Exception e) {

        }

        return num;
    }

    /**
     * get system property
     *
     * @param context
     * @param propertyName
     * @param defValue
     * @return the system property,default is defValue
     * @throws IllegalArgumentException
     */
    public static Boolean getSystemBoolean(Context context, String propertyName, boolean defValue) throws IllegalArgumentException {
        Boolean truth = Boolean.valueOf(defValue);

        try {
            ClassLoader cl = context.getClassLoader();
            Class SystemProperties = cl.loadClass("android.os.SystemProperties");
            // Boolean.TYPE selects the getBoolean(String, boolean) overload. Any failure leaves
            // the boxed defValue as the result.
            Class[] paramTypes = new Class[]{
                    String.class,
                    Boolean.TYPE
            };
            Object[] params = new Object[]{
                    new String(propertyName),
                    new Boolean(defValue)
            };
            Method get = SystemProperties.getMethod("getBoolean", paramTypes);
            truth = (Boolean) get.invoke(SystemProperties, params);
        } catch (IllegalArgumentException iAE) {
            throw iAE;
        } catch (Exception e) {

        }

        return truth;
    }
}
