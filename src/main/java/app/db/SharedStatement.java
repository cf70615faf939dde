package app.db;

import androidx.room.h_2;

import java.util.concurrent.atomic.AtomicBoolean;

import sqlite.Statement;

/**
 * Keeps one compiled statement for its SQL and lends it to one holder at a time; a caller that finds
 * it held gets a freshly compiled statement instead.
 */
public abstract class SharedStatement {
   private final h_2 database;
   private final AtomicBoolean held = new AtomicBoolean(false);
   private volatile Statement statement;

   public SharedStatement(h_2 database) {
      this.database = database;
   }

   protected abstract String createQuery();

   public Statement acquire() {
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
   public void release(Statement statement) {
      if (statement == this.statement) {
         held.set(false);
      }
   }
}
