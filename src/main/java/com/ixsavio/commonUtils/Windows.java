/*
 * Copies files to and from Windows shares over SMB with the jcifs library. getURL turns a server
 * alias into an smb URL using the WINDOWS section of the project properties. The put and get
 * methods append folder and file names to that URL, stream the bytes, and report success as a
 * boolean after logging any failure.
 */
package com.ixsavio.commonUtils;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import jcifs.smb.SmbFile;
import jcifs.smb.SmbFileOutputStream;

public class Windows {

	/*
	 * 
	 * @Description  To get files from Windows file system.
	 * 
	 
	 */

	public static Logger logger= Logger.getLogger(Windows.class.getName());


	public static  String getURL(String serverName){

		String username = Properties.getWindowsProperty(serverName+"_USR");
		String password = Properties.getWindowsProperty(serverName+"_PWD");
		String host = Properties.getWindowsProperty(serverName+"_URL");

		// Credentials are embedded in the URL as user:password@host, so a server alias of FS reads
		// FS_USR, FS_PWD and FS_URL.
		String URL= "smb://"+username+":"+password+"@"+host;

		return URL;
	}

	

	/**
	 * 
	 * To use to putFile into default ./Outbound
	 * @param serverName
	 * @param fileName
	 * @param Destination
	 * @return
	 */

	public static Boolean putFile(String serverName, String fileName, String	Destination){

		// String.replace swaps every dot, not only a leading one. So ./outbound becomes the
		// working directory followed by /outbound, and any other dot in the configured path is
		// replaced too.
		String source = Properties.getBaseProperty(BaseProps.OUTBOUND).replace(".", System.getProperty("user.dir"));

		return putFile(serverName, fileName, source, Destination);

	}

	
	/**
	 * To use to put file into given directory. 
	 * @param serverName
	 * @param fileName
	 * @param source
	 * @param Destination
	 * @return
	 */
	
	public static Boolean putFile(String serverName, String fileName, String	source,  String	Destination){
		
		InputStream in = null;
		OutputStream out = null;

		String URL	=	getURL(serverName);
		String FinalURL	= URL+"/"+Destination;

		try{			

			File localFile = new File(source+"/"+fileName);
																			                                                                                 
			// Only the local file's name is appended, so a fileName containing subfolders is
			// written directly into Destination under its last path component.
			SmbFile remoteFile = new SmbFile(FinalURL+"/"+localFile.getName());
			remoteFile.connect();

			 in = new BufferedInputStream(new FileInputStream(localFile));
			 out = new BufferedOutputStream(new SmbFileOutputStream(remoteFile));

			byte[] buffer = new byte[4096];
			int len = 0;

			while ((len = in.read(buffer, 0, buffer.length)) != -1)
				out.write(buffer, 0, len);

			// Flushing pushes the buffered tail to the share before returning true. The finally
			// block then closes the output before the input and ignores errors from closing.
			out.flush();

			logger.info("Dropped "+fileName+" in "+ serverName+" "+Destination);


			return true;
		}
		catch(Exception e){

			logger.info("Failed to drop"+fileName+" in "+ serverName+" "+Destination);

			return false;
		}
		finally{
			try{
				if (out!=null)
					out.close();
				if (in!=null)
					in.close();
			}
			catch (Exception e){
			}
		}
	}

	public static Boolean getFile(String serverName, String fileName, String	source){

		FileOutputStream out=null;
		InputStream in = null;

		String URL	=	getURL(serverName);
		String FinalURL	= URL+"/"+source+"/"+fileName;

		try    
		{

			SmbFile remoteFile = new SmbFile(FinalURL);
			remoteFile.connect();

			// Downloads into the local outbound folder under the same file name, replacing any
			// existing file there.
			String Location = Properties.getBaseProperty(BaseProps.OUTBOUND).replace(".", System.getProperty("user.dir"));

			out = new FileOutputStream(Location+"/"+fileName);

			in = remoteFile.getInputStream();
			byte[]  buf    = new byte[16777216];
			int             len    = 0;
			// read returns -1 at end of stream, which ends the loop; each pass writes only the len
			// bytes actually read.
			while ((len=in.read(buf))>0)
			{
				out.write(buf,0,len);
			}

			return true;
		}
		catch (Exception e) {

			logger.info("Failed to get "+fileName+ " from "+serverName+" "+source);

			return false;
		}
		finally
		{
			try
			{
				if (out!=null)
					out.close();

				if (in!=null)
					in.close();
			}
			catch (Exception e){}

		}

	}



}
