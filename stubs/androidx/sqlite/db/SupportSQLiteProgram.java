// Stand-in for the SQLite support interfaces: a compiled program's bind calls. Bind indexes start
// at 1.
package androidx.sqlite.db;

public interface SupportSQLiteProgram {
   void bindNull(int index);

   void bindLong(int index, long value);

   void bindDouble(int index, double value);

   void bindString(int index, String value);

   void bindBlob(int index, byte[] value);

   void close();
}
