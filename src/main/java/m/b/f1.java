/*
 * Declares read access to the three stored MessageFragments values, which e1 implements.
 */
package m.b;

public interface f1 {

  public int realmGet$type();
  public String realmGet$content();
  public String realmGet$encoding();
}
