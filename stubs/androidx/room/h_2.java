// Stand-in for the persistence library's database class, under the name the app's code imports: a
// small working replacement over the platform's SQLiteDatabase that compiles SQL into a
// sqlite.Statement backed by a SQLiteStatement.
package androidx.room;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import sqlite.Statement;

public class h_2 {
   private final SQLiteDatabase database;

   public h_2(SQLiteDatabase database) {
      this.database = database;
   }

   public Statement compileStatement(String sql) {
      return new CompiledStatement(database.compileStatement(sql));
   }

   private static final class CompiledStatement implements Statement {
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
