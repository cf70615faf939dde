// Stand-in for the SQLite support interfaces: a query's SQL and the bindings it puts onto a program.
package sqlite;

public interface Query {
   String getSql();

   void bindTo(Program program);
}
