package com.nf.notification;

import java.lang.reflect.Method;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import tools.DebugLog;

/**
 * Channel bus between modules: PushData calls the named method, with the given arguments, on
 * every receiver subscribed to the channel. A channel nobody subscribed to drops the call.
 */
public class NFNotification {
    private static final Map<String, List<Object>> receivers = new ConcurrentHashMap<>();

    public static void Subscribe(String channel, Object receiver) {
        List<Object> list = receivers.computeIfAbsent(channel, k -> new CopyOnWriteArrayList<>());
        if (!list.contains(receiver)) {
            list.add(receiver);
        }
    }

    public static void PushData(String channel, String method, Object... args) {
        Object[] params = args == null ? new Object[0] : args;
        List<Object> list = receivers.get(channel);
        if (list == null) {
            return;
        }
        for (Object receiver : list) {
            Method target = find(receiver.getClass(), method, params);
            if (target == null) {
                DebugLog.logWarn("nf_common_lib", channel, ": no ", method, " on ", receiver.getClass().getName());
                continue;
            }
            try {
                target.setAccessible(true);
                target.invoke(receiver, params);
            } catch (Exception e) {
                DebugLog.logError("nf_common_lib", e);
            }
        }
    }

    /**
     * The method of that name, declared on the class or a superclass, whose parameters take the
     * arguments.
     */
    private static Method find(Class<?> type, String name, Object[] args) {
        for (Class<?> c = type; c != null; c = c.getSuperclass()) {
            for (Method m : c.getDeclaredMethods()) {
                if (m.getName().equals(name) && accepts(m.getParameterTypes(), args)) {
                    return m;
                }
            }
        }
        return null;
    }

    private static boolean accepts(Class<?>[] types, Object[] args) {
        if (types.length != args.length) {
            return false;
        }
        for (int i = 0; i < types.length; i++) {
            if (args[i] != null && !types[i].isInstance(args[i])) {
                return false;
            }
        }
        return true;
    }
}
