// Stand-in for the Firebase Realtime Database's DataSnapshot: an unchanging copy of the data at a
// location or query, with getValue(Class) mapping it onto a class through its setters or fields.
package com.google.firebase.database;

import android.util.Log;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class DataSnapshot {
    private final String key;
    /** Null, or a tree value of FirebaseDatabase (copied, so it never changes). */
    private final Object value;

    DataSnapshot(String key, Object value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    /** The children in database order; none when this is not an object. */
    public Iterable<DataSnapshot> getChildren() {
        if (!(value instanceof Map)) {
            return Collections.emptyList();
        }
        List<DataSnapshot> children = new ArrayList<>();
        for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet()) {
            children.add(new DataSnapshot((String) e.getKey(), e.getValue()));
        }
        return children;
    }

    /**
     * The data as the given class: String, Boolean, Long, Integer, or a class with a no-argument
     * constructor whose setters ("showBanner" -> setShowBanner) take the children of the same names.
     * Null when there is no data.
     */
    public <T> T getValue(Class<T> valueType) {
        return convert(value, valueType);
    }

    @SuppressWarnings("unchecked")
    private static <T> T convert(Object v, Class<T> type) {
        if (v == null) {
            if (type.isPrimitive()) {
                throw new IllegalArgumentException("Cannot put null into a " + type.getName());
            }
            return null;
        }
        if (type == String.class) {
            if (v instanceof String) {
                return (T) v;
            }
        } else if (type == Boolean.class || type == boolean.class) {
            if (v instanceof Boolean) {
                return (T) v;
            }
        } else if (type == Long.class || type == long.class) {
            if (v instanceof Long) {
                return (T) v;
            }
            if (v instanceof Double && ((Double) v) >= Long.MIN_VALUE && ((Double) v) <= Long.MAX_VALUE) {
                return (T) Long.valueOf(((Double) v).longValue());
            }
        } else if (type == Integer.class || type == int.class) {
            if (v instanceof Number) {
                double d = ((Number) v).doubleValue();
                if (d >= Integer.MIN_VALUE && d <= Integer.MAX_VALUE) {
                    return (T) Integer.valueOf(((Number) v).intValue());
                }
            }
        } else if (v instanceof Map && !type.isPrimitive() && !type.isInterface()
                && !Modifier.isAbstract(type.getModifiers())) {
            // Double, Float, List, Map and enum targets reach the throw below in this stub, unlike
            // the Realtime Database's mapper, which converts to them.
            return toBean((Map<?, ?>) v, type);
        }
        throw new IllegalArgumentException("Failed to convert a value of type "
                + v.getClass().getName() + " to " + type.getName());
    }

    private static <T> T toBean(Map<?, ?> map, Class<T> type) {
        T bean;
        try {
            Constructor<T> constructor = type.getDeclaredConstructor();
            constructor.setAccessible(true);
            bean = constructor.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException(type.getName() + " needs a constructor without arguments", e);
        }
        for (Map.Entry<?, ?> e : map.entrySet()) {
            String name = (String) e.getKey();
            // Only setters are tried in this stub, unlike the Realtime Database's mapper, which
            // also fills public fields.
            Method setter = findSetter(type, name);
            if (setter == null) {
                Log.w("DataSnapshot", "No setter for " + name + " found on class " + type.getName());
                continue;
            }
            try {
                setter.invoke(bean, convert(e.getValue(), setter.getParameterTypes()[0]));
            } catch (ReflectiveOperationException ex) {
                throw new IllegalArgumentException("Cannot set " + name + " on " + type.getName(), ex);
            }
        }
        return bean;
    }

    private static Method findSetter(Class<?> type, String name) {
        String setterName = "set" + Character.toUpperCase(name.charAt(0)) + name.substring(1);
        for (Method m : type.getMethods()) {
            if (m.getName().equals(setterName) && m.getParameterTypes().length == 1
                    && !Modifier.isStatic(m.getModifiers())) {
                return m;
            }
        }
        return null;
    }
}
