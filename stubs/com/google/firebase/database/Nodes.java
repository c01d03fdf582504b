// Part of the stand-in for the Firebase Realtime Database (com.google.firebase.database): the
// values of the in-memory tree and their conversions. A node is a String, Long, Double, Boolean
// or a non-empty TreeMap (KEY_ORDER) of child nodes; a missing node is null. Nodes are never
// changed once built, so snapshots can share them.
package com.google.firebase.database;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.TreeMap;
import java.util.regex.Pattern;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * toNode and fromJson turn Java objects or parsed JSON into nodes, dropping nulls and empty maps;
 * with rebuilds only the maps along one path, so the previous tree stays valid; nodeAt, children
 * and orderedKeys walk and order a tree; and toPlain and convert turn nodes back into Java values,
 * with convert recursing through generic type arguments and through bean setters or fields.
 */
final class Nodes {
  private Nodes() {}

  private static final Pattern INT_KEY = Pattern.compile("0|-?[1-9][0-9]{0,9}");

  /** Keys that are 32-bit integers first, by value; then the others as strings. */
  static final Comparator<String> KEY_ORDER = (a, b) -> {
    Integer x = intKey(a);
    Integer y = intKey(b);
    if (x != null && y != null) {
      return Integer.compare(x, y);
    }
    if (x != null || y != null) {
      return x != null ? -1 : 1;
    }
    return a.compareTo(b);
  };

  private static Integer intKey(String key) {
    if (!INT_KEY.matcher(key).matches()) {
      return null;
    }
    long value = Long.parseLong(key);
    return value == (int) value ? (int) value : null;
  }

  // ---- paths ----

  /** The keys of a path such as "users/abc/journeys"; empty parts are dropped. */
  static List<String> parsePath(String path) {
    Objects.requireNonNull(path, "path");
    List<String> keys = new ArrayList<>();
    for (String part : path.split("/")) {
      if (!part.isEmpty()) {
        keys.add(checkKey(part, path));
      }
    }
    return Collections.unmodifiableList(keys);
  }

  private static String checkKey(String key, String where) {
    for (int i = 0; i < key.length(); i++) {
      char c = key.charAt(i);
      if (c == '.' || c == '#' || c == '$' || c == '[' || c == ']' || c == '/' || c < 0x20
          || c == 0x7f) {
        throw new DatabaseException("Invalid path or key '" + where
            + "': keys must not contain '.', '#', '$', '[', ']', '/' or control characters");
      }
    }
    if (key.isEmpty()) {
      throw new DatabaseException("Invalid key in '" + where + "': keys must not be empty");
    }
    return key;
  }

  static Object nodeAt(Object node, List<String> path) {
    for (String key : path) {
      node = children(node).get(key);
    }
    return node;
  }

  /** A copy of node with value (null: nothing) at path.subList(from); empty maps disappear. */
  static Object with(Object node, List<String> path, int from, Object value) {
    if (from == path.size()) {
      return value;
    }
    String key = path.get(from);
    Object child = with(children(node).get(key), path, from + 1, value);
    TreeMap<String, Object> copy = new TreeMap<>(KEY_ORDER);
    copy.putAll(children(node));
    if (child == null) {
      copy.remove(key);
    } else {
      copy.put(key, child);
    }
    return copy.isEmpty() ? null : copy;
  }

  @SuppressWarnings("unchecked")
  static Map<String, Object> children(Object node) {
    return node instanceof Map ? (Map<String, Object>) node : Collections.emptyMap();
  }

  // ---- order ----

  /** The keys of children by the value of their child at orderBy (null: by key), ties by key. */
  static List<String> orderedKeys(Map<String, Object> children, List<String> orderBy) {
    List<String> keys = new ArrayList<>(children.keySet()); // already in key order
    if (orderBy != null) {
      keys.sort((a, b) -> {
        int byValue = compareValues(nodeAt(children.get(a), orderBy),
            nodeAt(children.get(b), orderBy));
        return byValue != 0 ? byValue : KEY_ORDER.compare(a, b);
      });
    }
    return keys;
  }

