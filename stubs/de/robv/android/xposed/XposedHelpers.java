/*
 * Stand-in for the Xposed framework's API, a host program that no registry serves:
 * findAndHookMethod records each hook for the caller that plays the host, and getObjectField reads
 * a field by reflection.
 */
package de.robv.android.xposed;

import java.lang.reflect.Field;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Unlike Xposed, findAndHookMethod here hooks and returns nothing, ignores the class loader and
 * parameter types, and files the callback by "class#method", so overloads overwrite.
 */
public final class XposedHelpers {
    /**
     * The hooks asked for, by "class#method".
     */
    public static final Map<String, XC_MethodHook> hooks = new LinkedHashMap<>();

    private XposedHelpers() {
    }

    /**
     * The last of parameterTypesAndCallback is the hook; the others name the method's parameters.
     */
    public static void findAndHookMethod(String className, ClassLoader classLoader, String methodName,
                                         Object... parameterTypesAndCallback) {
        hooks.put(className + '#' + methodName,
                (XC_MethodHook) parameterTypesAndCallback[parameterTypesAndCallback.length - 1]);
    }

    public static Object getObjectField(Object obj, String fieldName) {
        for (Class<?> type = obj.getClass(); type != null; type = type.getSuperclass()) {
            try {
                final Field field = type.getDeclaredField(fieldName);
                field.setAccessible(true);
                return field.get(obj);
            } catch (NoSuchFieldException e) {
                // look in the superclass
            } catch (IllegalAccessException e) {
                throw new IllegalAccessError(e.getMessage());
            }
        }
        throw new NoSuchFieldError(fieldName);
    }
}
