// Stand-in for the Reflection library (not the maker's code). A type written java.lang.float (lower
// case) is the primitive; each argument is given as text.
package anywheresoftware.b4a.agraham.reflection;

public class Reflection {
    public Object Target;

    public Object RunMethod3(String method, String arg1, String type1, String arg2, String type2) throws Exception {
        return Target.getClass().getMethod(method, type(type1), type(type2)).invoke(Target, value(arg1, type1), value(arg2, type2));
    }

    private static Class<?> boxed(String type) throws ClassNotFoundException {
        int d = type.lastIndexOf('.') + 1;
        return Class.forName(type.substring(0, d) + Character.toUpperCase(type.charAt(d)) + type.substring(d + 1));
    }

    private static Class<?> type(String type) throws Exception {
        boolean primitive = Character.isLowerCase(type.charAt(type.lastIndexOf('.') + 1));
        return primitive ? (Class<?>) boxed(type).getField("TYPE").get(null) : boxed(type);
    }

    private static Object value(String text, String type) throws Exception {
        Class<?> b = boxed(type);
        return b == String.class ? text : b.getMethod("valueOf", String.class).invoke(null, text);
    }
}
