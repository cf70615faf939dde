// Stand-in for the persistence library's database class, under the name the app's code imports: a
// small working replacement over the platform's SQLiteDatabase that compiles SQL into a
// SupportSQLiteStatement backed by a SQLiteStatement.
package androidx.room;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import androidx.sqlite.db.SupportSQLiteStatement;

public class RoomDatabase {
   private final SQLiteDatabase database;

   public RoomDatabase(SQLiteDatabase database) {
      this.database = database;
   }

   public SupportSQLiteStatement compileStatement(String sql) {
      return new CompiledStatement(database.compileStatement(sql));
   }

   private static final class CompiledStatement implements SupportSQLiteStatement {
      private final SQLiteStatement statement;

      CompiledStatement(SQLiteStatement statement) {
         this.statement = statement;
      }

      @Override
      public void bindNull(int index) {
         statement.bindNull(index);
      }

      @Override
      public void bindLong(int index, long value) {
         statement.bindLong(index, value);
      }

      @Override
      public void bindDouble(int index, double value) {
         statement.bindDouble(index, value);
      }

      @Override
      public void bindString(int index, String value) {
         statement.bindString(index, value);
      }

      @Override
      public void bindBlob(int index, byte[] value) {
         statement.bindBlob(index, value);
      }

      @Override
      public void close() {
         statement.close();
      }

      @Override
      public long executeInsert() {
         return statement.executeInsert();
      }
   }
}
