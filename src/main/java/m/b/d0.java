/*
 * Declares one callback taking an i_2 instance and two long values.
 */
package m.b;

public interface d0 {
  void a(i_2 instance, long firstValue, long secondValue);
}
