package com.ixsavio.commonUtils;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;

public class Utils
{

	public static Logger logger= Logger.getLogger(Utils.class.getName());
	/**
	 * This is shared by every writeToFile call, so one run appends to a single file named on first
	 * use.
	 */
	static String FileName	=	null;
	

	/** 
	 * This method returns the current date and time as a timestamp string.
	 * @return timestamp
	 */
	public static String getTimestamp()
	{
		Calendar cal = Calendar.getInstance();
		// The result is 8 date digits, a space and 6 time digits on a 24-hour clock, so the
		// strings sort in time order.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd HHmmss");

		return sdf.format(cal.getTime());
	}

	/*
	* This method will return machine details where the tests are being run.
	* @param N/A
	* @return map of machine details
	*/

	public HashMap<String, String> getSystemDetails()
	{
		HashMap<String, String> details = new HashMap<String, String>();
		String hostName = "";		
		details.put("PROJECTNAME", Properties.getReportProperty("PROJECTNAME"));
		details.put("OS", System.getProperty("os.name"));
		details.put("JAVAVERSION", System.getProperty("java.version"));
		try
		{
			InetAddress myHost = InetAddress.getLocalHost();
			hostName = myHost.getHostName();
		}
		catch (UnknownHostException ex)
		{
			ex.printStackTrace();
		}
		details.put("HOSTNAME", hostName);
		details.put("USER", System.getProperty("user.name"));
		details.put("RUNTIME", getTimestamp());

		return details;
	}
	

	/**
	 * To write your own manual messages to file. You can use this. 
	 * @param text 
	 */

	public static void writeToFile(String text){
		if(FileName==null){
			// The ./outbound folder must exist; otherwise the IOException is printed and nothing
			// is written.
			FileName	=	"./outbound/Manual_"+getTimestamp()+".txt";
		}
		try{
			File fl	=	new File(FileName);
			FileWriter fw = new	FileWriter(fl,true);
			BufferedWriter	bw =	new BufferedWriter(fw);
			// A line break is written before each text, so the file starts with an empty line.
			bw.newLine();
			bw.write(text);
			bw.close();
		}catch(IOException e){

			e.printStackTrace();
		} 


	}
	
}
