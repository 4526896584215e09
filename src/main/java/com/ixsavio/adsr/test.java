/*
 * Creates a Driver for the CHROME browser and uses reflection to print the name of each method
 * declared directly on its class.
 */
package com.ixsavio.adsr;

import com.ixsavio.webui.Driver;

import java.lang.reflect.Method;
import java.net.UnknownHostException;

public class test {

	public static void main(String[] args) throws InterruptedException, UnknownHostException {
		 Driver driver= new Driver("CHROME");
		 
		 Class c = driver.getClass();
		 
		 
		 for (Method method : c.getDeclaredMethods())
		 {
		System.out.println(method.getName());
		}
	
}
}
