/*
 * An immutable pair compared by the values of its two members, with null allowed in either.
 */
package com.bravenix.pmkino3.models;

import java.util.Objects;

public class Tuple<F, S> {

  public final F first;
  public final S second;

  /**
   * Package-private, so code outside this package builds pairs through create.
   */
  Tuple(F first, S second) {
    this.first = first;
    this.second = second;
  }

  @Override
  public boolean equals(Object o) {
    if (!(o instanceof Tuple)) return false;
    Tuple other = (Tuple) o;
    return Objects.equals(other.first, this.first) &&
        Objects.equals(other.second, this.second);
  }

  @Override
  public int hashCode() {
    // XOR makes swapped pairs hash alike: (a, b) and (b, a) collide, and (x, x) hashes to 0.
    return (first == null ? 0 : first.hashCode()) ^ (second == null ? 0 : second.hashCode());
  }

  @Override
  public String toString() {
    return "Tuple{" +
        "first=" + first +
        ", second=" + second +
        '}';
  }

  public static <A, B> Tuple<A, B> create(A a, B b) {
    return new Tuple<A, B>(a, b);
  }

}
