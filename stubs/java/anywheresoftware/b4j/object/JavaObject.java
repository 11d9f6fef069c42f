package anywheresoftware.b4j.object;

import anywheresoftware.b4a.AbsObjectWrapper;

import java.lang.reflect.Method;

/** Stand-in for the B4A JavaObject library: reflection on classes and objects. */
public class JavaObject extends AbsObjectWrapper<Object> {
    private static Class<?> find(String name) throws ClassNotFoundException {
        while (true) {
            try {
                return Class.forName(name);
            } catch (ClassNotFoundException e) {
                int dot = name.lastIndexOf('.');
                if (dot < 0)
                    throw e;
                name = name.substring(0, dot) + "$" + name.substring(dot + 1);
            }
        }
    }

    public void InitializeStatic(String className) throws ClassNotFoundException {
        setObject(find(className));
    }

    public void InitializeNewInstance(String className, Object[] args) throws Exception {
        // Args is ignored here, while the library passes them to a matching constructor.
        setObject(find(className).getConstructor().newInstance());
    }

    private Class<?> type() {
        return getObject() instanceof Class ? (Class<?>) getObject() : getObject().getClass();
    }

    public Object GetField(String field) throws Exception {
        return type().getField(field).get(getObject() instanceof Class ? null : getObject());
    }

    public Object RunMethod(String method, Object[] args) throws Exception {
        Object[] a = args == null ? new Object[0] : args;
        for (Method m : type().getMethods()) {
            // Picks the first method matching by name and argument count only, while the library
            // also matches argument types.
            if (m.getName().equals(method) && m.getParameterTypes().length == a.length)
                return m.invoke(getObject() instanceof Class ? null : getObject(), a);
        }
        throw new NoSuchMethodException(method);
    }

    public JavaObject RunMethodJO(String method, Object[] args) throws Exception {
        JavaObject j = new JavaObject();
        j.setObject(RunMethod(method, args));
        return j;
    }
}
