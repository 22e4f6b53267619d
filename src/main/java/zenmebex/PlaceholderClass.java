/*
 * An empty public class with no members or behaviour.
 */
package zenmebex;

public class PlaceholderClass {
}
