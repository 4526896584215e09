/*
 * Reads and writes spreadsheet cells with Apache POI, opening the workbook from disk on every
 * call. Methods taking a sheet name use the .xls format (HSSF), and those taking a sheet index use
 * the .xlsx format (XSSF). Single-cell methods take 1-based row and column numbers and shift the
 * row by the sheet's first row number. The bulk readers return arrays indexed from that first row.
 * Writers save the whole workbook back over the same file.
 */
package com.ixsavio.commonUtils;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;

import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFDateUtil;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.poifs.filesystem.POIFSFileSystem;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.CellType;
import org.apache.poi.ss.usermodel.DataFormatter;
import org.apache.poi.ss.usermodel.FormulaEvaluator;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.xssf.usermodel.XSSFCell;
import org.apache.poi.xssf.usermodel.XSSFRow;
import org.apache.poi.xssf.usermodel.XSSFSheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;

public class Excel {
	public static Logger logger= Logger.getLogger(Excel.class.getName());

	/**
	 * Starting at the requested cell, walks down the same column until it finds a non-empty
	 * string, a date or a number, or runs past the last row. Returns null if none is found.
	 */
	public static String getCellValue(String fileName, String sheetName, int rowNum, int colNum) throws Exception {

		String val = null;
		POIFSFileSystem fs = null;
		HSSFWorkbook wb = null;
		HSSFSheet sheet = null;
		int rowNo = 0;

		try {
			fs = new POIFSFileSystem(new FileInputStream(fileName));
			wb = new HSSFWorkbook(fs);
			sheet = wb.getSheet(sheetName);
			// Converts the 1-based inputs to 0-based POI indices and offsets the row by the first
			// used row. With rowNum 3 and first row 1, the search starts at index 2 + 1 = 3.
			rowNum = rowNum - 1;
			colNum = colNum - 1;

			rowNum = rowNum + sheet.getFirstRowNum();
			// moves down the column until a non-empty value is found
			do {
				// Missing rows or cells, and cells of other types such as boolean or formula,
				// leave val null so the loop moves on to the next row.
				if (sheet.getRow(rowNum + rowNo) == null || sheet.getRow(rowNum + rowNo).getCell(colNum) == null) {
					// an undefined row or cell: move down
				} else if (sheet.getRow(rowNum + rowNo).getCell(colNum).getCellType() == Cell.CELL_TYPE_STRING) {
					val = sheet.getRow(rowNum + rowNo).getCell(colNum).getStringCellValue();
				} else if (sheet.getRow(rowNum + rowNo).getCell(colNum).getCellType() == Cell.CELL_TYPE_NUMERIC) {
					HSSFCell cell = sheet.getRow(rowNum + rowNo).getCell(colNum);
					if (HSSFDateUtil.isCellDateFormatted(cell)) {

						// Date-formatted numeric cells are rendered as month/day/year with a
						// 24-hour time followed by the AM/PM marker.
						SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss a");
						Date date = cell.getDateCellValue();

						val = sdf.format(date);
					} else {

						double value = cell.getNumericCellValue();
						// The cast drops the fraction, so 12.7 becomes "12" and -3.9 becomes "-3".
						// Values beyond int range clamp to Integer.MAX_VALUE or Integer.MIN_VALUE.
						int intValue = (int) value;
						val = Integer.toString(intValue);
					}
				}
				rowNo++;
			} while ((val == null || val.isEmpty()) && rowNum + rowNo <= sheet.getLastRowNum());
			return val;

		} catch (Exception e) {
			// The logged row and column are the adjusted 0-based values, not the caller's inputs.
			// The exception is rethrown after logging.
			logger.error(new StringBuilder("Error while getting value from ").append(fileName).append(" , ").append(sheetName).append(" row ").append(rowNum).append(" col ").append(colNum).toString(), e);
			throw e;
		}
	}

	/**
	 * Var:fileName (Its a excel file name) Var:sheetIndex (Its a excel sheet index)
	 * Var:row (Its a row index) Var:col (Its a col index)
	 * 
	 */

