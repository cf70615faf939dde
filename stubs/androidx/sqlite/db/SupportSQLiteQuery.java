// Stand-in for the SQLite support interfaces: a query's SQL and the bindings it puts onto a program.
package androidx.sqlite.db;

public interface SupportSQLiteQuery {
   String getSql();

   void bindTo(SupportSQLiteProgram program);
}
