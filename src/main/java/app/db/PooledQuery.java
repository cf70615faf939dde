/*
 * SQLite parameter indices start at 1, so each slot array has capacity + 1 entries and slot 0
 * stays unused. obtain reuses the smallest pooled instance whose capacity is at least the request,
 * or builds a new one. release puts the instance back under its capacity, and the caller must not
 * touch it afterwards. Types and values from an earlier user stay in the arrays, so callers must
 * bind every index from 1 to argCount before bindTo.
 */
package app.db;

import androidx.sqlite.db.SupportSQLiteProgram;
import androidx.sqlite.db.SupportSQLiteQuery;

import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

/**
 * Records bindings in slot arrays and replays them onto a SupportSQLiteProgram; instances are
 * pooled and reused by capacity.
 */
public class PooledQuery implements SupportSQLiteQuery, SupportSQLiteProgram {
   final int capacity;
   final double[] doubleValues;
   /**
    * Number of indices bindTo replays; it can be less than capacity when a larger pooled instance
    * is reused.
    */
   int argCount;
   /**
    * Type code per index: 1 null, 2 long, 3 double, 4 string, 5 blob; 0 means never bound.
    */
   private final int[] bindingTypes;
   private volatile String sql;
   final long[] longValues;
   final String[] stringValues;
   final byte[][] blobValues;
   /**
    * Keyed by capacity, so releasing two instances of equal capacity keeps only the later one.
    */
   static final TreeMap<Integer, PooledQuery> pool = new TreeMap<>();

   private PooledQuery(int capacity) {
      this.capacity = capacity;
      int slots = capacity + 1;
      this.bindingTypes = new int[slots];
      this.longValues = new long[slots];
      this.doubleValues = new double[slots];
      this.stringValues = new String[slots];
      this.blobValues = new byte[slots][];
   }

   public static PooledQuery obtain(String sql, int capacity) {
      synchronized (pool) {
         // ceilingEntry picks the smallest key at or above the request; e.g. with sizes 2 and 8
         // pooled, a request for 3 takes the size-8 instance, and its argCount becomes 3.
         Map.Entry<Integer, PooledQuery> entry = pool.ceilingEntry(capacity);
         if (entry != null) {
            pool.remove(entry.getKey());
            PooledQuery query = entry.getValue();
            query.init(sql, capacity);
            return query;
         }
      }
      // Built outside the lock because no other thread can see a new instance yet.
      PooledQuery query = new PooledQuery(capacity);
      query.init(sql, capacity);
      return query;
   }

   // Once the pool holds more than 15 queries, drop the largest until 10 are left.
   private static void trimPool() {
      if (pool.size() > 15) {
         // Called only from release, which holds the pool lock; e.g. 16 entries gives excess 6, so
         // the six largest capacities go.
         int excess = pool.size() - 10;
         Iterator<Integer> iterator = pool.descendingKeySet().iterator();
         while (excess-- > 0) {
            iterator.next();
            iterator.remove();
         }
      }
   }

   @Override
   public void bindBlob(int index, byte[] value) {
      bindingTypes[index] = 5;
      blobValues[index] = value;
   }

   @Override
   public void bindNull(int index) {
      bindingTypes[index] = 1;
   }

   @Override
   public void bindTo(SupportSQLiteProgram program) {
      for (int i = 1; i <= argCount; ++i) {
         // There is no default case, so a slot with type 0 is left unbound on the program.
         switch (bindingTypes[i]) {
            case 1:
               program.bindNull(i);
               break;
            case 2:
               program.bindLong(i, longValues[i]);
               break;
            case 3:
               program.bindDouble(i, doubleValues[i]);
               break;
            case 4:
               program.bindString(i, stringValues[i]);
               break;
            case 5:
               program.bindBlob(i, blobValues[i]);
         }
      }
   }

   @Override
   public String getSql() {
      return sql;
   }

   @Override
   public void close() {
   }

   void init(String sql, int argCount) {
      this.sql = sql;
      this.argCount = argCount;
   }

   @Override
   public void bindString(int index, String value) {
      bindingTypes[index] = 4;
      stringValues[index] = value;
   }

   public void release() {
      synchronized (pool) {
         pool.put(capacity, this);
         trimPool();
      }
   }

   @Override
   public void bindDouble(int index, double value) {
      bindingTypes[index] = 3;
      doubleValues[index] = value;
   }

   @Override
   public void bindLong(int index, long value) {
      bindingTypes[index] = 2;
      longValues[index] = value;
   }
}
