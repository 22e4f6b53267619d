/*
 * Annotation kept at runtime that holds each subcommand's usage, permission and description, which
 * the executor reads reflectively.
 */
package zenmebex;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface CommandDetails {
	String usage();
	String permission();
	String description();
}
