package com.wellevel.reversi2.device;

public class ReflectionAccess {
    /**
     * Reads a class's static member, or any other object's member: a public method of that name
     * with no parameters, else a public field of that name. Null when the target is null, has no
     * such member, or the read fails.
     */
    public Object read(Object target, String name) {
        if (target == null) { return null; }
        Class<?> type = target instanceof Class ? (Class<?>) target : target.getClass();
        Object owner = target instanceof Class ? null : target;
        try {
            return type.getMethod(name).invoke(owner);
        } catch (Exception e) {
        }
        try {
            return type.getField(name).get(owner);
        } catch (Exception e) {
        }
        return null;
    }
}
