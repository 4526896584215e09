/*
 * Checks SMB uploads and downloads through a Samba share running on this machine, using the
 * WINDOWS settings. One file starts in the outbound folder and one in a temp folder. Both are
 * uploaded, the outbound copy is deleted, and both are downloaded back into outbound.
 */
package com.ixsavio.commonUtils;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** SMB through the Samba share that .ci/samba.sh starts on this machine for ProjectProperties.ini [WINDOWS]. */
class WindowsTest {

	@TempDir
	File dir;

	@Test
	void putsFilesAndGetsThemBack() throws Exception {
		// System.nanoTime() in the names keeps repeated runs from colliding on the shared folder.
		File outbound = new File("outbound/smb-outbound-" + System.nanoTime() + ".txt");
		File local = new File(dir, "smb-folder-" + System.nanoTime() + ".txt");
		try {
			Files.writeString(outbound.toPath(), "from outbound");
			Files.writeString(local.toPath(), "from a folder");
			assertTrue(Windows.putFile("SMB", outbound.getName(), "share"));
			assertTrue(Windows.putFile("SMB", local.getName(), dir.getPath(), "share"));
			// Deleting the local copy means the next download must recreate it from the share.
			outbound.delete();

			assertTrue(Windows.getFile("SMB", outbound.getName(), "share"));
			assertTrue(Windows.getFile("SMB", local.getName(), "share"));
			assertEquals("from outbound", Files.readString(outbound.toPath()));
			assertEquals("from a folder", Files.readString(new File("outbound", local.getName()).toPath()));
			// A remote file that does not exist makes getFile return false.
			assertFalse(Windows.getFile("SMB", "missing.txt", "share"));
		} finally {
			outbound.delete();
			new File("outbound", local.getName()).delete();
			new File("outbound/missing.txt").delete();
		}
	}
}
