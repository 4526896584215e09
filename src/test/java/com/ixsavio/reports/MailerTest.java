/*
 * Checks that Mailer sends a message with a text body and one attachment through a GreenMail SMTP
 * server on localhost port 25. The received message is parsed with javax.mail to inspect its
 * parts. After the server stops, a second send must return false instead of throwing.
 */
package com.ixsavio.reports;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.GreenMailUtil;
import com.icegreen.greenmail.util.ServerSetup;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.file.Files;

import javax.mail.Multipart;
import javax.mail.internet.MimeMessage;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Sends through an SMTP server on localhost port 25, where the sample's [REPORT] SMTP_HOST points. */
class MailerTest {

	@TempDir
	File dir;

	@Test
	void sendsTheMailWithItsAttachmentAndSaysFalseWhenNoServerAnswers() throws Exception {
		File attachment = new File(dir, "RunSummary.html");
		Files.writeString(attachment.toPath(), "<h1>report</h1>");
		GreenMail server = new GreenMail(new ServerSetup(25, "localhost", ServerSetup.PROTOCOL_SMTP));
		server.start();
		try {
			// The five-argument form attaches the file at the given path.
			assertTrue(new Mailer().sendEmail("adsr@localhost", "tester@localhost", "Run report", "See the attachment", attachment.getPath()));
			// read back with javax.mail, as sent
			MimeMessage message = new MimeMessage(null, new ByteArrayInputStream(GreenMailUtil.getWholeMessage(server.getReceivedMessages()[0]).getBytes()));
			assertEquals("Run report", message.getSubject());
			// Part 0 holds the body text; part 1 holds the attachment, named by the last segment
			// of its path.
			Multipart parts = (Multipart) message.getContent();
			assertEquals("See the attachment", parts.getBodyPart(0).getContent());
			assertEquals("RunSummary.html", parts.getBodyPart(1).getFileName());
			assertEquals("<h1>report</h1>", new String(parts.getBodyPart(1).getInputStream().readAllBytes()));
		} finally {
			server.stop();
		}
		// Nothing is listening once the server stops, so this attachment-free send fails.
		assertFalse(new Mailer().sendEmail("adsr@localhost", "tester@localhost", "Run report", "No server"));
	}
}
