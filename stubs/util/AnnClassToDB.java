// Stand-in for the outside library util, which no registry serves (see README.md).
package util;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a field for storage, the object editor and JSON.
 * json_Include "0" leaves the field out of JSON; save "1" and hideInFormEdit false show it in
 * FormObjectEdit, as an editor chosen by type.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface AnnClassToDB {

    String json_Include() default "1";

    int type() default 0;

    String save() default "1";

    boolean hideInFormEdit() default false;
}
