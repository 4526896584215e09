/*
 * Starts one Selenium browser, local or on a remote hub, from the tool's property files, and runs
 * named browser keywords against it. webUIExecuter finds a keyword method by reflection, calls it
 * with the step's locator type, locator, value and expected text, and optionally checks the
 * element's text. It then saves a screenshot. Every keyword method shares the driver and the
 * implicit wait set in the constructor. quit ends the session.
 */
package com.ixsavio.webui;

import com.ixsavio.commonUtils.BaseProps;
import com.ixsavio.commonUtils.EnumClass;
import com.ixsavio.commonUtils.Logger;
import com.ixsavio.commonUtils.Properties;
import com.ixsavio.runner.RunProps;

import java.io.File;
import java.lang.reflect.Method;
import java.net.MalformedURLException;
import java.net.URL;
import java.nio.file.Files;
import java.time.Duration;
import java.util.HashMap;

import org.openqa.selenium.By;
import org.openqa.selenium.OutputType;
import org.openqa.selenium.TakesScreenshot;
import org.openqa.selenium.WebDriver;
import org.openqa.selenium.WebElement;
import org.openqa.selenium.chrome.ChromeDriver;
import org.openqa.selenium.chrome.ChromeOptions;
import org.openqa.selenium.firefox.FirefoxDriver;
import org.openqa.selenium.ie.InternetExplorerDriver;
import org.openqa.selenium.remote.RemoteWebDriver;
import org.openqa.selenium.support.ui.ExpectedConditions;
import org.openqa.selenium.support.ui.WebDriverWait;

public class Driver {

	/*
	 *	@ Purpose:		The Selenium browser behind WEB steps
	 *	@ Description:	Browser keywords take (LType, Locator, value, Expected) and return whether they passed
	 **/

	public static Logger logger = Logger.getLogger(Driver.class.getName());

	WebDriver driver;
	/**
	 * Read once per Driver in seconds; it serves as both the implicit wait and the explicit wait
	 * in waitforElementEnable.
	 */
	int implicitWait = Properties.getSeleniumIntProperty(SeleniumProps.IMPLICIT);

	public Driver(String browser) {

		String drivers = Properties.getBaseProperty(BaseProps.DRIVERS);
		ChromeOptions options = new ChromeOptions();
		// The comma-separated argument list feeds ChromeOptions, which the remote branches also
		// reuse as their capabilities.
		options.addArguments(Properties.getSeleniumProperty(SeleniumProps.ARGUMENTS).split(","));
		HashMap<String, Object> cloud = new HashMap<String, Object>();
		cloud.put("userName", Properties.getRunProperty(RunProps.USERNAME));
		cloud.put("accessKey", Properties.getRunProperty(RunProps.ACCESSKEY));

		try {
			// Browser names are upper-cased before lookup, so "firefox" selects FIREFOX. An
			// unknown name makes valueOf throw, and that error is wrapped at the catch below.
			switch (EnumClass.Browser.valueOf(browser.toUpperCase())) {
			case FIREFOX:
				System.setProperty("webdriver.gecko.driver", drivers + "/geckodriver");
				driver = new FirefoxDriver();
				break;
			case IE:
				System.setProperty("webdriver.ie.driver", drivers + "/IEDriverServer.exe");
				driver = new InternetExplorerDriver();
				break;
			case BROWSERSTACK:
				options.setCapability("browserName", Properties.getBrowsersProperty(RunProps.BROWSER));
				options.setCapability("browserVersion", Properties.getBrowsersProperty(RunProps.BROWSERVERSION));
				cloud.put("os", Properties.getBrowsersProperty(RunProps.OS));
				cloud.put("osVersion", Properties.getBrowsersProperty(RunProps.BROWSEROSVERSION));
				cloud.put("resolution", Properties.getBrowsersProperty(RunProps.RESOLUTION));
				driver = remote(options, cloud);
				break;
			// Device runs set only a browser name, with device, real-device flag and OS version
			// going to the hub's own options.
			case BROSERSTACKDEVICES:
				options.setCapability("browserName", Properties.getDevicesProperty(RunProps.BROWSERNAME));
				cloud.put("deviceName", Properties.getDevicesProperty(RunProps.DEVICENAME));
				cloud.put("realMobile", Properties.getDevicesProperty(RunProps.REALMOBILE));
				cloud.put("osVersion", Properties.getDevicesProperty(RunProps.OSVERSION));
				driver = remote(options, cloud);
				break;
			// Any other constant falls back to a local Chrome with the configured arguments.
			default:
				System.setProperty("webdriver.chrome.driver", drivers + "/chromedriver");
				driver = new ChromeDriver(options);
			}
		} catch (Exception e) {
			throw new IllegalStateException("Unable to start browser " + browser, e);
		}
		// Set after the switch so every branch, remote or local, gets the same implicit wait.
		driver.manage().timeouts().implicitlyWait(Duration.ofSeconds(implicitWait));
	}

