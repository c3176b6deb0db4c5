/*
 * Reads Android system properties by loading android.os.SystemProperties through the context's
 * class loader and invoking its static getters by reflection. Each method looks up the matching
 * getter, passes the key and the caller's default, and returns the result. A failure in loading,
 * lookup or invocation yields the default instead, or the empty string for the one-argument get.
 * Only an IllegalArgumentException thrown by the reflective call itself is rethrown. Errors raised
 * inside the getter arrive wrapped in InvocationTargetException and so also end in the default.
 */
package com.meizu.pay.base.util;

import android.content.Context;

import java.lang.reflect.Method;

public class SystemProperties {
	/**
	 * Private constructor, so the class cannot be instantiated from outside and is used only
	 * through its static methods.
	 */
	private SystemProperties() {
	}

	public static String get(Context context, String key) throws IllegalArgumentException {
		String ifNotFound = "";
		String value;
		try {
			Class SystemProperties = context.getClassLoader().loadClass("android.os.SystemProperties");

			Method get = SystemProperties.getMethod("get", new Class[] { String.class });

			// new String(key) throws NullPointerException for a null key, and the generic catch
			// turns that into the empty-string fallback.
			Object[] parameters = new Object[] { new String(key) };
			// The Class object is passed as the receiver, and invoke ignores it for a static
			// method.
			value = (String) get.invoke(SystemProperties, parameters);
		} catch (IllegalArgumentException iAE) {
			throw iAE;
		} catch (Exception e) {
			value = ifNotFound;
		}

		return value;
	}

	/**
	 * The default goes to the system getter as well, so a missing property returns it from there.
	 * The same value is used when reflection fails.
	 */
	public static Boolean getBoolean(Context context, String key, boolean _default) throws IllegalArgumentException {
		Boolean ifNotFound = Boolean.valueOf(_default);

		Boolean value;
		try {
			Class SystemProperties = context.getClassLoader().loadClass("android.os.SystemProperties");

			Method getBoolean = SystemProperties.getMethod("getBoolean", new Class[] { String.class, Boolean.TYPE });

			Object[] parameters = new Object[] { new String(key), ifNotFound };
			value = (Boolean) getBoolean.invoke(SystemProperties, parameters);
		} catch (IllegalArgumentException iAE) {
			throw iAE;
		} catch (Exception e) {
			value = ifNotFound;
		}

		return value;
	}

	public static Integer getInt(Context context, String key, int _default) throws IllegalArgumentException {
		Integer ifNotFound = Integer.valueOf(_default);

		Integer value;
		try {
			Class SystemProperties = context.getClassLoader().loadClass("android.os.SystemProperties");

			Method getInt = SystemProperties.getMethod("getInt", new Class[] { String.class, Integer.TYPE });

			Object[] parameters = new Object[] { new String(key), ifNotFound };
			value = (Integer) getInt.invoke(SystemProperties, parameters);
		} catch (IllegalArgumentException iAE) {
			throw iAE;
		} catch (Exception e) {
			value = ifNotFound;
		}

		return value;
	}

	public static Long getLong(Context context, String key, long _default) throws IllegalArgumentException {
		Long ifNotFound = Long.valueOf(_default);

		Long value;
		try {
			Class SystemProperties = context.getClassLoader().loadClass("android.os.SystemProperties");

			Method getLong = SystemProperties.getMethod("getLong", new Class[] { String.class, Long.TYPE });

			Object[] parameters = new Object[] { new String(key), ifNotFound };
			value = (Long) getLong.invoke(SystemProperties, parameters);
		} catch (IllegalArgumentException iAE) {
			throw iAE;
		} catch (Exception e) {
			value = ifNotFound;
		}

		return value;
	}

	/**
	 * Unlike the one-argument get, a missing property yields _default here. A null _default makes
	 * new String throw, and the catch then returns that null.
	 */
	public static String get(Context context, String key, String _default) throws IllegalArgumentException {
		String ifNotFound = _default;

		String value;
		try {
			Class SystemProperties = context.getClassLoader().loadClass("android.os.SystemProperties");

			Method get = SystemProperties.getMethod("get", new Class[] { String.class, String.class });

			Object[] parameters = new Object[] { new String(key), new String(ifNotFound) };
			value = (String) get.invoke(SystemProperties, parameters);
		} catch (IllegalArgumentException iAE) {
			throw iAE;
		} catch (Exception e) {
			value = ifNotFound;
		}

		return value;
	}
}
