// Stand-in for LibX.
package org.moddingx.libx.config;

import java.lang.annotation.*;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface Config {
    String[] value() default {};
}
