package lorviDex.config;

import lorviDex.dson.DsonKey;

import java.lang.reflect.Array;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Fills an object's fields from a {@link JsonObject}. Fields annotated with {@link DsonKey} are
 * read under the annotation's name (the field name when empty); with allPublic set, public
 * non-static fields without the annotation are read too, under their field name. Keys that are
 * absent leave the field unchanged. This is the reverse of {@link ConfigConverter}.
 *
 * <p>Field types: primitives and their boxes, String, enums (by name or ordinal), JsonObject,
 * ConfigArray, Object (the plain value), arrays, Lists and Sets, Maps with String keys and
 * classes whose fields are mapped the same way. A non-null List, Set, Map or object already in a
 * field is filled in place.
 */
public final class ConfigMapper {

    private ConfigMapper() {
    }

    /**
     * Returns target.
     *
     * @throws ConfigException if a value does not fit its field's type or a field cannot be set
     */
    public static <T> T map(T target, JsonObject source, boolean allPublic) throws ConfigException {
        for (Field field : fieldsOf(target.getClass(), allPublic)) {
            ConfigArray entry = source.entries.get(keyOf(field));
            if (entry == null) {
                continue;
            }
            readField(target, field, entry, allPublic);
        }
        return target;
    }

    /** Mapped fields of type and its superclasses, superclass fields first. */
    static List<Field> fieldsOf(Class<?> type, boolean allPublic) {
        List<Class<?>> hierarchy = new ArrayList<>();
        for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass()) {
            hierarchy.add(0, c);
        }
        List<Field> fields = new ArrayList<>();
        for (Class<?> c : hierarchy) {
            for (Field field : c.getDeclaredFields()) {
                if (field.isSynthetic()) {
                    continue;
                }
                int mod = field.getModifiers();
                boolean annotated = field.isAnnotationPresent(DsonKey.class);
                if (annotated || (allPublic && Modifier.isPublic(mod) && !Modifier.isStatic(mod)
                    && !Modifier.isTransient(mod))) {
                    fields.add(field);
                }
            }
        }
        return fields;
    }

    static String keyOf(Field field) {
        DsonKey key = field.getAnnotation(DsonKey.class);
        return key == null || key.name().isEmpty() ? field.getName() : key.name();
    }

    private static void readField(Object target, Field field, ConfigArray entry, boolean allPublic)
        throws ConfigException {
        String key = keyOf(field);
        try {
            field.setAccessible(true);
            Object owner = Modifier.isStatic(field.getModifiers()) ? null : target;
            Object current = field.get(owner);
            Class<?> type = field.getType();
            Object single = entry.values.isEmpty() ? null : entry.values.get(0);
            Object raw;
            if (entry.scalar && single == null) {
                raw = null;
            } else if (type.isArray() || Collection.class.isAssignableFrom(type)
                || (type == Object.class && !entry.scalar)) {
                raw = entry;
            } else {
                raw = single;
            }
            if (raw == null && type.isPrimitive()) {
                return;
            }
            Object value = toValue(raw, field.getGenericType(), current, allPublic, key);
            // Final fields are only filled in place (containers and nested objects).
            if (value != current && !Modifier.isFinal(field.getModifiers())) {
                field.set(owner, value);
            }
        } catch (IllegalAccessException | RuntimeException ex) {
            throw new ConfigException("Key '" + key + "': could not set field " + field.getName(), ex);
        }
    }

    /**
     * Converts raw (an element of a ConfigArray, or a whole ConfigArray for array and collection
     * types) to type. current is the value already held, which containers and objects are filled
     * into when possible; the result is current itself then.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private static Object toValue(Object raw, Type type, Object current, boolean allPublic,
        String key) throws ConfigException {
        Class<?> cls = rawClass(type);
        if (raw == null) {
            return null;
        }
        if (cls == Object.class) {
            return raw;
        }
        if (cls == JsonObject.class || cls == ConfigArray.class) {
            if (!cls.isInstance(raw)) {
                throw mismatch(key, raw, cls);
            }
            return raw;
        }
        if (cls.isEnum()) {
            Object[] constants = cls.getEnumConstants();
            if (raw instanceof String) {
                for (Object constant : constants) {
                    if (((Enum<?>) constant).name().equals(raw)) {
                        return constant;
                    }
                }
            } else if (raw instanceof Long) {
                long ordinal = (Long) raw;
                if (ordinal >= 0 && ordinal < constants.length) {
                    return constants[(int) ordinal];
                }
            }
            throw mismatch(key, raw, cls);
        }
        if (cls == String.class || cls.isPrimitive() || Number.class.isAssignableFrom(cls)
            || cls == Boolean.class) {
            Object value = JsonObject.convert(raw, cls);
            if (value == JsonObject.NO_VALUE) {
                throw mismatch(key, raw, cls);
            }
            return value;
        }
        if (cls.isArray() || Collection.class.isAssignableFrom(cls)) {
            ConfigArray array = raw instanceof ConfigArray ? (ConfigArray) raw : null;
            if (array == null) {
                throw mismatch(key, raw, cls);
            }
            if (cls.isArray()) {
                Class<?> component = cls.getComponentType();
                Type componentType = type instanceof java.lang.reflect.GenericArrayType
                    ? ((java.lang.reflect.GenericArrayType) type).getGenericComponentType()
                    : component;
                Object result = Array.newInstance(component, array.values.size());
                for (int i = 0; i < array.values.size(); i++) {
                    Object element = toValue(array.values.get(i), componentType, null, allPublic, key);
                    if (element == null && component.isPrimitive()) {
                        throw mismatch(key, null, component);
                    }
                    Array.set(result, i, element);
                }
                return result;
            }
            Type elementType = typeArgument(type, 0);
            Collection collection;
            if (current instanceof Collection) {
                collection = (Collection) current;
                collection.clear();
            } else if (Set.class.isAssignableFrom(cls)) {
                collection = cls.isInterface() ? new HashSet<>() : (Collection) newInstance(cls, key);
            } else {
                collection = cls.isInterface() || Modifier.isAbstract(cls.getModifiers())
                    ? new ArrayList<>() : (Collection) newInstance(cls, key);
            }
            for (Object element : array.values) {
                collection.add(toValue(element, elementType, null, allPublic, key));
            }
            return collection;
        }
        if (Map.class.isAssignableFrom(cls)) {
            if (!(raw instanceof JsonObject)) {
                throw mismatch(key, raw, cls);
            }
            Type valueType = typeArgument(type, 1);
            Map map;
            if (current instanceof Map) {
                map = (Map) current;
                map.clear();
            } else {
                map = cls.isInterface() || Modifier.isAbstract(cls.getModifiers())
                    ? new LinkedHashMap<>() : (Map) newInstance(cls, key);
            }
            for (Map.Entry<String, ConfigArray> entry : ((JsonObject) raw).entries.entrySet()) {
                ConfigArray value = entry.getValue();
                Class<?> valueClass = rawClass(valueType);
                Object element;
                if (valueClass.isArray() || Collection.class.isAssignableFrom(valueClass)
                    || (valueClass == Object.class && value != null && !value.scalar)) {
                    element = toValue(value, valueType, null, allPublic, key);
                } else {
                    element = toValue(value == null || value.values.isEmpty() ? null
                        : value.values.get(0), valueType, null, allPublic, key);
                }
                map.put(entry.getKey(), element);
            }
            return map;
        }
        // any other class: an object whose fields are mapped in turn
        if (!(raw instanceof JsonObject)) {
            throw mismatch(key, raw, cls);
        }
        Object object = current != null && cls.isInstance(current) ? current : newInstance(cls, key);
        return map(object, (JsonObject) raw, allPublic);
    }

    private static Object newInstance(Class<?> cls, String key) throws ConfigException {
        try {
            Constructor<?> constructor = cls.getDeclaredConstructor();
            constructor.setAccessible(true);
            return constructor.newInstance();
        } catch (ReflectiveOperationException | RuntimeException ex) {
            throw new ConfigException("Key '" + key + "': cannot create " + cls.getName(), ex);
        }
    }

    private static Class<?> rawClass(Type type) {
        if (type instanceof Class) {
            return (Class<?>) type;
        } else if (type instanceof ParameterizedType) {
            return rawClass(((ParameterizedType) type).getRawType());
        } else if (type instanceof java.lang.reflect.GenericArrayType) {
            Class<?> component = rawClass(((java.lang.reflect.GenericArrayType) type)
                .getGenericComponentType());
            return Array.newInstance(component, 0).getClass();
        } else if (type instanceof java.lang.reflect.WildcardType) {
            return rawClass(((java.lang.reflect.WildcardType) type).getUpperBounds()[0]);
        }
        // type variables carry no usable class here
        return Object.class;
    }

    private static Type typeArgument(Type type, int index) {
        if (type instanceof ParameterizedType) {
            Type[] args = ((ParameterizedType) type).getActualTypeArguments();
            if (index < args.length) {
                return args[index];
            }
        }
        return Object.class;
    }

    private static ConfigException mismatch(String key, Object raw, Class<?> type) {
        String found = raw == null ? "null" : raw.getClass().getSimpleName();
        return new ConfigException("Key '" + key + "': expected " + type.getSimpleName()
            + ", found " + found);
    }
}
