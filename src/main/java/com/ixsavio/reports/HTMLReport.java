/*
 * Produces an HTML report by copying the template folder into the run's report folder and
 * rendering Velocity templates into it. createSummary must run first: it sets path and summary,
 * which every later method reads, and it writes RunSummary.html. Each test case or skip is
 * rendered as a fragment and spliced into that summary file above the line holding TESTCASES. Each
 * test case also gets its own page folder with copied screenshots. Every call builds a new
 * VelocityEngine and loads templates by paths starting with ./ReportsTemplates.
 */
package com.ixsavio.reports;

import com.ixsavio.commonUtils.BaseProps;
import com.ixsavio.commonUtils.Files;
import com.ixsavio.commonUtils.Properties;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.HashMap;

import org.apache.velocity.Template;
import org.apache.velocity.VelocityContext;
import org.apache.velocity.app.VelocityEngine;

public class HTMLReport {
	
	String ReportName;
	String path ;
	String summary;
	String projectName;
	
	public HTMLReport(String name){
	
		this.ReportName = name;
	}
	
	public void createSummary(HashMap<String,String> details) throws IOException{
		
		String source = ReportProperties.TEMPLATES+ReportProperties.TEMPHTMLFOLDERS;
		// No separator is added between the base and the name, so the REPORTS property must end
		// with one.
		path = Properties.getBaseProperty(BaseProps.REPORTS)+ReportName+ReportProperties.TEMPHTMLFOLDERS;
		// Copies the HTMLREPORTS template folder into the report before any file is written there.
		Files.copyAll(source, path);
		
		/* first, we init the runtime engine.  Defaults are fine. */
            VelocityEngine ve = new VelocityEngine();
            ve.init();
            
            Template t = ve.getTemplate(ReportProperties.TEMPLATES+ReportProperties.TEMPHTMLSUMMARY);
            
            /* lets make a Context and put data into it */
            VelocityContext context = new VelocityContext();
    
            // Kept in a field because each test case page shows the project name but receives only
            // the ReportTC.
            projectName = details.get(ReportProperties.PROJECTNAME);
            
            // Copies seven entries from details into the context under the same keys.
            context.put( ReportProperties.PROJECTNAME, details.get(ReportProperties.PROJECTNAME) );
            context.put( ReportProperties.SUITNAME, details.get(ReportProperties.SUITNAME) );
            context.put( ReportProperties.OS, details.get(ReportProperties.OS) );
            context.put( ReportProperties.JAVAVERSION, details.get(ReportProperties.JAVAVERSION) );
            context.put( ReportProperties.HOSTNAME, details.get(ReportProperties.HOSTNAME) );
            context.put( ReportProperties.SYSTEMUSER,details.get(ReportProperties.SYSTEMUSER));
            context.put( ReportProperties.RUNTIME,details.get(ReportProperties.RUNTIME));
            
            /* lets render a template */
           
            StringWriter writer = new StringWriter();
            t.merge( context, writer );
            // summary is <path>/RunSummary.html, which addTCSummary and addSkipTestCase later read
            // and rewrite.
            summary = path+ReportProperties.TEMPHTMLSUMMARY;
            
            // FileWriter truncates, so calling createSummary again discards any test case rows
            // already spliced in.
            FileWriter fw = new FileWriter(summary);
            fw.write(writer.toString());
            fw.close();
            
	}

	/**
	 * The summary row is spliced in first, then the page is written; both rely on createSummary
	 * having set path and summary.
	 */
	public void addTestCase(ReportTC testCase) throws IOException{
		
		addTCSummary(testCase);
		createTCpage(testCase);
		
	}

	
	private void createTCpage(ReportTC testCase) throws IOException {
		
		// Each test case gets the folder <path>/<TCName>. A second test case with the same name,
		// such as another iteration, writes into the same folder and overwrites the earlier page.
		String tcfolder = path+"/"+testCase.TCName;
		File file = new File(tcfolder);
		file.mkdirs(); 
		
		VelocityEngine ve = new VelocityEngine();
        ve.init();
        
        Template t = ve.getTemplate(ReportProperties.TEMPLATES+ReportProperties.TEMPHMTLTC);
        
        /* lets make a Context and put data into it */
        VelocityContext context = new VelocityContext();
        
        context.put( ReportProperties.PROJECTNAME, projectName);
        context.put( "TCNAME", testCase.TCName);
        context.put( "ITERATION", testCase.Iteration);
        context.put( "STATUS", testCase.Status);
        context.put( "TCRUNTIME", testCase.RunTime);
        
        // The template receives the step maps as they are; a map may carry a SCREENSHOT file name,
        // which is used below.
        context.put( "steplist", testCase.Steps);
      
        /* lets render a template */
        StringWriter writer = new StringWriter();
        t.merge( context, writer );
     
        String TCpage = tcfolder+"/"+testCase.TCName+".html";
        
        FileWriter fw = new FileWriter(TCpage);
        fw.write(writer.toString());
        fw.close();
        
        // Screenshots are looked up in <reports base><name>/Screenshots and copied to the page's
        // img folder under the same file name. A missing source file is skipped without notice.
        for(HashMap<String, String> step: testCase.Steps){
        	
        	if(step.get("SCREENSHOT")!=null){
        			File filetarget = new File(tcfolder+"/img");
            		File fileSource = new File(Properties.getBaseProperty(BaseProps.REPORTS)+ReportName+"/Screenshots/"+step.get("SCREENSHOT"));
                	if(!filetarget.exists())
                		filetarget.mkdirs();
                	filetarget  =   new File(tcfolder+"/img/"+step.get("SCREENSHOT"));
                	
                	if(fileSource.exists())
                		Files.copy(fileSource,filetarget);
        	}
        	
        }
	}
	
