/*
 * Exercises PooledQuery's static pool. obtain hands out a pooled query big enough for the
 * requested argument count or makes a new one, the bind calls store values by slot, bindTo replays
 * them onto a program, and release puts the query back keyed by capacity. The recorder is a
 * dynamic proxy that logs each call with its arguments, so replays compare as strings. The pool is
 * static and outlives each test, which is why it is cleared first.
 */
package app.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;

import androidx.sqlite.db.SupportSQLiteProgram;

public class PooledQueryTest {
   private final List<String> calls = new ArrayList<>();
   /**
    * Returning null from every method is enough, since the bind methods replayed here return
    * nothing.
    */
   private final SupportSQLiteProgram recorder = (SupportSQLiteProgram) Proxy.newProxyInstance(
         SupportSQLiteProgram.class.getClassLoader(),
         new Class[] {SupportSQLiteProgram.class}, (proxy, method, args) -> {
            calls.add(method.getName() + Arrays.deepToString(args));
            return null;
         });

   @Before
   public void emptyPool() {
      PooledQuery.pool.clear();
   }

   @Test
   public void replaysOnlyTheRequestedSlots() {
      PooledQuery query = PooledQuery.obtain("SELECT 6", 6);
      query.bindNull(1);
      query.bindLong(2, 7);
      query.bindDouble(3, 1.5);
      query.bindString(4, "a");
      query.bindBlob(5, new byte[] {9});
      query.bindTo(recorder);
      assertEquals("[bindNull[1], bindLong[2, 7], bindDouble[3, 1.5], bindString[4, a], bindBlob[5, [9]]]",
            calls.toString());
      query.release();
      calls.clear();
      // The released capacity-6 query comes back for 2 arguments, and only slots 1 and 2 are
      // replayed, so its old values in slots 3 to 5 never reach the program.
      PooledQuery reused = PooledQuery.obtain("SELECT 2", 2);
      assertSame(query, reused);
      assertEquals("SELECT 2", reused.getSql());
      reused.bindLong(1, 3);
      reused.bindString(2, "b");
      reused.bindTo(recorder);
      assertEquals("[bindLong[1, 3], bindString[2, b]]", calls.toString());
   }

   @Test
   public void reusesTheSmallestQueryThatFits() {
      PooledQuery small = PooledQuery.obtain("a", 2);
      PooledQuery big = PooledQuery.obtain("b", 8);
      small.release();
      big.release();
      // With capacities 2 and 8 pooled, a request for 3 skips 2 as too small and takes 8; the next
      // request for 3 finds only 2 left and gets a new query.
      assertSame(big, PooledQuery.obtain("c", 3));
      assertNotSame(small, PooledQuery.obtain("d", 3));
      assertSame(small, PooledQuery.obtain("e", 1));
   }

   @Test
   public void trimsToTheTenSmallestPastFifteen() {
      for (int capacity = 1; capacity <= 15; capacity++) {
         PooledQuery.obtain("q", capacity).release();
      }
      assertEquals(15, PooledQuery.pool.size());
      PooledQuery.obtain("q", 16).release();
      // The 16th release passes fifteen entries, so the pool keeps only its ten smallest
      // capacities, 1 to 10, printed in ascending order.
      assertEquals("[1, 2, 3, 4, 5, 6, 7, 8, 9, 10]", PooledQuery.pool.keySet().toString());
   }
}
