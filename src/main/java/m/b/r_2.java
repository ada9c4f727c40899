/*
 * Empty marker interface that declares no methods, so implementing it adds no behavior.
 */
package m.b;

public interface r_2 {
}
