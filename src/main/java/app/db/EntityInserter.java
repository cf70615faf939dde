package app.db;

import androidx.room.h_2;

import sqlite.Statement;

public abstract class EntityInserter extends SharedStatement {
   public EntityInserter(h_2 database) {
      super(database);
   }

   protected abstract void bind(Statement statement, Object entity);

   /**
    * The finally block returns the pooled statement even when binding or the insert throws.
    */
   public final void insert(Object entity) {
      Statement statement = this.acquire();

      try {
         this.bind(statement, entity);
         statement.executeInsert();
      } finally {
         this.release(statement);
      }

   }
}
