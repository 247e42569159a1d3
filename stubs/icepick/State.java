/* Stand-in for Icepick's @State (frankiesardo:icepick is not served): marks a field whose value is kept in the saved instance state. */
package icepick;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target(ElementType.FIELD)
public @interface State {
    /** The bundler that writes the field; the plain Bundler means the field's own Bundle type is used. */
    @SuppressWarnings("rawtypes")
    Class<? extends Bundler> value() default Bundler.class;
}
