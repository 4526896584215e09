package com.ixsavio.commonUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Set;

import org.ini4j.Ini;
import org.ini4j.InvalidFileFormatException;

public class IniManager {


	public static Logger logger= Logger.getLogger(IniManager.class.getName());
	
	/** 
	 * This method is uses to get any property from any ini file, by specifying file path, section name and property name
	 *
	 * @param 	FilePath
	 * @param 	Section
	 * @param 	PropertyName
	 * @return
	 */
	public static String getIniProperty(String FilePath, String Section, String PropertyName){

		File File1 = null;

		try {

			File1 = new File(FilePath);
			Ini ini = new Ini(File1);
			String value = ini.get(Section,PropertyName);
			return value;
		} catch (FileNotFoundException e) {

			System.out.println("Ini file not found "+File1);
			logger.info("Ini file not found "+File1);
			return null;
		} catch (IOException e) {

			System.out.println(PropertyName+" not found under "+Section+" in " + FilePath);
			logger.info(PropertyName+" not found under "+Section+" in " + FilePath);			
			return null;
		}

	}

	
	
	/**
	 *  
	 * This method is uses to set any property to any ini file, by specifying file path, section name and property name, 
	 *
	 * @param 	FilePath
	 * @param 	Section
	 * @param 	PropertyName
	 * @param 	Value
	 * @return
	 */
	public static boolean setIniProperty(String FilePath, String Section, String PropertyName, String Value){

		File File1 = null;

		try {

			File1 = new File(FilePath);
			Ini ini = new Ini(File1);
			// The whole file is rewritten from the loaded content, so formatting of untouched
			// lines may change.
			ini.add(Section,PropertyName,Value);
			ini.store(new FileOutputStream(FilePath)); 		
			return true;
		} catch (FileNotFoundException e) {

			System.out.println("Property file not found "+File1);
			logger.info("Property file not found "+File1);
			return false;
		} catch (IOException e) {

			System.out.println(PropertyName+" not found under "+Section+" in " + FilePath);
			logger.info(PropertyName+" not found under "+Section+" in " + FilePath);			
			return false;
		}

	}

	/**
	 * @ Purpose: This method is used to get all sections in any ini file by specifying file path
	 *
	 * @param 	FilePath
	 * @return
	 */
	public static Set<String> getSections(String FilePath){

		File File1 = null;

		try {

			File1 = new File(FilePath);
			Ini ini = new Ini(File1);
			Set<String> sections = ini.keySet(); 		
			return sections;
		} catch (FileNotFoundException e) {

			System.out.println("Property file not found "+File1);
			logger.info("Property file not found "+File1);
			return null;
		} catch (InvalidFileFormatException e) {
			System.out.println("Property file format invalid "+File1);
			logger.info("Property file format invalid "+File1);
			return null;
		} catch (IOException e) {

			System.out.println("Cannot access Property file "+File1);
			logger.info("Cannot access Property file "+File1);			
			return null;
		}

	}
	
	/**
	 * @ Purpose: This method is used to delete section in any ini file by specifying file path and section name
	 *
	 * @param 	FilePath
	 * @param 	Section
	 * @return
	 */
	public static boolean deleteSection(String FilePath, String Section){

		File File1 = null;

		try {

			File1 = new File(FilePath);
			Ini ini = new Ini(File1);
			ini.remove(Section);
			ini.store(new FileOutputStream(FilePath)); 		
			return true;
		} catch (FileNotFoundException e) {

			System.out.println("Property file not found "+File1);
			logger.info("Property file not found "+File1);
			return false;
		} catch (IOException e) {

			System.out.println(" not found "+Section+" in " + FilePath);
			logger.info(" not found "+Section+" in " + FilePath);			
			return false;
		}

	}
	

}
