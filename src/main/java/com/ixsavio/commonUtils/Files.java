package com.ixsavio.commonUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class Files {
	/*
	 *	@ Purpose: Contains utilities related to files
	 */
	
	public static Logger logger= Logger.getLogger(Files.class.getName());

	/**
	 * @Description: To copy from source to target
	 *@Var:Source 
	 *@param Target
	 * @return
	 */

	public static boolean copyAll(String source, String target){

		File srcDir = new File(source);
		File destDir = new File(target);

		if(srcDir.isDirectory()){ 
			try {
				copyDirectory(srcDir, destDir);
				return true;
			} catch (IOException e) {

				logger.warn("Exception while copying all contents "+ source+ " to "+ target, e );
				return false;
			}
		}else{
			try {
				copyFile(srcDir,destDir);
				return true;
			} catch (IOException e) {
				logger.warn("Exception while copying all contents "+ source+ " to "+ target, e );
				return false;
			}			
		}
	}

	public static void copy(File sourceLocation , File targetLocation) throws IOException {
		if(sourceLocation.isDirectory()){ 
			copyDirectory(sourceLocation, targetLocation);
		}else{
			copyFile(sourceLocation,targetLocation);
		}
	}
	
	/**
	 * @Description: To copy the directory from src to dest
	 * @Var:Source 
	 * @param Target
	 * @throws IOException
	 */

	private static void copyDirectory(File src,File dest) throws IOException
	{
		// mkdir creates only the last level, so the parent of dest must already exist.
		if(!dest.exists()){
			dest.mkdir();
		}

		for (String file : src.list()) {
			copy(new File(src, file), new File(dest, file));
		}		
	}

	
	/**
	 * @Description: To copy the files from the src to dest
	 * @Var:Source 
	 * @param Target
	 * @throws IOException
	 */

	private static void copyFile(File src, File dest) throws IOException
	{

		try (InputStream in = new FileInputStream(src);
				OutputStream out = new FileOutputStream(dest))
		{
			byte[] buf = new byte[1024];
			int len;
			// Copies in 1 KB chunks. An existing destination file is overwritten, not appended to.
			while ((len = in.read(buf)) > 0) { out.write(buf, 0, len); }
		}

	}
}