	public static String getCellValue(String fileName, int sheetIndex, int rowNum, int colNum) throws Exception {

		String val = null;
		XSSFWorkbook wb = null;
		XSSFSheet sheet = null;

		try {
			// Reads one cell from an .xlsx sheet chosen by 0-based index, with no downward search.
			// DataFormatter returns the text as displayed, evaluating formulas first, so a number
			// formatted with two decimals comes back as "12.50" rather than truncated.
			wb = new XSSFWorkbook(new FileInputStream(fileName));
			sheet = wb.getSheetAt(sheetIndex);

			rowNum = rowNum - 1;
			colNum = colNum - 1;

			rowNum = rowNum + sheet.getFirstRowNum();

			// A row that does not exist yields null here, and the next call throws
			// NullPointerException, which is logged and rethrown. A missing cell inside an
			// existing row reaches the formatter as null and comes back as an empty string.
			Row row = sheet.getRow(rowNum);
			Cell c = row.getCell(colNum);

			logger.debug(c);

			val = new DataFormatter().formatCellValue(c, wb.getCreationHelper().createFormulaEvaluator());

		
			return val;

		} catch (Exception e) {
			logger.error(new StringBuilder().append("Error while getting value from ").append(fileName).append(" , ")
					.append(sheetIndex).append(" row ").append(rowNum).append(" col ").append(colNum).toString(), e);
			throw e;
		}
	}


	/**@Description : It sets the any variales to Excel
	 * Var:fileName (Its a excel file name) 
	 * @param Var:sheetName (Its a excel sheet name) 
	 * @param Var:row (Its a row index) Var:col (Its a col index)
	 * @throws Exception
	 */
	
	public static Boolean setCellValue(String fileName, String sheetName, int rowNum, int colNum, String value, Boolean overwrite) throws Exception {

		FileInputStream file = null;
		HSSFWorkbook wb = null;
		HSSFSheet sheet = null;
		int rowNo = 0;
		HSSFRow row = null;
		
		try {
			// Loads the whole .xls workbook into memory so it can be modified and written back.
			// Every failure, including a missing sheet or row, is logged and reported as false
			// rather than thrown.
			file = new FileInputStream(fileName);

			wb = new HSSFWorkbook(file);

			sheet = wb.getSheet(sheetName);

			rowNum = rowNum - 1;
			colNum = colNum - 1;

			rowNum = rowNum + sheet.getFirstRowNum();

			
			row =	sheet.getRow(rowNum + rowNo);
			
			
			Cell cell = row.getCell(colNum);
			// An absent cell is created as a string cell. An existing cell is kept when it holds
			// non-empty text and overwrite is false; in that case nothing is saved and false is
			// returned.
			if (cell == null) {
				cell = row.createCell(colNum);
				cell.setCellType(CellType.STRING);
				cell.setCellValue(value);
			} else if (! (cell.getStringCellValue().isEmpty()) && ! overwrite) {
				logger.debug(new StringBuilder("Cell value Already available ").append(cell.getStringCellValue()).toString());
				return false;

			} else {
				cell.setCellValue(value);
			}

			// The input stream is closed before the same path is reopened for writing, since the
			// workbook already holds the file's contents in memory.
			file.close();

			FileOutputStream outputStream = new FileOutputStream(fileName);
			wb.write(outputStream);

			logger.debug(new StringBuilder(value).append(" written to fileName ").append(fileName).append(" , ").append(sheetName).append(" row ").append(rowNum).append(" col ").append(colNum).toString());

			outputStream.close();
			return true;

		} catch (Exception e) {
			logger.error(new StringBuilder("Error while writing ").append(value).append(" into ").append(fileName).append(" , ").append(sheetName).append(" row ").append(rowNum).append(" col ").append(colNum).toString(), e);
			return false;
		}

	}

	/**Var:fileName (Its a excel file name) Var:sheetIndex (Its a excel sheet index) Var:row (Its a row index) Var:col (Its a col index)
	 */
	public static Boolean setCellValue(String fileName, int sheetIndex, int rowNum, int colNum, String value, Boolean overwrite) throws Exception {

		FileInputStream file = null;
		XSSFWorkbook wb = null;
		XSSFSheet sheet = null;
		int rowNo = 0;
		XSSFRow row = null;
		
		try {
			// Follows the same flow as the sheet-name overload but for .xlsx files, with the sheet
			// chosen by 0-based index. A newly created cell takes its type from the string value
			// rather than an explicit setCellType call.
			file = new FileInputStream(fileName);

			wb = new XSSFWorkbook(file);

			sheet = wb.getSheetAt(sheetIndex);

			rowNum = rowNum - 1;
			colNum = colNum - 1;

			rowNum = rowNum + sheet.getFirstRowNum();

			
			row =	sheet.getRow(rowNum + rowNo);
			
			XSSFCell cell = row.getCell(colNum);
			if (cell == null) {
				cell = row.createCell(colNum);
				cell.setCellValue(value);
			} else if (! (cell.getStringCellValue().isEmpty()) && ! overwrite) {
				logger.debug(new StringBuilder("Cell value Already available ").append(cell.getStringCellValue()).toString());

				return false;
			} else {
				cell.setCellValue(value);
			}
			file.close();

			FileOutputStream outputStream = new FileOutputStream(fileName);
			wb.write(outputStream);

			logger.debug(new StringBuilder(value).append(" written to fileName ").append(fileName).append(" , ").append(sheetIndex).append(" row ").append(rowNum).append(" col ").append(colNum).toString());

			outputStream.close();
			return true;

		} catch (Exception e) {
			logger.error(new StringBuilder("Error while writing ").append(value).append(" into ").append(fileName).append(" , ").append(sheetIndex).append(" row ").append(rowNum).append(" col ").append(colNum).toString(), e);
			return false;
		}
	}

