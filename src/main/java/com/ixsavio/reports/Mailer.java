/*
 * Sends a plain text mail, with optional file attachments, through the host named by the SMTP_HOST
 * report property and with no authentication settings. sendEmail returns true when Transport.send
 * completes, and false on any exception, which it logs instead of throwing.
 */
package com.ixsavio.reports;

import com.ixsavio.commonUtils.Logger;

import java.util.Properties;

import javax.activation.DataHandler;
import javax.activation.DataSource;
import javax.activation.FileDataSource;
import javax.mail.Address;
import javax.mail.BodyPart;
import javax.mail.Multipart;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeBodyPart;
import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeMultipart;

public class Mailer {

	public static  Logger logger = Logger.getLogger(Mailer.class.getName());

	public  boolean sendEmail(final String from,final String to,final String subject,final String body, final String...attchments) {

		try {
			Properties props = new Properties();
			String smtp = com.ixsavio.commonUtils.Properties.getReportProperty(ReportProperties.SMTP);
			// Only the host is set, so the JavaMail default port applies.
			props.setProperty("mail.smtp.host", smtp);
			props.setProperty("mail.debug", "false");
			Session session = Session.getInstance(props);

			MimeMessage message = new MimeMessage(session);
			// The sender is an anonymous Address whose toString returns from unchanged, so from is
			// not parsed or checked the way to is by InternetAddress.
			Address a = new Address() {

				@Override
				public String toString() {
					return from;
				}

				public String getType() {
					return null;
				}

				@Override
				public boolean equals(Object arg0) {
					return false;
				}
			};

			message.setFrom(a);
			// to must be a single address; InternetAddress throws AddressException on malformed
			// input, which makes the method return false.
			message.addRecipient(MimeMessage.RecipientType.TO, new InternetAddress(to));
			message.setSubject(subject);

			BodyPart messageBodyPart1 = new MimeBodyPart();
			messageBodyPart1.setText(body);

			Multipart multipart = new MimeMultipart();
			multipart.addBodyPart(messageBodyPart1);

			for(String att: attchments){
			BodyPart messageBodyPart2 = new MimeBodyPart();
			// The attachment name is the text after the last slash, so reports/run/run.xls gives
			// run.xls; a path that uses backslashes keeps its full text.
			String attname = att.substring(att.lastIndexOf("/") + 1);
			String attname1 = attname.replace("/", "");
			DataSource source2 = new FileDataSource(att);
			messageBodyPart2.setDataHandler(new DataHandler(source2));
			messageBodyPart2.setFileName(attname1);
			multipart.addBodyPart(messageBodyPart2);
			}
			
			message.setContent(multipart);
			Transport.send(message);

		} catch (Exception e) {
			logger.error("Exception while sending mail", e);
			return false;
		}
		return true;
	}

}
