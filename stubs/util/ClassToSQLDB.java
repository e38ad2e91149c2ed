// Stand-in for the outside library util, which no registry serves (see README.md).
package util;

/**
 * Only the JSON rule that garneTix calls.
 */
public class ClassToSQLDB {

    /**
     * True unless the field name of source's class, or of a superclass, is marked json_Include "0".
     */
    public static boolean isJSonInclude(Object source, String name) {
        for (Class<?> c = source.getClass(); c != null; c = c.getSuperclass()) {
            try {
                AnnClassToDB ann = c.getDeclaredField(name).getAnnotation(AnnClassToDB.class);
                return ann == null || !ann.json_Include().equals("0");
            } catch (NoSuchFieldException e) {
                // look in the superclass
            }
        }
        return true;
    }
}
