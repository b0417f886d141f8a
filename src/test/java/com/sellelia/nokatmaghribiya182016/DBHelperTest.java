/*
 * Checks DBHelper's queries against the bundled recipes.db, and that a database already at the
 * database path is not replaced by the asset copy.
 */
package com.sellelia.nokatmaghribiya182016;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The database rules that the list and the detail screen rest on. */
@RunWith(RobolectricTestRunner.class)
public class DBHelperTest {

	private final Application app = RuntimeEnvironment.getApplication();

	@Test
	public void keywordFiltersNamesAndAnUnknownIdHasNoDetail() throws Exception {
		DBHelper dbhelper = new DBHelper(app);
		dbhelper.createDataBase();
		dbhelper.openDataBase();
		// "Soup" becomes the LIKE pattern %Soup%; getInt boxes the id as an Integer, so it equals
		// the 2 in List.of.
		assertEquals(List.of(List.of(2, "Lentil Soup")), dbhelper.getAllData("Soup"));
		assertTrue(dbhelper.getAllData("Couscous").isEmpty());
		// An unknown id yields an empty list, not null.
		assertTrue(dbhelper.getDetail(99).isEmpty());
		dbhelper.close();
	}

	@Test
	public void databaseInPlaceIsKeptAndWithNoRowsTheListStaysHidden() throws Exception {
		// Creates the file with an empty recipes table before the app starts; createDataBase
		// returns when the file already exists, so no rows are copied in.
		SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(app.getDatabasePath("recipes.db"), null);
		db.execSQL("CREATE TABLE recipes (id INTEGER PRIMARY KEY, name TEXT, directions TEXT)");
		db.close();

		Activity list = StartApp.launch();
		assertEquals(0, RecipesList.id.length);
		assertNotEquals(View.VISIBLE, list.findViewById(R.id.listRecipes).getVisibility());
	}
}
