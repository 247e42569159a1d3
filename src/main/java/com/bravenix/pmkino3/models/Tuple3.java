/*
 * An immutable triple compared member by member with Objects.equals, so any position may hold
 * null.
 */
package com.bravenix.pmkino3.models;

import java.util.Objects;

public class Tuple3<F,S,T> {

   public final F first;
   public final S second;
   public final T third;

   public Tuple3(F first, S second, T third) {
      this.first = first;
      this.second = second;
      this.third = third;
   }

   public boolean equals(Object o) {
      // Type arguments are not checked, so any Tuple3 with equal members matches.
      if(!(o instanceof Tuple3)) {
         return false;
      } else {
         Tuple3 p = (Tuple3)o;
         return Objects.equals(p.first, this.first) && Objects.equals(p.second, this.second) && Objects.equals(p.third, this.third);
      }
   }

   /**
    * Example: (a, null, c) and (a, null, d) get the same hash even though they are not equal.
    */
   public int hashCode() {
      // third only contributes when second is present
      return (this.first == null?0:this.first.hashCode()) ^ (this.second == null?0:this.second.hashCode() ^ (this.third == null?0:this.third.hashCode()));
   }

   public static <A, B, C> Tuple3<A, B, C> create(A a, B b, C c) {
      return new Tuple3<A, B, C>(a,b,c);
   }

}