	/**@ Purpose:  : Can give all the rows (i.e. specify columns)
	 * Var:fileName (Its a excel file name) Var:sheetName (Its a excel sheet name) Var:columns (number of columns you want to retrieve)
	 */
	public static String[][] getAllRows(String fileName, String sheetName, int columns) throws Exception {

		POIFSFileSystem fs = null;
		HSSFWorkbook wb = null;
		HSSFSheet sheet = null;
		String[][] data;
		int rowNo = 0;
		int colNo = 0;

		try {
			fs = new POIFSFileSystem(new FileInputStream(fileName));
			wb = new HSSFWorkbook(fs);
			sheet = wb.getSheet(sheetName);
			// rowCount is the span from first to last used row, so the array gets one slot per row
			// in that span, including rows that are physically absent. With first row 2 and last
			// row 5 it holds 4 rows, and sheet row 2 lands in data[0].
			int rowCount = sheet.getLastRowNum() - sheet.getFirstRowNum();
			logger.debug(new StringBuilder().append("Rows Count in sheet ").append(rowCount).toString());

			data = new String[rowCount + 1][columns];

			for (int rows = rowNo + sheet.getFirstRowNum(); rows <= (rowCount + sheet.getFirstRowNum()); rows++) {
				// Columns start at index 0 and stop before the caller's count. Missing cells, and
				// cells that are neither string nor numeric, stay null in the array, unlike
				// getAllCells, which stores empty strings.
				for (int cols = colNo; cols < columns; cols++) {
					if (sheet.getRow(rows) == null || sheet.getRow(rows).getCell(cols) == null) {
						// an undefined row or cell is left empty
					} else if (sheet.getRow(rows).getCell(cols).getCellType() == Cell.CELL_TYPE_STRING) {
						data[rows - sheet.getFirstRowNum()][cols] = sheet.getRow(rows).getCell(cols).getStringCellValue();
					} else if (sheet.getRow(rows).getCell(cols).getCellType() == Cell.CELL_TYPE_NUMERIC) {
						// Numeric and date cells are converted exactly as in getCellValue: dates
						// through the same pattern, other numbers truncated to int.
						HSSFCell cell = sheet.getRow(rows).getCell(cols);
						if (HSSFDateUtil.isCellDateFormatted(cell)) {
							SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss a");
							Date date = cell.getDateCellValue();

							data[rows - sheet.getFirstRowNum()][cols] = sdf.format(date);
						} else {

							double value = cell.getNumericCellValue();
							int intValue = (int) value;
							data[rows - sheet.getFirstRowNum()][cols] = Integer.toString(intValue);
						}
					}

				}
			}
			return data;

		} catch (Exception e) {
			logger.error(new StringBuilder("Error while getting all rows from ").append(fileName).append(" , ").append(sheetName).toString(), e);
			throw e;
		}

	}

	
	/**
	 * @Description: to get all the cell values from a excel sheet. 
	 * @Var:fileName (Its a excel file name) 
	 * @param Var:sheetName (Its a excel sheet name) 
	 */