	/**
	 * Renders the SummaryTC fragment for one test case; TCNAMEhtml is the bare page file name,
	 * without the test case folder.
	 */
	void addTCSummary(ReportTC testCase){
		
		
		VelocityEngine ve = new VelocityEngine();
        ve.init();
        
        Template t = ve.getTemplate(ReportProperties.TEMPLATES+ReportProperties.TEMPHTMLSUMMARYTC);
        
        /* lets make a Context and put data into it */
        VelocityContext context = new VelocityContext();
        
        context.put( "TCNAME", testCase.TCName);
        context.put( "TCNAMEhtml", testCase.TCName+".html" );
        context.put( "ITERATION", testCase.Iteration );
        context.put( "TIMETORUN", testCase.RunTime );
        context.put( "STATUS", testCase.Status );
      
        /* lets render a template */
        StringWriter writer = new StringWriter();
        t.merge( context, writer );
       
        try {
   		    File f1 = new File(summary);
   		    FileReader fr = new FileReader(f1);
   		    BufferedReader br = new BufferedReader(fr);
   		    ArrayList<String> lines = new ArrayList<String>();
   		    String line = null;
   		        while ((line = br.readLine()) != null)
   		        {
   		        	// The fragment goes above each line containing TESTCASES and the marker line
   		        	// is kept, so rows keep their order. For example, after adding A and then B,
   		        	// the file reads A, B, then the marker.
   		        	if(line.contains("TESTCASES"))
   		        		lines.add(writer.toString());
   		            lines.add(line);
   		        }
   		    fr.close();
   		    br.close();
   		    // The file was fully read into lines before FileWriter truncates it, so rewriting
   		    // keeps the earlier content.
   		    FileWriter fw = new FileWriter(f1);
   		    BufferedWriter out = new BufferedWriter(fw);
		    for(String s : lines)
		    {
		        out.write(s);
		        out.newLine();
		    }
		    out.flush();
		    out.close();
		    } catch (Exception ex) {
		    	// Any failure is printed and swallowed, including a null summary when
		    	// createSummary was not run, so the report silently lacks the row.
		    	ex.printStackTrace();
		    }
        
	}

	public void addSkipTestCase(String testName) {
		
		 
		VelocityEngine ve = new VelocityEngine();
	        ve.init();
	        
	        // Does the same splice as addTCSummary but with the SKIP template, a blank iteration
	        // and time, and no test case page.
	        Template t = ve.getTemplate(ReportProperties.TEMPLATES+ReportProperties.TEMPHTMLSUMMARYTCSKIP);
	        
	        /* lets make a Context and put data into it */
	        VelocityContext context = new VelocityContext();
	        
	        context.put( "TCNAME", testName);
	        context.put( "ITERATION", "" );
	        context.put( "TIMETORUN", "" );
	        context.put( "STATUS", "SKIP" );
	      
	        /* lets render a template */
	        StringWriter writer = new StringWriter();
	        t.merge( context, writer );
	       
	        try {
	   		    File f1 = new File(summary);
	   		    FileReader fr = new FileReader(f1);
	   		    BufferedReader br = new BufferedReader(fr);
	   		    ArrayList<String> lines = new ArrayList<String>();
	   		    String line = null;
	   		        while ((line = br.readLine()) != null)
	   		        {
	   		        	if(line.contains("TESTCASES"))
	   		        		lines.add(writer.toString());
	   		            lines.add(line);
	   		        }
	   		    fr.close();
	   		    br.close();
	   		    FileWriter fw = new FileWriter(f1);
	   		    BufferedWriter out = new BufferedWriter(fw);
			    for(String s : lines)
			    {
			        out.write(s);
			        out.newLine();
			    }
			    out.flush();
			    out.close();
			    } catch (Exception ex) {
			    	ex.printStackTrace();
			    }
	        
		
		
	}
	
	
	
}
