/*
 * Runs one insert per entity: borrows the parent's statement, lets the subclass bind the entity
 * onto it, executes it, and hands the statement back in finally even when binding or the insert
 * throws.
 */
package app.db;

import androidx.room.RoomDatabase;

import androidx.sqlite.db.SupportSQLiteStatement;

public abstract class EntityInserter extends SharedStatement {
   public EntityInserter(RoomDatabase database) {
      super(database);
   }

   protected abstract void bind(SupportSQLiteStatement statement, Object entity);

   public final void insert(Object entity) {
      SupportSQLiteStatement statement = this.acquire();

      try {
         this.bind(statement, entity);
         statement.executeInsert();
      } finally {
         this.release(statement);
      }

   }
}
