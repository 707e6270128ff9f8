package com.dalverix.commons.collection;

import java.io.Serializable;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

/**
 * A bag of named values kept in insertion order. Keys are taken literally ("seller.identifier"
 * is one key).
 */
public class DataObject implements Serializable {

    private static final long serialVersionUID = 1L;

    private final Map<String, Object> values = new LinkedHashMap<String, Object>();

    public DataObject() {
    }

    public DataObject(Map map) {
        if (map != null) {
            for (Object key : map.keySet()) {
                values.put(String.valueOf(key), map.get(key));
            }
        }
    }

    public Object getValue(String key) {
        return values.get(key);
    }

    public void setValue(String key, Object value) {
        values.put(key, value);
    }

    public String getString(String key) {
        Object value = values.get(key);
        return value == null ? null : value.toString();
    }

    public int getInteger(String key) {
        Object value = values.get(key);
        if (value == null) {
            return 0;
        }
        if (value instanceof Number) {
            return ((Number) value).intValue();
        }
        return Integer.parseInt(value.toString().trim());
    }

    public Set<String> getKeys() {
        return values.keySet();
    }

    /**
     * @return a fresh copy of the values; its keySet() is a snapshot, so callers may remove
     * entries while they walk it
     */
    public Map toMap() {
        return new LinkedHashMap<String, Object>(values) {
            private static final long serialVersionUID = 1L;

            public Set<String> keySet() {
                return new LinkedHashSet<String>(super.keySet());
            }
        };
    }

    public String toString() {
        return values.toString();
    }
}
