/*
 * Runtime-retained meta-annotation that marks other annotation types with a severity level,
 * readable through reflection.
 */
package app.diagnostics;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.ANNOTATION_TYPE)
public @interface SeverityCheck {
    /**
     * Has no default, so every use must name a level.
     */
    SeverityLevel status();
}
