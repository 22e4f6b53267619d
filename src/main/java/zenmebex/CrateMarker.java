/*
 * Declares no members; it serves only as a type that classes can implement.
 */
package zenmebex;

public interface CrateMarker {
}
