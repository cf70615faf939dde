/*
 * Checks that an inserter built on an in-memory SQLite table turns its query into one compiled
 * statement and uses it for every insert, even after an insert fails. The anonymous subclass
 * supplies the INSERT text and binds each Object[] row (name, weight), recording each statement it
 * is handed.
 */
package app.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteConstraintException;
import android.database.sqlite.SQLiteDatabase;

import androidx.room.RoomDatabase;

import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import androidx.sqlite.db.SupportSQLiteStatement;

@RunWith(RobolectricTestRunner.class)
public class EntityInserterTest {
   @Test
   public void insertsRowsThroughOneSharedStatement() {
      // Passing null opens an in-memory database, so each run starts with an empty fish table.
      SQLiteDatabase db = SQLiteDatabase.create(null);
      db.execSQL("CREATE TABLE fish (name TEXT PRIMARY KEY, weight REAL)");
      // A set, so one entry at the end means all three inserts were bound through the same
      // statement.
      Set<SupportSQLiteStatement> used = new HashSet<>();
      EntityInserter inserter = new EntityInserter(new RoomDatabase(db)) {
         @Override
         protected String createQuery() {
            return "INSERT INTO fish (name, weight) VALUES (?, ?)";
         }

         @Override
         protected void bind(SupportSQLiteStatement statement, Object entity) {
            used.add(statement);
            Object[] fish = (Object[]) entity;
            statement.bindString(1, (String) fish[0]);
            statement.bindDouble(2, (Double) fish[1]);
         }
      };
      inserter.insert(new Object[] {"carp", 2.5});
      // the failed insert still gives the statement back, so the next insert reuses it
      assertThrows(SQLiteConstraintException.class, () -> inserter.insert(new Object[] {"carp", 1.0}));
      inserter.insert(new Object[] {"pike", 4.0});
      // The inner ORDER BY fixes the order group_concat sees, and "carp 2.5" proves the failed
      // duplicate left the first row as it was.
      assertEquals("carp 2.5,pike 4.0", DatabaseUtils.stringForQuery(db,
            "SELECT group_concat(name || ' ' || weight) FROM (SELECT * FROM fish ORDER BY name)", null));
      assertEquals(1, used.size());
   }
}
