package zenmebex;

import java.lang.reflect.Method;

public class Reflect {

    private Reflect() {
    }

    /**
     * The first public method of that name, declared or inherited, or null when the class has
     * none.
     */
    public static Method getMethod(Class<?> clazz, String name) {
        for (Method method : clazz.getMethods()) {
            if (method.getName().equals(name)) {
                return method;
            }
        }
        return null;
    }
}
