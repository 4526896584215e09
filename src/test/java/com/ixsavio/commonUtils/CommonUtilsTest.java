/*
 * Tests the Excel, INI, folder-copy and outbound-file helpers against real files in a JUnit
 * temporary folder. The Excel tests all read one .xls workbook that workbook() builds with awkward
 * cells: a numeric value, a blank cell, a short row, a missing row and a gap before the last
 * value. Each read and write opens the file again, so later assertions see what earlier calls
 * saved. The INI test walks one file through its states: absent, empty, then filled and trimmed.
 */
package com.ixsavio.commonUtils;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Set;

import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.xssf.usermodel.XSSFRow;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class CommonUtilsTest {

	@TempDir
	File dir;

	/**
	 * Builds the DATA sheet and returns its path; test rows are 0-based here, while getCellValue
	 * counts rows and columns from 1.
	 */
	String workbook() throws Exception {
		HSSFWorkbook wb = new HSSFWorkbook();
		HSSFSheet sheet = wb.createSheet("DATA");
		// A null in the second column stands for the number 7, so that row holds a numeric cell
		// rather than text.
		String[][] rows = { { "Name", "Value" }, { "A", "x" }, { "B", null }, { "a", "" } };
		for (int r = 0; r < rows.length; r++) {
			HSSFRow row = sheet.createRow(r);
			row.createCell(0).setCellValue(rows[r][0]);
			if (rows[r][1] != null)
				row.createCell(1).setCellValue(rows[r][1]);
			else
				row.createCell(1).setCellValue(7);
		}
		// Row index 4 gets a created but blank cell in column 1, which reads back as "".
		HSSFRow last = sheet.createRow(4);
		last.createCell(0).setCellValue("C");
		last.createCell(1);
		// a number to search for in a row that ends early, an undefined row, then a value
		sheet.createRow(5).createCell(0).setCellValue(5);
		// Row index 6 is never created, so reads must cope with an undefined row between two
		// defined ones.
		HSSFRow after = sheet.createRow(7);
		after.createCell(0).setCellValue("D");
		after.createCell(1).setCellValue("z");
		// The temp folder is fresh for each test, so a test that writes to the workbook starts
		// from the same content.
		String file = new File(dir, "book.xls").getPath();
		try (FileOutputStream out = new FileOutputStream(file)) {
			wb.write(out);
		}
		return file;
	}

	@Test
	void readsAWorkbook() throws Exception {
		String file = workbook();
		// Every row comes back two cells wide, padded with "", even a row with one cell or none.
		String[][] all = Excel.getAllCells(file, "DATA");
		// The numeric 7 reads back as "7", with no decimal part.
		assertArrayEquals(new String[] { "B", "7" }, all[2]);
		assertArrayEquals(new String[] { "C", "" }, all[4]);
		assertArrayEquals(new String[] { "5", "" }, all[5]);
		assertArrayEquals(new String[] { "", "" }, all[6]);
		// The numeric cell 5 is found by the text "5".
		assertArrayEquals(new String[] { "5", "" }, Excel.getAllCellsMatching(file, "DATA", "5", 0).get(0));
		// "A" and "a" both match "a", so the match ignores case.
		ArrayList<String[]> matching = Excel.getAllCellsMatching(file, "DATA", "a", 0);
		assertEquals(2, matching.size());
		assertArrayEquals(new String[] { "A", "x" }, matching.get(0));
		assertArrayEquals(new String[] { "a", "" }, matching.get(1));
		// Row 2, column 2 is the cell at 0-based index (1, 1), holding "x".
		assertEquals("x", Excel.getCellValue(file, "DATA", 2, 2));
		// moves down the column past the empty cell to the next value
		assertEquals("7", Excel.getCellValue(file, "DATA", 3, 2));
		// and past undefined cells and rows; a column that ends with no value gives none
		assertEquals("z", Excel.getCellValue(file, "DATA", 5, 2));
		// No row has a third cell, so the downward search finds nothing and returns null.
		assertNull(Excel.getCellValue(file, "DATA", 1, 3));
	}

	@Test
	void readsAnXlsxCellBySheetIndexAsPlainText() throws Exception {
		// The same reader handles .xlsx files, with the sheet chosen by its 0-based index.
		XSSFWorkbook wb = new XSSFWorkbook();
		XSSFRow row = wb.createSheet("ORDERS").createRow(0);
		row.createCell(0).setCellValue("Desk");
		row.createCell(1).setCellFormula("2+3");
		String file = new File(dir, "lib.xlsx").getPath();
		try (FileOutputStream out = new FileOutputStream(file)) {
			wb.write(out);
		}
		assertEquals("Desk", Excel.getCellValue(file, 0, 1, 1));
		// a formula is still evaluated
		assertEquals("5", Excel.getCellValue(file, 0, 1, 2));
	}

	@Test
	void writesACellOnlyOverAnEmptyOneUnlessToldToOverwrite() throws Exception {
		String file = workbook();
		// Row 4, column 2 holds the empty string, which counts as empty, so the write succeeds
		// without overwrite.
		assertTrue(Excel.setCellValue(file, "DATA", 4, 2, "new", false));
		// Row 2 has no column-3 cell at all, which also counts as empty.
		assertTrue(Excel.setCellValue(file, "DATA", 2, 3, "added", false));
		// Without overwrite, the existing "x" makes the call return false and leaves the cell
		// unchanged.
		assertFalse(Excel.setCellValue(file, "DATA", 2, 2, "kept?", false));
		assertEquals("x", Excel.getCellValue(file, "DATA", 2, 2));
		assertTrue(Excel.setCellValue(file, "DATA", 2, 2, "over", true));
		assertEquals("over", Excel.getCellValue(file, "DATA", 2, 2));
		assertEquals("new", Excel.getCellValue(file, "DATA", 4, 2));
		assertEquals("added", Excel.getCellValue(file, "DATA", 2, 3));
	}

	@Test
	void setsReadsAndDeletesIniSettings() throws Exception {
		File ini = new File(dir, "settings.ini");
		// Setting a property fails while the file does not exist; it succeeds once the empty file
		// is created.
		assertFalse(IniManager.setIniProperty(ini.getPath(), "A", "KEY", "value"));
		ini.createNewFile();
		assertTrue(IniManager.setIniProperty(ini.getPath(), "A", "KEY", "value"));
		// The value holds ';', '=', spaces and quotes, and must come back unchanged.
		assertTrue(IniManager.setIniProperty(ini.getPath(), "B", "URL", "jdbc:h2:mem:x;INIT=RUNSCRIPT FROM './x.sql'"));
		assertEquals("value", IniManager.getIniProperty(ini.getPath(), "A", "KEY"));
		assertEquals("jdbc:h2:mem:x;INIT=RUNSCRIPT FROM './x.sql'", IniManager.getIniProperty(ini.getPath(), "B", "URL"));
		assertNull(IniManager.getIniProperty(ini.getPath(), "A", "MISSING"));
		assertEquals(Set.of("A", "B"), IniManager.getSections(ini.getPath()));
		assertTrue(IniManager.deleteSection(ini.getPath(), "B"));
		assertEquals(Set.of("A"), IniManager.getSections(ini.getPath()));
		// A file that does not exist gives null rather than an exception.
		assertNull(IniManager.getIniProperty(new File(dir, "none.ini").getPath(), "A", "KEY"));
	}

	@Test
	void copiesAFolderWithItsSubfolders() throws Exception {
		File sub = new File(dir, "src/sub");
		sub.mkdirs();
		Files.writeString(new File(sub, "f.txt").toPath(), "content");
		// Fully qualified because java.nio.file.Files is imported under the same simple name.
		assertTrue(com.ixsavio.commonUtils.Files.copyAll(new File(dir, "src").getPath(), new File(dir, "dest").getPath()));
		assertEquals("content", Files.readString(new File(dir, "dest/sub/f.txt").toPath()));
	}

	@Test
	void writesManualMessagesToOneOutboundFile() throws Exception {
		// Both messages go to the one file named by the static Utils.FileName, and each is
		// preceded by a line separator.
		Utils.writeToFile("first");
		Utils.writeToFile("second");
		File file = new File(Utils.FileName);
		assertTrue(file.getParent().endsWith("outbound"));
		assertEquals(System.lineSeparator() + "first" + System.lineSeparator() + "second", Files.readString(file.toPath()));
		file.delete();
	}
}
