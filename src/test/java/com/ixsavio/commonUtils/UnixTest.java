/*
 * Checks SFTP uploads and downloads against an embedded Apache SSHD server on localhost port 22.
 * The server accepts only the SFTP_USR and SFTP_PWD values from the UNIX settings and maps remote
 * paths onto a temporary folder. Its host key is written to a known_hosts file under a temporary
 * user.home before any call. The JVM-wide user.home and the files left in the inbound and outbound
 * working folders are restored or removed in finally.
 */
package com.ixsavio.commonUtils;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.File;
import java.nio.file.Files;
import java.security.KeyPair;

import org.apache.sshd.common.config.keys.PublicKeyEntry;
import org.apache.sshd.common.file.virtualfs.VirtualFileSystemFactory;
import org.apache.sshd.server.SshServer;
import org.apache.sshd.server.keyprovider.SimpleGeneratorHostKeyProvider;
import org.apache.sshd.sftp.server.SftpSubsystemFactory;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** SFTP through an SSH server on localhost:22 with the user of ProjectProperties.ini [UNIX], known by its host key. */
class UnixTest {

	@TempDir
	File dir;

	@Test
	void putsFilesAndGetsThemBack() throws Exception {
		File remote = new File(dir, "remote/up");
		remote.mkdirs();
		SshServer sshd = SshServer.setUpDefaultServer();
		sshd.setHost("localhost");
		sshd.setPort(22);
		sshd.setKeyPairProvider(new SimpleGeneratorHostKeyProvider(new File(dir, "hostkey").toPath()));
		sshd.setPasswordAuthenticator((user, password, session) -> user.equals(Properties.getUnixProperty("SFTP_USR")) && password.equals(Properties.getUnixProperty("SFTP_PWD")));
		// Rooting the virtual file system at remote's parent makes the remote path "/up" land in
		// dir/remote/up.
		sshd.setFileSystemFactory(new VirtualFileSystemFactory(remote.getParentFile().toPath()));
		sshd.setSubsystemFactories(java.util.List.of(new SftpSubsystemFactory()));
		sshd.start();
		String home = System.getProperty("user.home");
		File inbound = new File("inbound/unix-test.txt");
		File local = new File(dir, "local-test.txt");
		try {
			// Takes the server's generated host key pair so its public key can be listed in
			// known_hosts.
			KeyPair key = sshd.getKeyPairProvider().loadKeys(null).iterator().next();
			new File(dir, ".ssh").mkdirs();
			Files.writeString(new File(dir, ".ssh/known_hosts").toPath(), "localhost " + PublicKeyEntry.toString(key.getPublic()) + "\n");
			// user.home is JVM-wide, so it is switched only after the server is set up and is
			// always restored in finally.
			System.setProperty("user.home", dir.getPath());
			Files.writeString(inbound.toPath(), "from inbound");
			Files.writeString(local.toPath(), "from a folder");

			// The three-argument form takes the file from the inbound folder, while the
			// four-argument form takes it from the folder given.
			Unix.putFile("SFTP", inbound.getName(), "/up");
			Unix.putFile("SFTP", local.getName(), dir.getPath(), "/up");
			assertEquals("from inbound", Files.readString(new File(remote, inbound.getName()).toPath()));

			// Downloading the folder-sourced file also proves its upload; the copy lands in the
			// outbound folder.
			Unix.getFile("SFTP", local.getName(), "/up");
			assertEquals("from a folder", Files.readString(new File("outbound", local.getName()).toPath()));
			// each call closes its SSH session, so the server has none left open
			for (int wait = 0; wait < 50 && !sshd.getActiveSessions().isEmpty(); wait++)
				Thread.sleep(100);
			assertEquals(0, sshd.getActiveSessions().size());
		} finally {
			System.setProperty("user.home", home);
			inbound.delete();
			new File("outbound", local.getName()).delete();
			sshd.stop();
		}
	}
}