  /** Missing first, then false, true, numbers, strings; maps last and equal to each other. */
  static int compareValues(Object a, Object b) {
    int rank = Integer.compare(rank(a), rank(b));
    if (rank != 0) {
      return rank;
    }
    if (a instanceof Boolean) {
      return Boolean.compare((Boolean) a, (Boolean) b);
    }
    if (a instanceof Long && b instanceof Long) {
      return Long.compare((Long) a, (Long) b);
    }
    if (a instanceof Number) {
      return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
    }
    if (a instanceof String) {
      return ((String) a).compareTo((String) b);
    }
    return 0;
  }

  private static int rank(Object node) {
    if (node == null) {
      return 0;
    } else if (node instanceof Boolean) {
      return 1;
    } else if (node instanceof Number) {
      return 2;
    } else if (node instanceof String) {
      return 3;
    }
    return 4;
  }

  // ---- writing: Java values to nodes ----

  static Object toNode(Object value) {
    if (value == null || value instanceof String || value instanceof Boolean) {
      return value;
    }
    if (value instanceof Long || value instanceof Integer || value instanceof Short
        || value instanceof Byte) {
      return ((Number) value).longValue();
    }
    if (value instanceof Double || value instanceof Float) {
      return number(((Number) value).doubleValue());
    }
    if (value instanceof Enum) {
      return ((Enum<?>) value).name();
    }
    TreeMap<String, Object> map = new TreeMap<>(KEY_ORDER);
    if (value instanceof Map) {
      for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
        if (!(entry.getKey() instanceof String)) {
          throw new DatabaseException("Map keys must be strings, got " + entry.getKey());
        }
        String key = (String) entry.getKey();
        putNode(map, checkKey(key, key), entry.getValue());
      }
    } else if (value instanceof List) {
      List<?> items = (List<?>) value;
      for (int i = 0; i < items.size(); i++) {
        putNode(map, Integer.toString(i), items.get(i));
      }
    } else {
      // Unlike Firebase, which throws for a Java array, an array here has no getters beyond
      // Object's, so it becomes an empty map and is stored as nothing.
      beanToNode(value, map);
    }
    return map.isEmpty() ? null : map;
  }

  private static void putNode(Map<String, Object> map, String key, Object value) {
    Object node = toNode(value);
    if (node != null) {
      map.put(key, node);
    }
  }

  private static Object number(double value) {
    if (Double.isNaN(value) || Double.isInfinite(value)) {
      throw new DatabaseException("NaN and infinite numbers can't be stored");
    }
    long whole = (long) value;
    return whole == value && Math.abs(value) < 0x1p53 ? (Object) whole : (Object) value;
  }

  /** An object's properties: its getters (getX, isX). */
  private static void beanToNode(Object bean, Map<String, Object> map) {
    // Only getters are read: Firebase also stores public fields and honours @Exclude and
    // @PropertyName, which this loop does not look at.
    for (Method method : bean.getClass().getMethods()) {
      String property = getterProperty(method);
      if (property != null) {
        try {
          putNode(map, checkKey(property, property), method.invoke(bean));
        } catch (IllegalAccessException | InvocationTargetException e) {
          throw new DatabaseException("Can't read " + method + " of " + bean.getClass(), e);
        }
      }
    }
  }

  private static String getterProperty(Method method) {
    if (Modifier.isStatic(method.getModifiers()) || method.getParameterCount() != 0
        || method.getDeclaringClass() == Object.class) {
      return null;
    }
    String name = method.getName();
    Class<?> type = method.getReturnType();
    if (name.startsWith("get") && name.length() > 3 && type != void.class) {
      return decapitalize(name.substring(3));
    }
    if (name.startsWith("is") && name.length() > 2
        && (type == boolean.class || type == Boolean.class)) {
      return decapitalize(name.substring(2));
    }
    return null;
  }

  private static String decapitalize(String name) {
    return Character.toLowerCase(name.charAt(0)) + name.substring(1);
  }

  /** The initial data: a parsed JSON value as a node. */
  static Object fromJson(Object json) {
    if (json == null || json == JSONObject.NULL) {
      return null;
    }
    if (json instanceof Number) {
      return toNode(json instanceof Integer || json instanceof Long
          ? json : ((Number) json).doubleValue());
    }
    if (json instanceof String || json instanceof Boolean) {
      return json;
    }
    TreeMap<String, Object> map = new TreeMap<>(KEY_ORDER);
    if (json instanceof JSONObject) {
      JSONObject object = (JSONObject) json;
      for (Iterator<String> keys = object.keys(); keys.hasNext(); ) {
        String key = keys.next();
        Object child = fromJson(object.opt(key));
        if (child != null) {
          map.put(checkKey(key, key), child);
        }
      }
    } else if (json instanceof JSONArray) {
      JSONArray array = (JSONArray) json;
      for (int i = 0; i < array.length(); i++) {
        Object child = fromJson(array.opt(i));
        if (child != null) {
          map.put(Integer.toString(i), child);
        }
      }
    } else {
      throw new DatabaseException("Unexpected JSON value " + json);
    }
    return map.isEmpty() ? null : map;
  }

  // ---- reading: nodes to Java values ----

  /**
   * A fresh Java value: leaves as they are; a map whose keys are 0..n-1 (a few may be missing)
   * as a List, any other map as a Map in key order, or at the top in orderBy's order.
   */
  static Object toPlain(Object node, List<String> orderBy) {
    if (!(node instanceof Map)) {
      return node;
    }
    Map<String, Object> children = children(node);
    List<Object> list = asList(children);
    if (list != null) {
      return list;
    }
    Map<String, Object> map = new LinkedHashMap<>();
    for (String key : orderedKeys(children, orderBy)) {
      map.put(key, toPlain(children.get(key), null));
    }
    return map;
  }

  private static List<Object> asList(Map<String, Object> children) {
    int max = -1;
    for (String key : children.keySet()) {
      Integer index = intKey(key);
      if (index == null || index < 0) {
        return null;
      }
      max = Math.max(max, index);
    }
    if (max >= 2 * children.size()) {
      return null;
    }
    List<Object> list = new ArrayList<>(Collections.nCopies(max + 1, null));
    for (Map.Entry<String, Object> entry : children.entrySet()) {
      list.set(Integer.parseInt(entry.getKey()), toPlain(entry.getValue(), null));
    }
    return list;
  }

  /** node as a value of type (boxed for a primitive); null stays null. */
  static Object convert(Object node, Type type) {
    if (node == null) {
      return null;
    }
    Class<?> raw = rawClass(type);
    if (raw == Object.class) {
      return toPlain(node, null);
    }
    if (raw == String.class) {
      return expect(node, String.class, type);
    }
    if (raw == Boolean.class || raw == boolean.class) {
      return expect(node, Boolean.class, type);
    }
    if (raw == Double.class || raw == double.class) {
      return expect(node, Number.class, type).doubleValue();
    }
    if (raw == Float.class || raw == float.class) {
      return expect(node, Number.class, type).floatValue();
    }
    if (raw == Long.class || raw == long.class) {
      return expect(node, Long.class, type);
    }
    if (raw == Integer.class || raw == int.class) {
      long value = expect(node, Long.class, type);
      if (value != (int) value) {
        throw new DatabaseException("The number " + value + " does not fit in an int");
      }
      return (int) value;
    }
    if (raw.isEnum()) {
      String name = expect(node, String.class, type);
      for (Object constant : raw.getEnumConstants()) {
        if (((Enum<?>) constant).name().equals(name)) {
          return constant;
        }
      }
      throw new DatabaseException("No constant " + name + " in " + raw.getName());
    }
    Type[] arguments = type instanceof ParameterizedType
        ? ((ParameterizedType) type).getActualTypeArguments() : null;
    if (raw == Map.class) {
      expect(node, Map.class, type);
      Map<String, Object> map = new LinkedHashMap<>();
      for (Map.Entry<String, Object> entry : children(node).entrySet()) {
        map.put(entry.getKey(),
            convert(entry.getValue(), arguments != null ? arguments[1] : Object.class));
      }
      return map;
    }
    if (raw == List.class) {
      Map<String, Object> children = children(expect(node, Map.class, type));
      if (asList(children) == null) {
        throw mismatch(node, type);
      }
      List<Object> list = new ArrayList<>();
      for (Map.Entry<String, Object> entry : children.entrySet()) { // indexes in rising order
        int index = Integer.parseInt(entry.getKey());
        while (list.size() <= index) {
          list.add(null);
        }
        list.set(index, convert(entry.getValue(), arguments != null ? arguments[0] : Object.class));
      }
      return list;
    }
    return toBean(expect(node, Map.class, type), raw);
  }

  private static Class<?> rawClass(Type type) {
    if (type instanceof Class) {
      return (Class<?>) type;
    }
    if (type instanceof ParameterizedType) {
      return (Class<?>) ((ParameterizedType) type).getRawType();
    }
    return Object.class; // type variables and wildcards
  }

  private static <T> T expect(Object node, Class<T> kind, Type type) {
    if (!kind.isInstance(node)) {
      throw mismatch(node, type);
    }
    return kind.cast(node);
  }

  private static DatabaseException mismatch(Object node, Type type) {
    String what = node instanceof Map ? "an object" : node.getClass().getName() + " " + node;
    return new DatabaseException("Can't convert " + what + " to " + type.getTypeName());
  }

  /** An instance of cls from its no-argument constructor, with setters or fields set from map. */
  private static Object toBean(Map<?, ?> map, Class<?> cls) {
    Object bean;
    try {
      Constructor<?> constructor = cls.getDeclaredConstructor();
      constructor.setAccessible(true);
      bean = constructor.newInstance();
    } catch (NoSuchMethodException e) {
      throw new DatabaseException(cls.getName() + " has no constructor without arguments", e);
    } catch (ReflectiveOperationException e) {
      throw new DatabaseException("Can't create " + cls.getName(), e);
    }
    for (Map.Entry<?, ?> entry : map.entrySet()) {
      setProperty(bean, (String) entry.getKey(), entry.getValue());
    }
    return bean;
  }

  private static void setProperty(Object bean, String property, Object node) {
    String capitalized = Character.toUpperCase(property.charAt(0)) + property.substring(1);
    String setter = "set" + capitalized;
    try {
      for (Method method : bean.getClass().getMethods()) {
        if (method.getName().equals(setter) && method.getParameterCount() == 1
            && !Modifier.isStatic(method.getModifiers())) {
          method.invoke(bean, convert(node, method.getGenericParameterTypes()[0]));
          return;
        }
      }
      // A property with neither a setter nor a field is skipped silently here, where Firebase logs
      // a warning for it.
      for (Class<?> c = bean.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
        for (Field field : c.getDeclaredFields()) {
          // a Kotlin "val isX: Boolean" has the field isX and the getter isX(), stored as "x"
          boolean named = field.getName().equals(property)
              || field.getName().equals("is" + capitalized);
          if (named && !Modifier.isStatic(field.getModifiers())) {
            field.setAccessible(true);
            field.set(bean, convert(node, field.getGenericType()));
            return;
          }
        }
      }
      // a property the class does not have is left out
    } catch (IllegalAccessException | InvocationTargetException e) {
      throw new DatabaseException("Can't set " + property + " of " + bean.getClass().getName(), e);
    }
  }
}
