/*
 * Tests the database keywords against configured sample databases in which USERS holds id 1
 * "qauser" and id 2 "devuser". compareData runs through StepRunner as a step would, and the other
 * keywords are called directly on one DBKeywords instance. That instance keeps the connection
 * getDBConnection opens, so the order inside the last test matters: the connection is opened first
 * and then used. Result files go to outbound under a name made unique with System.nanoTime().
 */
package com.ixsavio.db;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ixsavio.runner.StepRunner;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.junit.jupiter.api.Test;

class DBKeywordsTest {

	DBKeywords db = new DBKeywords();

	@Test
	void dbStepPassesOnlyWhenBothDatabasesGiveTheSameValue() {
		StepRunner steps = new StepRunner();
		// Each query argument is "DATABASE:SQL:COLUMN", and "NAME:LOGIN" names the two columns to
		// compare; rows with id 1 on both sides hold the same value.
		assertTrue(steps.stepExecuter("DB", "compareData", "", "", "", false, null, "NAME:LOGIN",
				"DB1:SELECT NAME FROM USERS WHERE ID=1:NAME", "DB2:SELECT LOGIN FROM CUSTOMERS WHERE CUSTOMER_ID=1:LOGIN"));
		assertFalse(steps.stepExecuter("DB", "compareData", "", "", "", false, null, "NAME:LOGIN",
				"DB1:SELECT NAME FROM USERS WHERE ID=2:NAME", "DB2:SELECT LOGIN FROM CUSTOMERS WHERE CUSTOMER_ID=2:LOGIN"));
		assertFalse(steps.stepExecuter("DB", "compareData", "", "", "", false, null, "NAME:LOGIN",
				"DB1:SELECT NAME FROM USERS WHERE ID=1:NAME", "DB2:SELECT LOGIN FROM CUSTOMERS WHERE CUSTOMER_ID=3:LOGIN"));
	}

	@Test
	void compareQueriesComparesHowManyValuesEachGives() {
		assertTrue(db.compareQueries(null, null, null, null, null, "SELECT NAME FROM USERS", "SELECT LOGIN FROM CUSTOMERS"));
		// Four names against one login gives different counts, so false.
		assertFalse(db.compareQueries(null, null, null, null, null, "SELECT NAME FROM USERS", "SELECT LOGIN FROM CUSTOMERS WHERE CUSTOMER_ID=1"));
		// a missing or failing query gives no values to compare
		assertFalse(db.compareQueries(null, null, null, null, null, "SELECT NAME FROM USERS", null));
		assertFalse(db.compareQueries(null, null, null, null, null, "SELECT NAME FROM USERS", "SELECT NOTHING FROM CUSTOMERS"));
	}

	@Test
	void keywordsRunOnTheConnectionGetDBConnectionOpens() throws Exception {
		// "SAMPLE1" and "DB_NOSUCHDB2" both fail, while "DB_SAMPLE1" opens the connection the
		// later calls use.
		assertFalse(db.getDBConnection(null, null, "SAMPLE1", null, null, null, null));
		assertFalse(db.getDBConnection(null, null, "DB_NOSUCHDB2", null, null, null, null));
		assertTrue(db.getDBConnection(null, null, "DB_SAMPLE1", null, null, null, null));

		// "DEVUSER" matches the stored "devuser", so case is ignored; "nobody" matches no row.
		assertTrue(db.setValueAndCompareDB(null, null, "DEVUSER", "SELECT NAME FROM USERS", "NAME", null, null));
		assertFalse(db.setValueAndCompareDB(null, null, "nobody", "SELECT NAME FROM USERS", "NAME", null, null));

		String name = "DBKeywordsTest" + System.nanoTime();
		File file = new File("outbound/" + name + ".txt");
		try {
			// Writes each value on its own line, row by row: 1, qauser, 2, devuser.
			assertTrue(db.executeQuery(null, null, "SELECT ID, NAME FROM USERS ORDER BY ID", name, null, null, null));
			assertEquals(List.of("1", "qauser", "2", "devuser"), Files.readAllLines(file.toPath()));
			// Returns false while outbound/<name>.txt already exists, so the file is deleted
			// before describeTable reuses the name.
			assertFalse(db.executeQuery(null, null, "SELECT NAME FROM USERS", name, null, null, null));
			file.delete();
			// Writes one tab-separated line per column with its name, type and, for text, its
			// length.
			assertTrue(db.describeTable(null, null, "SELECT ID, NAME FROM USERS", name, null, null, null));
			List<String> columns = Files.readAllLines(file.toPath());
			assertEquals(2, columns.size());
			assertTrue(columns.get(0).startsWith("ID\tINTEGER"));
			assertTrue(columns.get(1).startsWith("NAME\tCHARACTER VARYING\t50"));
		} finally {
			file.delete();
		}
	}
}
