// Stand-in for the SQLite support interfaces: a compiled statement that inserts a row.
package androidx.sqlite.db;

public interface SupportSQLiteStatement extends SupportSQLiteProgram {
   /**
    * Runs the insert and gives the new row's id.
    */
   long executeInsert();
}