	// a browser on the hub at HUB_URL, with the hub's own capabilities under bstack:options
	WebDriver remote(ChromeOptions options, HashMap<String, Object> cloud) throws MalformedURLException {
		options.setCapability("bstack:options", cloud);
		return new RemoteWebDriver(new URL(Properties.getRunProperty(RunProps.HUBURL)), options);
	}

	/**
	 * An unknown locator type throws from valueOf; any listed constant not matched below is
	 * treated as an XPath.
	 */
	By getBy(String LType, String Locator) {
		switch (EnumClass.LocatorType.valueOf(LType.toUpperCase())) {
		case CLASSNAME:
			return By.className(Locator);
		case CSS:
			return By.cssSelector(Locator);
		case ID:
			return By.id(Locator);
		case LINKTEXT:
			return By.linkText(Locator);
		case NAME:
			return By.name(Locator);
		case PARTIALLINKTEXT:
			return By.partialLinkText(Locator);
		case TAGNAME:
			return By.tagName(Locator);
		default:
			return By.xpath(Locator);
		}
	}

	/**
	 * Runs the keyword named keyword (case ignored); with validate and a non-blank expected, the step passes only
	 * when the element's text equals expected. Saves a screenshot when asked and whenever the step fails.
	 */
	public boolean webUIExecuter(String keyword, String elementName, String value, String LType, String Locator,
			boolean validate, String expected, String actual, boolean screenshot, String screenshotName, boolean frame) {

		boolean status = false;
		try {
			// Matching ignores case and needs exactly four parameters, so "CLICK" runs click,
			// while webUIExecuter itself, getPageSource and quit can never be picked. With no
			// match, status stays false and the step fails with a screenshot.
			for (Method method : Driver.class.getDeclaredMethods()) {
				if (method.getName().equalsIgnoreCase(keyword) && method.getParameterCount() == 4) {
					status = (Boolean) method.invoke(this, LType, Locator, value, expected);
				}
			}
			// A null expected throws here and the step fails. Otherwise the element text must
			// equal expected exactly, so "Login " does not match "Login".
			if (status && validate && !expected.trim().isEmpty()) {
				status = expected.equals(driver.findElement(getBy(LType, Locator)).getText());
			}
		} catch (Exception e) {
			logger.warn("Exception while running " + keyword + " on " + elementName, e);
			status = false;
		}
		// Failures always get a screenshot, even when none was asked for.
		if (screenshot || !status) {
			try {
				File file = new File(screenshotName);
				// A name without a directory part has no parent, so this throws and is logged
				// instead of saving.
				file.getParentFile().mkdirs();
				Files.write(file.toPath(), ((TakesScreenshot) driver).getScreenshotAs(OutputType.BYTES));
			} catch (Exception e) {
				logger.warn("Unable to save screenshot " + screenshotName, e);
			}
		}
		return status;
	}

	public boolean getUrl(String LType, String Locator, String value, String Expected) {
		driver.get(value);
		return true;
	}

	public boolean setText(String LType, String Locator, String value, String Expected) {
		WebElement element = driver.findElement(getBy(LType, Locator));
		element.clear();
		element.sendKeys(value);
		return true;
	}

	public boolean click(String LType, String Locator, String value, String Expected) {
		driver.findElement(getBy(LType, Locator)).click();
		return true;
	}

	public boolean waitforElementEnable(String LType, String Locator, String value, String Expected) {
		// Throws a timeout exception if the element is not clickable within the wait, which
		// webUIExecuter turns into a failed step.
		new WebDriverWait(driver, Duration.ofSeconds(implicitWait)).until(ExpectedConditions.elementToBeClickable(getBy(LType, Locator)));
		return true;
	}

	public String getPageSource() {
		return driver.getPageSource();
	}

	public void quit() {
		driver.quit();
	}
}
