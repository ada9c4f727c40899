/*
 * Empty interface, used as the key type of the copy caches in c1.
 */
package m.b;

public interface e0 {
  
}
