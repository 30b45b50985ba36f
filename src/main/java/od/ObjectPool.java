package od;

import java.util.ArrayDeque;
import java.util.HashMap;
import java.util.Map;

/**
 * Reuses data objects, one free list per class. obtain makes a new instance when the list is
 * empty; the caller clears what it needs.
 */
public class ObjectPool {
    private static final Map<Class<?>, ArrayDeque<Object>> free = new HashMap<>();

    public static synchronized Object obtain(Class<?> type) {
        ArrayDeque<Object> list = free.get(type);
        if (list != null && !list.isEmpty()) {
            return list.pop();
        }
        try {
            return type.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    public static synchronized void recycle(Object object) {
        ArrayDeque<Object> list = free.get(object.getClass());
        if (list == null) {
            list = new ArrayDeque<>();
            free.put(object.getClass(), list);
        }
        if (!list.contains(object)) {
            list.push(object);
        }
    }
}
