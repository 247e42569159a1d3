package com.bravenix.pmkino3.models;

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
      if(!(o instanceof Tuple3)) {
         return false;
      } else {
         Tuple3 p = (Tuple3)o;
         return eq(p.first, this.first) && eq(p.second, this.second) && eq(p.third, this.third);
      }
   }

   private static boolean eq(Object a, Object b) {
      return a == null ? b == null : a.equals(b);
   }

   public int hashCode() {
      // third only contributes when second is present
      return (this.first == null?0:this.first.hashCode()) ^ (this.second == null?0:this.second.hashCode() ^ (this.third == null?0:this.third.hashCode()));
   }

   public static <A, B, C> Tuple3<A, B, C> create(A a, B b, C c) {
      return new Tuple3<A, B, C>(a,b,c);
   }

}
