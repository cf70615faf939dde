// Stand-in for the SQLite support interfaces: a compiled statement that inserts a row.
package sqlite;

public interface Statement extends Program {
   /**
    * Runs the insert and gives the new row's id.
    */
   long executeInsert();
}
