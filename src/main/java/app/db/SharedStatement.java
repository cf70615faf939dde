package app.db;

import androidx.room.RoomDatabase;

import java.util.concurrent.atomic.AtomicBoolean;

import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Keeps one compiled statement for its SQL and lends it to one holder at a time; a caller that finds
 * it held gets a freshly compiled statement instead.
 */
public abstract class SharedStatement {
   private final RoomDatabase database;
   private final AtomicBoolean held = new AtomicBoolean(false);
   private volatile SupportSQLiteStatement statement;

   public SharedStatement(RoomDatabase database) {
      this.database = database;
   }

   protected abstract String createQuery();

   public SupportSQLiteStatement acquire() {
      if (held.compareAndSet(false, true)) {
         // Compiled on first use, then kept for every later holder.
         if (statement == null) {
            statement = database.compileStatement(createQuery());
         }
         return statement;
      }
      return database.compileStatement(createQuery());
   }

   /**
    * Only the shared statement frees the slot; a fresh one given out while it was held is let go.
    */
   public void release(SupportSQLiteStatement statement) {
      if (statement == this.statement) {
         held.set(false);
      }
   }
}