	public static String[][] getAllCells(String fileName, String sheetName) throws Exception {

		POIFSFileSystem fs = null;
		HSSFWorkbook wb = null;
		HSSFSheet sheet = null;
		String[][] data;

		int rowNo = 0;
		int colNo = 0;

		try {
			fs = new POIFSFileSystem(new FileInputStream(fileName));
			wb = new HSSFWorkbook(fs);
			sheet = wb.getSheet(sheetName);
			int rowCount = sheet.getLastRowNum() - sheet.getFirstRowNum();
			logger.debug(new StringBuilder().append("Rows Count in sheet ").append(rowCount).toString());
			// The width comes from the first used row. getLastCellNum is one past its last cell
			// index, so a first row with cells A to D gives 4 columns, and cells to the right of
			// that in later rows are not read. An empty sheet has no such row and throws here.
			int columns = sheet.getRow(sheet.getFirstRowNum()).getLastCellNum();
			data = new String[rowCount + 1][columns];

			for (int rows = rowNo + sheet.getFirstRowNum(); rows <= (rowCount + sheet.getFirstRowNum()); rows++) {
				for (int cols = colNo; cols < columns; cols++) {
					// Every slot is filled. Missing cells, and cells of types other than string or
					// numeric, become empty strings, so callers never see null entries.
					if (sheet.getRow(rows) == null || sheet.getRow(rows).getCell(cols) == null) {
						data[rows - sheet.getFirstRowNum()][cols] = "";
					} else if (sheet.getRow(rows).getCell(cols).getCellType() == Cell.CELL_TYPE_STRING) {
						data[rows - sheet.getFirstRowNum()][cols] = sheet.getRow(rows).getCell(cols).getStringCellValue();
					} else if (sheet.getRow(rows).getCell(cols).getCellType() == Cell.CELL_TYPE_NUMERIC) {
						HSSFCell cell = sheet.getRow(rows).getCell(cols);
						if (HSSFDateUtil.isCellDateFormatted(cell)) {
							SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss a");
							Date date = cell.getDateCellValue();

							data[rows - sheet.getFirstRowNum()][cols] = sdf.format(date);
						} else {

							double value = cell.getNumericCellValue();
							int intValue = (int) value;
							data[rows - sheet.getFirstRowNum()][cols] = Integer.toString(intValue);
						}
					} else {
						data[rows - sheet.getFirstRowNum()][cols] = "";
					}
				}
			}
			return data;

		} catch (Exception e) {
			logger.error(new StringBuilder("Error while getting all rows from ").append(fileName).append(" , ").append(sheetName).toString(), e);
			throw e;
		}

	}

	/**
	 *@Description: To search all rwos having certain string in particular col
	 *@Var:fileName (Its a excel file name) @param Var:sheetName (Its a excel sheet name) 
	 */	
	
	public static ArrayList<String[]> getAllCellsMatching(String fileName, String sheetName, String searchValue, int columnIndex) throws Exception{
		
		ArrayList<String[]> arrList = new ArrayList<String[]>();
		POIFSFileSystem fs = null;
		HSSFWorkbook wb = null;
		HSSFSheet sheet = null;

		try {
			fs = new POIFSFileSystem(new FileInputStream(fileName));
			wb = new HSSFWorkbook(fs);
			sheet = wb.getSheet(sheetName);

			// Result rows are as wide as the first used row, as in getAllCells.
			int columns = sheet.getRow(sheet.getFirstRowNum()).getLastCellNum();
			DataFormatter formatter = new DataFormatter();
			FormulaEvaluator evaluator = wb.getCreationHelper().createFormulaEvaluator();

			// The iterator visits only rows that physically exist, and each cell iterator visits
			// only defined cells, so a row with no cell at columnIndex is skipped.
			Iterator<Row> rowIterator = sheet.iterator();

			while (rowIterator.hasNext()) {
				org.apache.poi.ss.usermodel.Row row = rowIterator.next();
				Iterator<Cell> cellIterator = row.cellIterator();
				while (cellIterator.hasNext()) {
					org.apache.poi.ss.usermodel.Cell cell = cellIterator.next();

					// columnIndex is 0-based here, unlike the 1-based column numbers of
					// getCellValue and setCellValue.
					if (cell.getColumnIndex() == columnIndex) {

						// Matches on the displayed text after formula evaluation, ignoring case,
						// so a search for yes matches a cell showing YES.
						if (formatter.formatCellValue(cell, evaluator).equalsIgnoreCase(searchValue)) {
							String[] rowVal = new String[columns];
							int matchingRow = row.getRowNum();

							for (int j = 0; j < columns; j++) {
								// Each matching row is copied as displayed text, and cells missing
								// within the width come back as empty strings.
								rowVal[j] = formatter.formatCellValue(sheet.getRow(matchingRow).getCell(j), evaluator);
							}
							arrList.add(rowVal);
						}
						// Ends the scan of this row once the target column is reached, matched or
						// not, since cells are visited in column order and no later cell can have
						// that index.
						break;
					}
				}
			}
			
			// Matching rows appear in sheet order, and an empty list means no cell in that column
			// matched.
			return arrList;

		} catch (Exception e) {
			logger.error(new StringBuilder("Error while getting all rows from ").append(fileName).append(" , ").append(sheetName).toString(), e);
			throw e;
		}

	}

}
