package com.ixsavio.commonUtils;

import com.jcraft.jsch.Channel;
import com.jcraft.jsch.ChannelSftp;
import com.jcraft.jsch.JSch;
import com.jcraft.jsch.Session;
import com.jcraft.jsch.SftpException;

public class Unix {


	public static Logger logger= Logger.getLogger(Unix.class.getName());

	/**
	 * Connects on port 22 with password authentication, using the UNIX keys built from serverName.
	 * The caller owns the result and must disconnect both the channel and its session, as the
	 * methods below do in finally.
	 */
	public static ChannelSftp getSFTPChannel(String serverName) throws Exception{

		JSch jsch = new JSch();
		Session session = null;
		Channel channel = null;
		ChannelSftp sftpChannel= null;
		String username		 = Properties.getUnixProperty(serverName+"_USR");
		String password		 = Properties.getUnixProperty(serverName+"_PWD");
		String host			 = Properties.getUnixProperty(serverName+"_URL");

		try {

			// With strict checking the host key must already be in the user's known_hosts,
			// otherwise connect fails.
			jsch.setKnownHosts(System.getProperty("user.home") + "/.ssh/known_hosts");

			session = jsch.getSession(username, host, 22);

			session.setConfig("StrictHostKeyChecking", "yes");
			session.setPassword(password);
			session.connect();

			channel = session.openChannel("sftp");
			channel.connect();

			logger.info(new StringBuilder().append("Connected to server ").append(host).toString());

			sftpChannel =   (ChannelSftp) channel;

			logger.info(new StringBuilder().append("sftpChannel is connected to ").append(host).toString());

			return sftpChannel;


		} catch (Exception e) {

			logger.error(new StringBuilder("Could not establish connection to UNIX Server ").append(serverName).toString(),e);

			throw e;					
		}		

	}


	/**@Description: This is usefull to Put File in to UNIX folder.
	 * Sample: putFile("TEST", "Test.txt","/apps/sys/example/dev/test/inbound");
	 * @param serverName
	 * @param filename
	 * @param Destination
	 * @throws Exception
	 */

	public static void putFile(String serverName, String filename, String	Destination) throws Exception{


		ChannelSftp sftpChannel=	getSFTPChannel(serverName);

		try {


			// Every "." in the configured path is replaced by the working directory, so the value
			// must have no dot other than a leading "./".
			String source = Properties.getBaseProperty(BaseProps.INBOUND).replace(".", System.getProperty("user.dir"))+"/"+filename;

			// cd throws SftpException if the directory does not exist, before anything is
			// uploaded.
			sftpChannel.cd(Destination);

			logger.info("Changed directory to "+ Destination);

			sftpChannel.put(source,Destination);

			logger.info("file copied "+Destination);

		} catch (SftpException e) {

			throw e;

		} finally {

			// The session is taken from the channel, so the channel is closed first. This also
			// runs when the transfer fails.
			sftpChannel.disconnect();
			sftpChannel.getSession().disconnect();
		}

	}

	/**@Description: This is usefull to Put File in to UNIX folder.
	 * Sample: putFile("TEST", "Test.txt", "./inbound", "/apps/sys/example/dev/test/inbound");
	 * @param serverName
	 * @param filename
	 * @param Source
	 * @param Destination
	 * @throws Exception
	 */

	public static void putFile(String serverName, String filename, String	Source, String	Destination) throws Exception{


		ChannelSftp sftpChannel=	getSFTPChannel(serverName);

		try {


			String source = Source+"/"+filename;

			sftpChannel.cd(Destination);

			sftpChannel.put(source,Destination);

		} catch (SftpException e) {

			throw e;

		} finally {

			sftpChannel.disconnect();
			sftpChannel.getSession().disconnect();
		}

	}

	
	/**@Description: To Use to get file from any location in UNIX server
	 * @param serverName
	 * @param filename
	 * @param Source
	 * @throws Exception
	 */
	public static void getFile(String serverName, String filename, String	Source) throws Exception{


		ChannelSftp sftpChannel=	getSFTPChannel(serverName);

		try {

			// Unlike putFile, the OUTBOUND path is used as given, so a relative value resolves
			// against the working directory.
			String Destination = Properties.getBaseProperty(BaseProps.OUTBOUND);

			sftpChannel.get(Source+"/"+filename, Destination);

			logger.info(filename+"File downloaded to "+Destination+" from Server");

		} catch (SftpException e) {

			throw e;

		} finally {

			sftpChannel.disconnect();
			sftpChannel.getSession().disconnect();
		}

	}

	
}
