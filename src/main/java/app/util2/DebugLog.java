/*
 * Logging helpers whose log methods all have empty bodies. The two non-empty methods return the
 * method name four frames down the current stack, or a label built from the simple class name and
 * hash.
 */
package app.util2;

public class DebugLog {
    public static final boolean DEBUG = false;

    public static String getCallerMethodName() {
        return Thread.currentThread().getStackTrace()[4].getMethodName();
    }

    public static void logClass(Class<?> cls) {
    }

    public static void logClassEnd(Class<?> cls) {
    }

    public static void logPair(Object target,String key,String value){
    }

    public static void logObject(Object obj){
    }

    public static void logEmpty(){
    }

    public static void logWithArgs(Object obj,Object...args){
    }

    public static void logFormat(String format,Object... args){
    }

    public static String describe(Object obj){
        // Gives a label such as "Foo[12345]"; a null obj throws.
        return obj.getClass().getSimpleName()+"["+obj.hashCode()+"]";
    }
}
